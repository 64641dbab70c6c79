package com.be.water_lj.api.core.resp;

/**
 * Server reply with its payload and the total count; code "0" means success.
 */
public class ApiResponse<T> extends ApiBaseResponse {
    private T data;
    private int count;

    public T getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public boolean isSuccess() {
        return "0".equals(getCode());
    }
}
