package com.be.water_lj.api.core.listener;

/**
 * <pre>
 *     desc   : api成功回调
 * </pre>
 */

public interface OnApiSuccessListener<T> {
    /**
     * count is passed through from ApiResponse together with data.
     */
    void onSuccess(T response, int count);
}
