/*
 * Repeats queries declared elsewhere: room run data by time on RoomService's path, in fixed and
 * map forms, and warnPage on WarnService's path with the same three query keys.
 */
package com.be.water_lj.service;

import com.be.water_lj.model.CommonResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WaterService {

    @GET("reservoir/api/reservoir/room/selectRunByTime")
    Call<CommonResponse> queryRoomData(@Query("runDateTime") String runDateTime, @Query("roomNumber") String roomNumber);
    @GET("reservoir/api/reservoir/room/selectRunByTime")
    Call<CommonResponse> queryRoomData(@QueryMap Map<String, String> params);

    @GET("reservoir/api/reservoir/warm/page")
    Call<CommonResponse> warnPage(@Query("page") int page, @Query("limit") int limit,@Query("runDateTime") String runDateTime);
}
