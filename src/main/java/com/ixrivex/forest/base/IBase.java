/*
 * Hooks BaseFragment implements; its onCreateView calls bindLayout, initView, then doBusiness.
 */
package com.ixrivex.forest.base;

import android.content.Context;
import android.view.View;

public interface IBase {

    int bindLayout();

    void initView(View view);

    void doBusiness(Context mContext);

    void resume();


}
