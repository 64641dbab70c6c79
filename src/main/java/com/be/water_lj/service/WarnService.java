/*
 * Declares warning queries against two endpoints, warm/page and warm/selectNewWarm, each offered
 * with fixed arguments and as a map of parameters; every method returns an unsent Retrofit Call of
 * CommonResponse.
 */
package com.be.water_lj.service;

import com.be.water_lj.model.CommonResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WarnService {

    /**
     * 按水库名称查询预警(分页查询)--SP
     *
     * @param params
     * @return
     */
    @GET("reservoir/api/reservoir/warm/page")
    Call<CommonResponse> getPageByName(@QueryMap Map<String, String> params);

    /**
     * Fixed overload of the map version above; sends page, limit and warmRoomName and nothing
     * else.
     */
    @GET("reservoir/api/reservoir/warm/page")
    Call<CommonResponse> getPageByName(@Query("page") int page, @Query("limit") int limit, @Query("warmRoomName") String warmRoomName);

    /**
     * 预警信息查询
     *
     * @param page
     * @param limit
     * @param runDateTime
     * @return
     */
    @GET("reservoir/api/reservoir/warm/page")
    Call<CommonResponse> warnPage(@Query("page") int page, @Query("limit") int limit, @Query("runDateTime") String runDateTime);

    /**
     * Same arguments as warnPage, but sent to selectNewWarm instead of warm/page.
     */
    @GET("reservoir/api/reservoir/warm/selectNewWarm")
    Call<CommonResponse> warnPagesp(@Query("page") int page, @Query("limit") int limit, @Query("runDateTime") String runDateTime);

    /**
     * POSTs the map as form fields in the body, while the other selectNewWarm methods use GET with
     * query parameters.
     */
    @FormUrlEncoded
    @POST("reservoir/api/reservoir/warm/selectNewWarm")
    Call<CommonResponse> warnPagesp(@FieldMap Map<String, String> params);


    /**
     * 分页预警查询
     *
     * @param params
     * @return
     */
    @GET("reservoir/api/reservoir/warm/selectNewWarm")
    Call<CommonResponse> search(@QueryMap Map<String, String> params);

    /**
     * Sends warmRoomName together with the warnPagesp arguments, so time and name go out in one
     * request.
     */
    @GET("reservoir/api/reservoir/warm/selectNewWarm")
    Call<CommonResponse> search(@Query("page") int page, @Query("limit") int limit, @Query("runDateTime") String runDateTime, @Query("warmRoomName") String warmRoomName);


}
