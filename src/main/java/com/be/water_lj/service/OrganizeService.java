/*
 * Retrofit interface with one GET that sends every map entry as a query parameter to the groups
 * endpoint and returns an unsent Call.
 */
package com.be.water_lj.service;

import com.be.water_lj.model.CommonResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface OrganizeService {

    /**
     * 分局台账（分页）
     *
     * @param params
     * @return
     */
    @GET("reservoir/api/groups/group")
    Call<CommonResponse> queryPage(@QueryMap Map<String, String> params);

}
