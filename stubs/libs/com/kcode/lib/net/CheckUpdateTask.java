// Stand-in for AutoUpdate's CheckUpdateTask (com.kcode.lib.net): fetches the update JSON with OkHttp off the main
// thread and hands the VersionModel (null when the fetch fails) to the main thread.
package com.kcode.lib.net;

import android.os.Handler;
import android.os.Looper;

import com.kcode.lib.bean.VersionModel;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CheckUpdateTask {
    public interface Callback {
        void callBack(VersionModel model);
    }

    public static void check(String url, int timeoutMs, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.callBack(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                VersionModel model = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    model = new VersionModel();
                    model.versionCode = json.getInt("versionCode");
                    model.versionName = json.optString("versionName");
                    model.content = json.optString("content");
                    model.url = json.optString("url");
                } catch (Exception e) {
                    model = null;
                }
                VersionModel result = model;
                main.post(() -> callback.callBack(result));
            }
        });
    }
}
