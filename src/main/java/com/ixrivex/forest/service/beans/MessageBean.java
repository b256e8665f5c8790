/*
 * The paging counters pageSize, pageNum and totalSize travel alongside the parsed message items in
 * content.
 */
package com.ixrivex.forest.service.beans;

import java.util.List;

/**
 * One page of MessageDetailsBean entries.
 */
public class MessageBean {
    public int pageSize;
    public int pageNum;
    public int totalSize;
    public List<MessageDetailsBean> content;

    public List<MessageDetailsBean> getContent() {
        return content;
    }
}
