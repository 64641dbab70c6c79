/*
 * Fetches run data for one room at a given time, on reservoir/rain rather than the room path that
 * RoomService and WaterService use.
 */
package com.be.water_lj.service;

import com.be.water_lj.model.CommonResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RainService {
    @GET("reservoir/rain/selectRunByTime")
    Call<CommonResponse> queryRoomData(@Query("runDateTime") String runDateTime, @Query("roomNumber") String roomNumber);
}
