package com.ixrivex.forest.service.beans;

import java.util.List;

/**
 * One page of CommentBean entries. totalSize is the comment count shown above the list.
 */
public class YcCommentBean {
    public int pageSize;
    public int pageNum;
    public int totalSize;
    public List<CommentBean> content;

    public List<CommentBean> getContent() {
        return content;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
