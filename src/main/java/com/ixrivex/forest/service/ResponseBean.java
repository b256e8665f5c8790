package com.ixrivex.forest.service;

/**
 * Envelope of every server answer with one data object: {"success", "errorMsg", "data"}.
 */
public class ResponseBean<T> {

    private boolean success;
    private String errorMsg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseBean{success=" + success + ", errorMsg='" + errorMsg + "', data=" + data + "}";
    }
}
