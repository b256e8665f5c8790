package com.ixrivex.forest.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Request signature: MD5 (lowercase hex) of the fields in argument order; the JSON is the plain one.
 */
public class SignUtil {

    public static String getSign(String token, String channelId, String deviceId, String deviceType,
                                 String timestamp, String versionName, String json, String versionKey) {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{token, channelId, deviceId, deviceType, timestamp, versionName, json, versionKey}) {
            sb.append(s == null ? "" : s);
        }
        try {
            return AESUtil.toHex(MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
