package com.ixrivex.forest.service.beans;

import java.util.List;

/**
 * One page of GlobalMoodBean entries (the role-play square).
 */
public class GlobalMoodsBean {
    public int pageSize;
    public int pageNum;
    public int totalSize;
    public List<GlobalMoodBean> content;

    public List<GlobalMoodBean> getContent() {
        return content;
    }
}
