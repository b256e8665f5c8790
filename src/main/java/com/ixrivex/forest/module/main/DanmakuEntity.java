package com.ixrivex.forest.module.main;

/**
 * One barrage line for DanMuHelper. Type 1 draws the avatar before the text, with emoticon codes
 * turned into images.
 */
public class DanmakuEntity {

    public int type;
    public String avatar;
    public String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
