// Stand-in for ZLoading 1.2.0 (not served): the loading styles; every style draws as a spinner here.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    SINGLE_CIRCLE
}
