/*
 * Fetches text with an HTTP GET on one shared OkHttp client. The body goes to a single-method
 * callback, and a transport error or a non-2xx status gives an empty string.
 */
package com.be.water_lj.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP GET of a text resource; the result (or "" on failure) arrives on OkHttp's thread.
 */
public class OrgHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface CallBack {
        void onResult(String result);
    }

    public static void get(String url, final CallBack callBack) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onResult("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed status gives the same empty result as a network failure, so callers
                // cannot tell the two apart.
                callBack.onResult(response.isSuccessful() ? response.body().string() : "");
            }
        });
    }
}
