package com.ixrivex.forest.service.beans;

import java.util.List;

/**
 * One page of PictureBean entries (online or own expression pictures).
 */
public class GlobalPicsBean {
    public int pageSize;
    public int pageNum;
    public int totalSize;
    public List<PictureBean> content;

    public List<PictureBean> getContent() {
        return content;
    }
}
