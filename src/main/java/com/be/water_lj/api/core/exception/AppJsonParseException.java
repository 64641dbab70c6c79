/*
 * IOException raised when a response body cannot be read or parsed, with the underlying exception
 * as its cause.
 */
package com.be.water_lj.api.core.exception;

import java.io.IOException;

/**
 * <pre>
 *     desc   : JSON解析错误
 * </pre>
 */

public class AppJsonParseException extends IOException {

    public AppJsonParseException(Exception innerException, String bodyJson, String method, String path) {
        super(innerException);
    }
}
