package com.be.water_lj.api.core.resp;

/**
 * Status part of every server reply: the code (read as text) and its message.
 */
public class ApiBaseResponse {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
