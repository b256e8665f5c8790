package com.ixrivex.forest.service;

import java.util.List;

/**
 * The same envelope as ResponseBean, with a list as its data.
 */
public class ResponseBeans<T> {

    private boolean success;
    private String errorMsg;
    private List<T> data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseBeans{success=" + success + ", errorMsg='" + errorMsg + "', data=" + data + "}";
    }
}
