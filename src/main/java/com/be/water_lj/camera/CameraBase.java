/*
 * init starts the EZOpenSDK with the app key and then requests an access token from the token
 * service. The token reaches the SDK only from the reply callback, so right after init the SDK has
 * no token yet.
 */
package com.be.water_lj.camera;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.MyApp;
import com.be.water_lj.model.CommonResponse;
import com.be.water_lj.model.EzToken;
import com.be.water_lj.service.EzvizService;
import com.be.water_lj.utils.LogUtils;
import com.be.water_lj.utils.RetrofitUtils;
import com.videogo.openapi.EZOpenSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 萤石云摄像头: starts the camera SDK and gives it an access token fetched from the open platform.
 */
public class CameraBase {
    public static final String APP_KEY = "YOUR_EZVIZ_APP_KEY";
    public static final String APP_SECRET = "YOUR_EZVIZ_APP_SECRET";

    public static void init() {
        // The cast needs MyApp.getContext to return the Application object.
        EZOpenSDK.initLib((Application) MyApp.getContext(), APP_KEY);
        refreshAccessToken();
    }

    /**
     * 获取令牌 and hands it to the SDK; the reply's code is "200" on success.
     */
    public static void refreshAccessToken() {
        RetrofitUtils.createService(false, EzvizService.class).getToken(APP_KEY, APP_SECRET).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse commonResponse = response.body();
                // A missing body or any code other than 200 is dropped without logging; only
                // failed requests reach the log in onFailure.
                if (commonResponse != null && commonResponse.getCode() == 200) {
                    // data is turned back into JSON text and parsed as EzToken to read the access
                    // token.
                    EzToken token = JSON.parseObject(JSON.toJSONString(commonResponse.getData()), EzToken.class);
                    EZOpenSDK.getInstance().setAccessToken(token.getAccessToken());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                LogUtils.log("CameraBase", "获取萤石云令牌失败：" + t.getMessage());
            }
        });
    }
}
