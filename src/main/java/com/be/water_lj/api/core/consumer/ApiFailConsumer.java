/*
 * Error callback for Rx subscriptions that reports each failure to an OnApiFailListener as an
 * ApiException. ApiExceptions pass through unchanged, and any other exception is replaced by a
 * generic one.
 */
package com.be.water_lj.api.core.consumer;

import com.be.water_lj.api.core.exception.ApiException;
import com.be.water_lj.api.core.listener.OnApiFailListener;

import io.reactivex.functions.Consumer;

public class ApiFailConsumer implements Consumer<Exception> {

    public OnApiFailListener listener;

    public ApiFailConsumer(OnApiFailListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Exception error) throws Exception {
        if (error instanceof ApiException) {
            listener.onFail((ApiException)error);
        } else {
            // Any other exception arrives as code "1000" with a fixed message, so the listener
            // cannot tell such failures apart.
            listener.onFail(new ApiException(1000, "未知异常"));
        }
    }
}
