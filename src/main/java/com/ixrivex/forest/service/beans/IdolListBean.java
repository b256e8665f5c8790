package com.ixrivex.forest.service.beans;

import java.util.List;

/**
 * One page of IdolInfoBean entries (idol lists and search results).
 */
public class IdolListBean {
    public int pageSize;
    public int pageNum;
    public int totalSize;
    public List<IdolInfoBean> content;

    public List<IdolInfoBean> getContent() {
        return content;
    }
}
