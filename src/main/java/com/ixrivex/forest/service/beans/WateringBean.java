package com.ixrivex.forest.service.beans;

/**
 * A user in the watering grid; the id is sent back when water is given.
 */
public class WateringBean {

    public String id;
    public String name;
    public String avatar;
    public String idolName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdolName() {
        return idolName;
    }
}
