/*
 * Callback that receives the ApiException for a failed API call, as ApiFailConsumer delivers it.
 */
package com.be.water_lj.api.core.listener;

import com.be.water_lj.api.core.exception.ApiException;

/**
 * <pre>
 *     desc   : Api失败回调
 * </pre>
 */

public interface OnApiFailListener {
    void onFail(ApiException apiException);
}
