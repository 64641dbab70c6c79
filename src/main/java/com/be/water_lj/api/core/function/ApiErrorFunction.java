/*
 * Rx error-mapping function that hands any throwable from a request to ExceptionEngine together
 * with baseUrl and requestPath. It re-emits the resulting ApiException as an error Observable, so
 * subscribers see that type.
 */
package com.be.water_lj.api.core.function;

import com.be.water_lj.api.ApiManager;
import com.be.water_lj.api.ExceptionEngine;
import com.be.water_lj.api.core.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * <pre>
 *     desc   : http异常处理
 * </pre>
 */

public class ApiErrorFunction<T> implements Function<Throwable, Observable<T>> {

    public String requestPath;

    public String baseUrl;

    public ApiErrorFunction() {
        this(true);
    }

    public ApiErrorFunction(boolean withoutToLogin) {
        // When withoutToLogin is false, or when ApiManager throws, baseUrl stays null and
        // ExceptionEngine receives null.
        if (withoutToLogin)
            try {
                    baseUrl = ApiManager.getInstance().getBaseUrl();
            } catch (Exception ignore) {
            }
    }

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        ApiException ex;
        // Both fields are public and are read only here, so values assigned after construction
        // take effect.
        ex = ExceptionEngine.toApiException(baseUrl, requestPath, throwable);
        return Observable.error(ex);
    }
}
