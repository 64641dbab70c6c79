package com.be.water_lj.service;

import com.be.water_lj.model.CommonResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths are relative to the Retrofit base URL, so they carry no leading slash, which would resolve
 * from the host root instead. Every method is a POST with its arguments in the URL query, not the
 * body, but login, which sends its form fields in the body. Each returns an unsent Call that runs only on execute or enqueue. In both alarm queries
 * the alarmId argument goes out under the key alarmType. login posts to "login" on whatever base
 * URL this interface is built with.
 */
public interface EzvizService {
    /**
     * 萤石云获取令牌
     *
     * @param appKey
     * @param appSecret
     * @return
     */
    @POST("api/lapp/token/get")
    Call<CommonResponse> getToken(@Query("appKey") String appKey, @Query("appSecret") String appSecret);

    /**
     * 相机抓拍
     *
     * @param deviceSerial
     * @param channelNo
     * @return
     */
    @POST("api/lapp/device/capture")
    Call<CommonResponse> snapShot(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo);

    /**
     * 查询预览地址
     *
     * @param params
     * @return
     */
    @POST("api/lapp/v2/live/address/get")
    Call<CommonResponse> getLiveAddress(@QueryMap Map<String, Object> params);

    /**
     * 按设备查询告警
     *
     * @param deviceSerial 设备序列号
     * @param pageSize
     * @param pageStart
     * @param startTime    开始时间（时间戳）
     * @param endTime      结束时间（时间戳）
     * @param status       处理状态（-1=全部，0=未处理，1=已处理）
     * @param alarmId      报警类型(-1=全部)
     * @return
     */
    @POST("api/lapp/alarm/device/list")
    Call<CommonResponse> getAlarmByDevice(@Query("deviceSerial") String deviceSerial, @Query("pageSize") int pageSize, @Query("pageStart") int pageStart, @Query("startTime") long startTime, @Query("endTime") long endTime, @Query("status") int status, @Query("alarmType") int alarmId);

    /**
     * 全部告警
     *
     * @param pageSize
     * @param pageStart
     * @param startTime
     * @param endTime
     * @param status    处理状态（-1=全部，0=未处理，1=已处理）
     * @param alarmId   报警类型(-1=全部)
     * @return
     */
    @POST("api/lapp/alarm/list")
    Call<CommonResponse> getAlarmList(@Query("pageSize") int pageSize, @Query("pageStart") int pageStart, @Query("startTime") long startTime, @Query("endTime") long endTime, @Query("status") int status, @Query("alarmType") int alarmId);

    /**
     * 云台方向移动
     *
     * @param deviceSerial
     * @param channelNo
     * @param direction    0 上  ；  1下  ； 2左  ；  3右
     * @param speed
     * @return
     */
    @POST("api/lapp/device/ptz/start")
    Call<CommonResponse> ptzStart(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo, @Query("direction") int direction, @Query("speed") int speed);

    /**
     * 停止云台控制
     *
     * @param deviceSerial
     * @param channelNo
     * @param direction
     * @return
     */
    @POST("api/lapp/device/ptz/stop")
    Call<CommonResponse> ptzStop(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo, @Query("direction") int direction);

    /**
     * 镜像翻转
     *
     * @param deviceSerial
     * @param channelNo
     * @param command
     * @return
     */
    @POST("api/lapp/device/ptz/mirror")
    Call<CommonResponse> mirror(@Query("deviceSerial") String deviceSerial, @Query("channelNo") int channelNo, @Query("command") int command);


    /**
     * 萤石后台管理登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("login")
    Call<CommonResponse> login(@Field("username") String username, @Field("password") String password);

}
