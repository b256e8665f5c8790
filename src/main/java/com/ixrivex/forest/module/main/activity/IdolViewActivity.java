package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.module.contract.IdolInfoContract;
import com.ixrivex.forest.module.presenter.IdolInfoPresenter;
import com.ixrivex.forest.service.beans.FirstMeetBean;
import com.ixrivex.forest.service.beans.ShareInfoBean;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.ShareIdolDialog;

import java.util.HashMap;

/**
 * First meeting with the chosen idol, opened by IdolChooseDialog after the first add. It shows the
 * idol and the user's place among its fans, can share the idol card, and goes on to MainActivity.
 */
public class IdolViewActivity extends BaseActivity implements IdolInfoContract.IdolInfoView {

    public View viewStatus;
    public CircleImageView ivIcon;
    public TextView tvName;
    public TextView tvNumber;
    public TextView tvShare;
    public TextView tvEnter;

    public IdolInfoPresenter mIdolInfoPresenter;
    /**
     * Both stay null until their request answers; ShareIdolDialog accepts null for either.
     */
    public FirstMeetBean mFirstMeetBean;
    public ShareInfoBean mShareInfoBean;
    public ShareIdolDialog shareIdolDialog;

    public static void start(Context context) {
        Intent starter = new Intent(context, IdolViewActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_idol_view;
    }

    @Override
    public void initView(View view) {
        viewStatus = view.findViewById(R.id.view_status);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        tvNumber = view.findViewById(R.id.tv_number);
        tvShare = view.findViewById(R.id.tv_share);
        tvEnter = view.findViewById(R.id.tv_enter);
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusHeight(viewStatus);
        mIdolInfoPresenter = new IdolInfoPresenter(mContext, this);
        // Balanced by unSubscribe in onDestroy.
        mIdolInfoPresenter.subscribe();
        // Closed by onGetInfoSuccess, onGetInfoFailed or onGetInfoError.
        showLoading(mContext);
        mIdolInfoPresenter.getIdolInfo(new HashMap<>());
        mIdolInfoPresenter.getShareInfo(new HashMap<>());

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog fills its views in the constructor, so it is built with the beans as
                // they are now.
                shareIdolDialog = new ShareIdolDialog(IdolViewActivity.this, mFirstMeetBean, mShareInfoBean);
                shareIdolDialog.show();
            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity finishes every screen behind it, this one included.
                MainActivity.start(IdolViewActivity.this);
            }
        });
    }

    @Override
    public void onGetInfoSuccess(FirstMeetBean firstMeetBean) {
        closeLoading();
        mFirstMeetBean = firstMeetBean;
        if (firstMeetBean == null) {
            return;
        }
        tvName.setText(firstMeetBean.getIdolName());
        tvNumber.setText("你是第" + firstMeetBean.getFansNums() + "位" + firstMeetBean.getFansName());
        if (!TextUtils.isEmpty(firstMeetBean.getIdolAvatar())) {
            Glide.with(this).load(firstMeetBean.getIdolAvatar()).into(ivIcon);
        }
    }

    @Override
    public void onGetInfoFailed(String code) {
        closeLoading();
        showToast(code);
    }

    @Override
    public void onGetInfoError(String error) {
        closeLoading();
        showToast(error);
    }

    @Override
    public void onGetShareSuccess(ShareInfoBean shareInfoBean) {
        mShareInfoBean = shareInfoBean;
    }

    /**
     * Without share info the card still shares, with the invite-code link as its QR code.
     */
    @Override
    public void onGetShareFailed(String code) {

    }

    @Override
    public void onGetShareError(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mIdolInfoPresenter) {
            mIdolInfoPresenter.unSubscribe();
        }
        if (null != shareIdolDialog && shareIdolDialog.isShowing()) {
            shareIdolDialog.dismiss();
            shareIdolDialog = null;
        }
    }
}
