package com.be.water_lj.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.be.water_lj.api.ApiManager;
import com.be.water_lj.api.core.gson.GsonConverterFactory;
import com.be.water_lj.base.ContextUserUtils;
import com.be.water_lj.model.User;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the app's Retrofit services on ApiManager's base URL; Call callbacks run on the main thread, as
 * Retrofit does on a device, also where it does not detect Android (the host's JVM).
 */
public class RetrofitUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * withToken: requests carry the logged-in user's access token as "Authorization: Bearer ...".
     */
    public static <T> T createService(boolean withToken, Class<T> service) {
        OkHttpClient.Builder client = CLIENT.newBuilder();
        User user = withToken ? ContextUserUtils.getCurrentUser() : null;
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            final String authorization = "Bearer " + user.getToken();
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", authorization).build()));
        }
        return new Retrofit.Builder()
                .baseUrl(ApiManager.getInstance().getBaseUrl())
                .client(client.build())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
