package com.ixrivex.forest.service.beans;

import java.util.List;

/**
 * One page of MyYcBean entries (the user's own role-plays).
 */
public class MyYcListBean {
    public int pageSize;
    public int pageNum;
    public int totalSize;
    public List<MyYcBean> content;

    public List<MyYcBean> getContent() {
        return content;
    }
}
