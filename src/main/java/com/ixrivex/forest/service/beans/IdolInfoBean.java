package com.ixrivex.forest.service.beans;

/**
 * One idol in the idol lists. The settings screen builds one itself from the stored id and name.
 */
public class IdolInfoBean {

    public String id;
    public String name;
    public String avatar;
    public String intro;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }
}
