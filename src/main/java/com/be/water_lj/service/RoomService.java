/*
 * Declares the Retrofit calls for reservoirs: paged room search, run and rain data by time,
 * capacity and rain statistics, exports, and camera lookup and control. Most endpoints come in
 * pairs, one with fixed @Query arguments and one with a @QueryMap whose entries all become query
 * parameters, so callers can add filters without a new method. Each method except searchPageByName
 * returns an unsent Call of CommonResponse; searchPageByName returns an RxJava Observable.
 */
package com.be.water_lj.service;

import com.be.water_lj.api.core.resp.ApiResponse;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.Control;
import com.be.water_lj.model.Room;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 水库
 */
public interface RoomService {

    /**
     * 搜索水库(分页查询)
     *
     * @param params
     * @return
     */
    @GET("reservoir/api/reservoir/room/reservoirList")
    Call<CommonResponse> searchPage(@QueryMap Map<String, String> params);
    /**
     * Same endpoint as searchPage, but Retrofit converts the body straight into an ApiResponse
     * wrapping an ArrayList of Room and emits it through an Observable, so the configured
     * converter must be able to build those types.
     */
    @GET("reservoir/api/reservoir/room/reservoirList")
    Observable<ApiResponse<ArrayList<Room>>> searchPageByName(@QueryMap Map<String, String> params);

    /**
     * 水库分页查询
     *
     * @param page
     * @param limit
     * @return
     */
    @GET("reservoir/api/reservoir/room/reservoirList")
    Call<CommonResponse> queryPage(@Query("page") int page, @Query("limit") int limit);


    /**
     * 水库分页查询
     *
     * @return
     */
    @GET("reservoir/api/reservoir/room/reservoirList")
    Call<CommonResponse> queryPage(@QueryMap Map<String, String> params);

    /**
     * 按时间查询数据
     *
     * @param runDateTime
     * @return
     */

    @GET("reservoir/api/reservoir/run/selectRunByDateTime")
    Call<CommonResponse> queryData(@Query("runDateTime") String runDateTime);


    /**
     * 查询实时数据
     *
     * @return
     */

    @GET("reservoir/api/reservoir/run/selectRunByDateTime")
    Call<CommonResponse> queryData(@QueryMap Map<String, String> params);
    /**
     * 查询水库房单个站点数据
     *
     * @param roomNumber
     * @return
     */
    @GET("reservoir/run/runListHome")
    Call<CommonResponse> queryRoomDatas(@Query("runDateTime") String runDateTime, @Query("roomNumber") String roomNumber);



    /**
     * 查询雨量数据
     *
     * @return
     */

    @GET("reservoir/run/selectRainDataByDateTime")
    Call<CommonResponse> queryRainData(@Query("runDateTime") String runDateTime, @Query("page") int page, @Query("limit") int limit);

    /**
     * 水库前端统计查询 日统计
     *
     * @return
     */

    @GET("reservoir/api/reservoir/run/selectRoomPreviewByDateTime")
    Call<CommonResponse> queryReservoirCapacity(@Query("runDateTime") String runDateTime, @Query("page") int page, @Query("limit") int limit);

    /**
     * Map form of the daily preview query; it sends only the keys the caller puts in, so matching
     * the fixed overload needs runDateTime, page and limit in the map, e.g. runDateTime, page=1,
     * limit=10.
     */
    @GET("reservoir/api/reservoir/run/selectRoomPreviewByDateTime")
    Call<CommonResponse> queryReservoirCapacity(@QueryMap Map<String, String> params);


    /**
     * 水库前端管辖汇总查询 日统计
     *
     * @return
     */
    @GET("reservoir/run/selectRoomGroupPreviewByDateTime")
    Call<CommonResponse> queryCapacityStatistics(@Query("runDateTime") String runDateTime, @Query("page") int page, @Query("limit") int limit);

    /**
     * Map counterpart of the group summary query above; Retrofit appends each entry as a query
     * parameter.
     */
    @GET("reservoir/run/selectRoomGroupPreviewByDateTime")
    Call<CommonResponse> queryCapacityStatistics(@QueryMap Map<String, String> params);


/**
 * 查询单个站点数据
 *
 * @param roomNumber
 * @return
 */

    @GET("reservoir/api/reservoir/room/selectRunByTime")
    Call<CommonResponse> queryRoomData(@Query("runDateTime") String runDateTime, @Query("roomNumber") String roomNumber);

    /**
     * Map counterpart of queryRoomData; the fixed overload above sends exactly runDateTime and
     * roomNumber.
     */
    @GET("reservoir/api/reservoir/room/selectRunByTime")
    Call<CommonResponse> queryRoomData(@QueryMap Map<String, String> params);


    /**
     * 雨量统计sp
     *
     * @return
     */
    @GET("reservoir/run/selectRainDateTime")
    Call<CommonResponse> queryRainStatistics(@Query("runDateTime") String runDateTime, @Query("page") int page, @Query("limit") int limit);

    //    雨量查询统计sp（分页）
    @GET("reservoir/run/selectRainDateTime")
    Call<CommonResponse> queryRainStatistics(@QueryMap Map<String, String> params);


    //    导出水库库容数据
    @GET("reservoir/api/reservoir/run/ExportLevel")
    Call<CommonResponse> exportCapacity(@QueryMap Map<String, String> params);


    /**
     * Unlike the capacity export under reservoir/api/reservoir/run, this export sits under
     * reservoir/room, and its body is still parsed as CommonResponse rather than streamed.
     */
    @GET("reservoir/room/exportRain")
    Call<CommonResponse> exportRain(@QueryMap Map<String, String> params);

    /**
     * Sends only a user id and a start time, with no paging arguments.
     */
    @GET("reservoir/run/ExportTotal")
    Call<CommonResponse> exportStatistics(@Query("userId") String userId, @Query("startTotalDateTime") String startTotalDateTime);

    //摄像头控制

    @Headers({"Content-Type: application/json",
            "Accept: application/json;charset=UTF-8"})
    @POST("wvp/control/start")
    Call<CommonResponse> controlCamera(@Body Control controlrequest);


    @POST("reservoir/api/camera/getCameraByRoomNumber")
    @FormUrlEncoded
    Call<CommonResponse> getCameraByRoomNumber(@FieldMap Map<String, String> params);

    /**
     * Same form-body POST as getCameraByRoomNumber, on the AI camera path.
     */
    @POST("reservoir/api/camera/getAiCameraByRoomNumber")
    @FormUrlEncoded
    Call<CommonResponse> getAiCameraByRoomNumber(@FieldMap Map<String, String> params);

}
