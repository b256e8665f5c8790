/*
 * Asks the input method service to hide the keyboard for the window the given view belongs to,
 * passing flags 0 so it is hidden however it was opened.
 */
package com.ixrivex.forest.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {

    /**隐藏软键盘，view 为当前持有输入焦点的窗口里的任一控件*/
    public static void hideSystemSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
