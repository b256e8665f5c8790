/*
 * Home page variant that fills its ll_main container with a HomeIdolView and sends taps on its
 * header items and add button to onViewClicked. The idol view is built in doBusiness, made to fill
 * its parent, and added once the bound container exists. Clicks arrive through
 * HomePageFragment_ViewBinding. The dialog fields are only ever closed, in onDestroy.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.activity.IdolChooseActivity;
import com.ixrivex.forest.module.main.activity.MessageActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivity;
import com.ixrivex.forest.view.HomeIdolView;
import com.ixrivex.forest.view.MoodChooseDialog;
import com.ixrivex.forest.view.ReleaseDialog;

public class HomePageFragment extends BaseFragment {

    @BindView(R.id.coll_tool_bar)
    public CollapsingToolbarLayout collToolBar;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.ll_yc)
    public LinearLayout llYc;
    @BindView(R.id.ll_change)
    public LinearLayout llChange;
    @BindView(R.id.ll_msg)
    public LinearLayout llMsg;
    @BindView(R.id.fc_add)
    public FloatingActionButton fcAdd;
    public ReleaseDialog releaseDialog;
    public MoodChooseDialog moodChooseDialog;
    public HomeIdolView homeIdolView;

    public static HomePageFragment getInstance() {
        return new HomePageFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void doBusiness(Context mContext) {
        homeIdolView = new HomeIdolView(getActivity(),true);
        // -1 is LayoutParams.MATCH_PARENT for both width and height, so the idol view fills
        // ll_main.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-1);
        homeIdolView.setLayoutParams(params);
        // If llMain has not been bound, the view is created but never added.
        if(null!= llMain && null!=homeIdolView)
        llMain.addView(homeIdolView);
    }

    /**
     * Only dialogs that are still showing are dismissed and set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        if (null != releaseDialog && releaseDialog.isShowing()) {
            releaseDialog.dismiss();
            releaseDialog = null;
        }
        if (null != moodChooseDialog && moodChooseDialog.isShowing()) {
            moodChooseDialog.dismiss();
            moodChooseDialog = null;
        }
    }


    /**
     * Here ll_change opens IdolChooseActivity, while in HomeFragment the same id opens
     * IdolSettingActivity.
     */
    @OnClick({R.id.ll_yc, R.id.ll_change, R.id.ll_msg, R.id.fc_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yc:
                YcIdolMainActivity.start(getActivity());
                break;
            case R.id.ll_change:
                IdolChooseActivity.start(getActivity());
                break;
            case R.id.ll_msg:
                MessageActivity.start(getActivity());
                break;
            case R.id.fc_add:

                showRelease();

                break;
        }
    }

    private void showMoodChoose() {
    }

    private void showRelease() {
    }

}
