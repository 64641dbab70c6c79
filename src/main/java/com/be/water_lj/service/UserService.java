package com.be.water_lj.service;

import com.be.water_lj.api.core.resp.ApiResponse;
import com.be.water_lj.model.CommonResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * 账户
 */
public interface UserService {
    /**
     * 登录
     *
     * @param params
     * @return
     */
    @POST("reservoir/api/login")
    @FormUrlEncoded
    Call<CommonResponse> login(@FieldMap Map<String, String> params);

    /**
     * 登录（ApiManager）
     */
    @POST("reservoir/api/login")
    @FormUrlEncoded
    Observable<ApiResponse<HashMap<String, Object>>> login(@Field("username") String username, @Field("password") String password);

    /**
     * 退出登录
     *
     * @param params
     * @return
     */
    @POST("reservoir/api/loginOut")
    @FormUrlEncoded
    Call<CommonResponse> logout(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("reservoir/api/main/user")
    Call<CommonResponse> queryUser(@QueryMap Map<String, String> params);
    /**
     * This path lacks the reservoir/api prefix the other calls here use, so it reaches a different
     * server path than queryUser(Map).
     */
    @GET("main/user")
    Call<CommonResponse> queryUser();

    /**
     * 修改密码
     *
     * @param newPsw
     * @param oldPsw
     * @return
     */
    @FormUrlEncoded
    @PUT("reservoir/api/sys/user/psw")
    Call<CommonResponse> modPassword(@Field("newPsw") String newPsw, @Field("oldPsw") String oldPsw);
    /**
     * Same path and form fields as the PUT version, but a POST; keep whichever one the server
     * accepts.
     */
    @FormUrlEncoded
    @POST("reservoir/api/sys/user/psw")
    Call<CommonResponse> modPassword(@FieldMap Map<String, String> params);

}
