/*
 * IOException signalling that a response body was read as empty, carrying no message or cause.
 */
package com.be.water_lj.api.core.exception;

import java.io.IOException;

public class ResponseBodyEmptyException extends IOException {
    public ResponseBodyEmptyException(){
    }
}
