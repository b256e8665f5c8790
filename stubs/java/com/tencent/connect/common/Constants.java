// Stand-in for the QQ open SDK (not served): the error code that the app reports itself.
package com.tencent.connect.common;

public class Constants {

    /** A file the share needs could not be read or written. */
    public static final int ERROR_IO = -2;
}
