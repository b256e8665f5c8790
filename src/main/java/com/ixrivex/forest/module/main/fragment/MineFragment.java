/*
 * Builds the profile tab: it shows the stored nickname, avatar and user id, then fills a vertical
 * container with one clickable row per entry in titles and images. Each row's position selects its
 * action: opening another screen, asking a store app to show this app, or fetching invite or
 * server data through ServiceManager. Network calls run on the io scheduler, deliver on the main
 * thread and are collected in compositeDisposable. onDestroy disposes them together with any
 * showing dialog, and onResume and onPause bracket the page for MobclickAgent analytics.
 */
package com.ixrivex.forest.module.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.activity.SettingActivity;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivity;
import com.ixrivex.forest.module.user.MineInfoActivity;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.InviteInfoBean;
import com.ixrivex.forest.service.beans.ServerBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.CommonClickView;
import com.ixrivex.forest.view.InviteDialog;
import com.ixrivex.forest.view.WxDialog;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_icon)
    public CircleImageView ivIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_uid)
    public TextView tvUid;
    @BindView(R.id.ll_copy)
    public LinearLayout llCopy;

    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.rl_info)
    public RelativeLayout rlInfo;

    public ServiceManager serviceManager;
    /**
     * Created in doBusiness together with serviceManager, so doBusiness must run before any row is
     * clicked; it holds each subscription started here so onDestroy can cancel them in one call.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public WxDialog wxDialog;
    public InviteDialog inviteDialog;


    /**
     * Parallel to images: row i uses titles[i] and images[i], and its position is also the case
     * number in doBusiness's switch, so reordering one array means reordering the other and the
     * switch as well.
     */
    public String[] titles = {"我的语C", "分享App给好友", "好评鼓励", "意见反馈", "设置"};
    public int[] images = {R.mipmap.mine_1, R.mipmap.mine_2, R.mipmap.mine_3, R.mipmap.mine_4, R.mipmap.mine_5};

    public static MineFragment getInstance(){
        return new MineFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void fetchData() {

    }

    /**
     * Reads the cached profile from UserUtils. When the avatar URL is empty, Glide is skipped and
     * ivIcon keeps whatever image the layout gives it. The copy row puts the bare user id on the
     * clipboard, without the "Uid: " prefix.
     */
    private void initUser() {
        tvName.setText(UserUtils.getNickName());
        if(!TextUtils.isEmpty(UserUtils.getAvatar())){
            Glide.with(getActivity()).load(UserUtils.getAvatar()).into(ivIcon);
        }

        tvUid.setText("Uid: " + UserUtils.getUserId());
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyMsg(getActivity(), UserUtils.getUserId());
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        initUser();
        serviceManager = new ServiceManager(getActivity());
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        for (int i = 0; i < titles.length; i++){
            CommonClickView commonClickView = new CommonClickView(mContext, titles[i], images[i]);
            llMain.addView(commonClickView);
            // Copied into a local so that each row's anonymous listener captures its own fixed
            // value instead of the changing loop variable.
            int index = i;
            commonClickView.setOnViewClick(new CommonClickView.OnViewClick() {
                @Override
                public void onClick() {
                    // For example, the second row (index 1) requests invite info, and the fourth
                    // (index 3) requests server info to show the dialog built from the returned
                    // wechat value.
                    switch (index){
                        case 0:
                            YcIdolMainActivity.start(mContext, 1);
                            break;
                        case 1:
                            getInviteData();
                            break;
                        case 2:
                            comment(getActivity());
                            break;
                        case 3:
                            getData();
                            break;
                        case 4:
                            SettingActivity.start(mContext);
                            break;
                    }
                }
            });
        }
    }

    private void comment(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            showToast("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

    /**
     * Every outcome closes the loading indicator first. A null response or a thrown error shows
     * the generic failure string, an unsuccessful response shows the server's error text, and a
     * success opens the invite dialog.
     */
    private void getInviteData(){
        showLoading(getActivity());
        compositeDisposable.add(serviceManager.getInviteInfo(new HashMap<>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<InviteInfoBean>>() {
                    @Override
                    public void accept(ResponseBean<InviteInfoBean> response) throws Exception {
                        closeLoading();
                        if(response == null){
                            showToast(getString(R.string.request_fail));
                            return;
                        }
                        if(response.isSuccess()){
                            showInviteDialog(response.getData());
                        }else{
                            showToast(response.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoading();
                        showToast(getString(R.string.request_fail));
                    }
                }));
    }


    /**
     * Unlike getInviteData, this shows no loading and gives no feedback on a null response, an
     * unsuccessful response or an error. On success the wechat value is saved through UserUtils
     * before the dialog is shown.
     */
    private void getData(){
        compositeDisposable.add(new ServiceManager(getActivity()).getServerInfo(new HashMap<>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ServerBean>>() {
                    @Override
                    public void accept(ResponseBean<ServerBean> response) throws Exception {
                        if(response == null){
                            return;
                        }
                        if(response.isSuccess()){
                            UserUtils.saveWxCode(response.getData().getWechat());
                            showWxDialog(response.getData().getWechat());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @OnClick({R.id.rl_info})
    public void onViewClicked() {
        MineInfoActivity.start(getActivity());
    }

    /**
     * The dialog is built only on the first call. Later calls show the same instance, so a
     * different wx value passed later is not applied; showInviteDialog reuses its dialog the same
     * way.
     */
    private void showWxDialog(String wx){
        if(wxDialog == null) {
            wxDialog = new WxDialog(getActivity(), wx);
        }
        wxDialog.show();
    }

    private void showInviteDialog(InviteInfoBean bean){
        if(inviteDialog == null) {
            inviteDialog = new InviteDialog(getActivity(), bean);
        }
        inviteDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    /**
     * onPageStart here and onPageEnd in onPause use the same page name so the analytics library
     * can pair them.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
    }

    /**
     * Dismisses and clears only dialogs that are currently showing. Disposing compositeDisposable
     * cancels in-flight requests so their callbacks no longer reach this fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialog inviteDialog = this.inviteDialog;
        if (inviteDialog != null && inviteDialog.isShowing()) {
            this.inviteDialog.dismiss();
            this.inviteDialog = null;
        }
        Dialog wxDialog = this.wxDialog;
        if (wxDialog != null && wxDialog.isShowing()) {
            this.wxDialog.dismiss();
            this.wxDialog = null;
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

}
