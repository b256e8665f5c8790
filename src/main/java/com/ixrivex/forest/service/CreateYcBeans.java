package com.ixrivex.forest.service;

import com.ixrivex.forest.service.beans.CreateYcBean;

import java.util.List;

/**
 * Request body for a role-play reply: the mood it answers and its items in order. Sent as Gson
 * JSON, so the keys are moodId and contents.
 */
public class CreateYcBeans {

    public String moodId;
    public List<CreateYcBean> contents;

    public void setMoodId(String moodId) {
        this.moodId = moodId;
    }

    public void setContents(List<CreateYcBean> contents) {
        this.contents = contents;
    }
}
