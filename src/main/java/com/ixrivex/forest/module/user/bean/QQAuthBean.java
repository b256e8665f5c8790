package com.ixrivex.forest.module.user.bean;

/**
 * The QQ login answer as Gson reads it. Only access_token is used: it is sent as the login code.
 */
public class QQAuthBean {

    public String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
