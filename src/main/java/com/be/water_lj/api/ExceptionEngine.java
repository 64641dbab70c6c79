/*
 * Maps a request failure to an ApiException. An ApiException passes through unchanged and
 * unlogged. Every other Throwable is logged with the request URL and classified by type in a fixed
 * order, with code UNKNOWN as the fallback.
 */
package com.be.water_lj.api;

import android.util.Log;

import com.be.water_lj.api.core.exception.ApiException;
import com.be.water_lj.api.core.exception.AppJsonParseException;
import com.be.water_lj.api.core.exception.ResponseBodyEmptyException;
import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into an ApiException with a code and a message for the user.
 */
public class ExceptionEngine {
    /**
     * The app's own codes start at 1000, above the HTTP status codes that HttpException passes
     * through as codes.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT = 1003;
    public static final int EMPTY_BODY = 1004;

    public static ApiException toApiException(String baseUrl, String path, Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        Log.e("ExceptionEngine", "request failed: " + baseUrl + (path == null ? "" : path), e);
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // The HTTP status itself becomes the code, e.g. a 502 reply gives code 502 and message
            // 服务器异常(502).
            return new ApiException(code, "服务器异常(" + code + ")");
        }
        if (e instanceof ResponseBodyEmptyException) {
            return new ApiException(EMPTY_BODY, "服务器返回数据为空");
        }
        if (e instanceof AppJsonParseException || e instanceof JsonParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误");
        }
        // InterruptedIOException also covers SocketTimeoutException, so socket timeouts land here.
        if (e instanceof InterruptedIOException) {
            return new ApiException(TIMEOUT, "网络连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(UNKNOWN, "未知异常");
    }
}
