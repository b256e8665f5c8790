package com.ixrivex.forest.service.beans;

import java.util.List;

/**
 * One page of ActivityItemBean entries (an idol's activity feed).
 */
public class ActivityBean {
    public int pageSize;
    public int pageNum;
    public int totalSize;
    public List<ActivityItemBean> content;

    public List<ActivityItemBean> getContent() {
        return content;
    }
}
