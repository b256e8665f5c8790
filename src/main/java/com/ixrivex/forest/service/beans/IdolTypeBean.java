package com.ixrivex.forest.service.beans;

/**
 * An idol category or an identity: the id is sent back as a number, value is the label and icon
 * an image link.
 */
public class IdolTypeBean {

    public int id;
    public String value;
    public String icon;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }
}
