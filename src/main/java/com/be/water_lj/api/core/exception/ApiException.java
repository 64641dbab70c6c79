/*
 * Exception that carries an error code as a string plus a message. It can be built from an
 * ApiBaseResponse, an int code or a string code.
 */
package com.be.water_lj.api.core.exception;

import android.text.TextUtils;

import com.be.water_lj.api.core.resp.ApiBaseResponse;

/**
 * <pre>
 *     desc   : Api异常
 * </pre>
 */

public class ApiException extends Exception {

    public String code = "";
    public String msg = "";

    public ApiException(ApiBaseResponse apiBaseResponse) {
        this(apiBaseResponse.getCode(), apiBaseResponse.getMsg());
        TextUtils.equals(apiBaseResponse.getCode(),"auth.timestamp_has_exipred");
    }

    public String getMsg() {
        return msg;
    }

    public ApiException(int code, String msg) {
        // An int code becomes its decimal text, so 999 is stored as "999".
        this("" + code, msg);
    }

    public ApiException(String code, String msg) {
        // The message also goes to Exception, so getMessage() returns the same text as msg.
        super(msg);
        this.code = code;
        this.msg = msg;
    }


}
