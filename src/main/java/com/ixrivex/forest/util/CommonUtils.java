/*
 * Turns a Date into whole epoch seconds, dropping the milliseconds.
 */
package com.ixrivex.forest.util;

import java.util.Date;

public class CommonUtils {

    /**时间戳（秒）*/
    public static long getTimestamp(Date date) {
        return date.getTime() / 1000;
    }
}
