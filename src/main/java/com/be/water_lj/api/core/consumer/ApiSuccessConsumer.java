/*
 * Success callback for Rx subscriptions that unwraps an ApiResponse and hands its data and count
 * to the success listener.
 */
package com.be.water_lj.api.core.consumer;

import com.be.water_lj.api.core.listener.OnApiFailListener;
import com.be.water_lj.api.core.listener.OnApiSuccessListener;
import com.be.water_lj.api.core.resp.ApiResponse;

import io.reactivex.functions.Consumer;

public class ApiSuccessConsumer<T> implements Consumer<ApiResponse<T>> {

    public OnApiSuccessListener successListener;
    public OnApiFailListener failListener;

    public ApiSuccessConsumer(OnApiSuccessListener successListener, OnApiFailListener failListener) {
        this.successListener = successListener;
        this.failListener = failListener;
    }

    @Override
    public void accept(ApiResponse<T> apiResponse) throws Exception {
            // The listeners are raw types, so the data reaches onSuccess without a compile-time
            // check against T. A null apiResponse or successListener makes this call throw
            // NullPointerException.
            successListener.onSuccess(apiResponse.getData(),apiResponse.getCount());
    }

}
