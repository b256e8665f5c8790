/*
 * Gender picker screen. Tapping the female or male row records the choice in male, shows only that
 * row's check image, then opens IdolChooseActivity on top of this screen; the back view finishes
 * it.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;

public class SexSelectActivity extends BaseActivity {

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.rl_female)
    public RelativeLayout rlFemale;
    @BindView(R.id.rl_male)
    public RelativeLayout rlMale;
    @BindView(R.id.iv_male)
    public ImageView ivMale;
    @BindView(R.id.iv_female)
    public ImageView ivFemale;
    /**
     * Boxed flag, null until a row is tapped; true means the male row was chosen.
     */
    public Boolean male;

    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, SexSelectActivity.class);
        mContext.startActivity(starter);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_sex;
    }

    @Override
    public void doBusiness(Context mContext) {

        // Sizes the status-bar spacer, using mainColor.
        setStatusHeight(viewStatus, R.color.mainColor);

    }

    /**
     * After each call exactly one check image is visible: true shows ivMale, false shows ivFemale.
     */
    public void changeSex(boolean male) {
        this.male = male;
        ivFemale.setVisibility(male ?View.GONE:View.VISIBLE);
        ivMale.setVisibility(male ?View.VISIBLE: View.GONE);
    }


    /**
     * Each row updates the selection before starting IdolChooseActivity, so the check image is
     * already set if the user comes back.
     */
    @OnClick({R.id.view_back, R.id.rl_female, R.id.rl_male})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.rl_female:
                changeSex(false);
                IdolChooseActivity.start(this);
                break;
            case R.id.rl_male:
                changeSex(true);
                IdolChooseActivity.start(this);
                break;
        }
    }
}
