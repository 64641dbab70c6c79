/*
 * Rx map step that passes an ApiResponse through only when it reports success and carries non-null
 * data, and throws an ApiException otherwise.
 */
package com.be.water_lj.api.core.function;

import com.be.water_lj.api.core.exception.ApiException;
import com.be.water_lj.api.core.resp.ApiResponse;

import io.reactivex.functions.Function;

/**
 * <pre>
 *     desc   : Api响应状态处理
 * </pre>
 */

public class ApiResponseFunction<T> implements Function<ApiResponse<T>, ApiResponse<T>> {

    @Override
    public ApiResponse<T> apply(ApiResponse<T> response) throws Exception {
        if (!response.isSuccess()) {
            // The failed response's own code and msg become the exception's code and msg.
            throw new ApiException(response);
        } else if (response.getData() == null) {
            // Code 999 marks a successful response with null data, so later steps can call
            // getData() without a null check.
            throw new ApiException(999, "Api response data is null");
        }
        return response;
    }
}
