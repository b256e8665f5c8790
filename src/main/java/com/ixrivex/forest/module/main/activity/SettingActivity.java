/*
 * Settings screen with three groups: contact rows filled from server data, fixed common rows for
 * update check, agreement and privacy, and a logout row. doBusiness subscribes the
 * VersionCheckPresenter, starts the server-info request and builds the common rows; the server
 * response later adds copy rows to llCopy. Version results arrive through onVersionCheckSuccess or
 * onVersionFailed, which close the loading indicator and either toast that the app is current or
 * request storage permission and show the download dialog. onDestroy dismisses the dialog,
 * unsubscribes the presenter and disposes the server request.
 */
package com.ixrivex.forest.module.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.base.AppManager;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.module.contract.VersionCheckContract;
import com.ixrivex.forest.module.presenter.VersionCheckPresenter;
import com.ixrivex.forest.module.user.LoginActivity;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.ServerBean;
import com.ixrivex.forest.service.beans.VersionBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.DownloadUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CommonCopyView;
import com.ixrivex.forest.view.CommonNoImgClickView;
import com.ixrivex.forest.view.DownLoadDialog;
import com.ixrivex.forest.view.DownLoadTipDialog;
import com.ixrivex.forest.view.WxDialog;

import com.hjq.permissions.XXPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity implements VersionCheckContract.VersionCheckView {
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.ll_copy)
    public LinearLayout llCopy;
    @BindView(R.id.ll_common)
    public LinearLayout llCommon;
    @BindView(R.id.ll_logout)
    public LinearLayout llLogout;
    /**
     * Copy-row labels; index i is shown beside servers.get(i) in handleData, and only index 0 has
     * a click action.
     */
    public String[] copyStr = {"加入创作小组（微信）", "QQ群", "商务合作"};
    /**
     * Common-row labels; the click switch branches on the same indexes 0, 1 and 2.
     */
    public String[] commonStr = {"检查更新", "用户协议", "隐私政策"};
    /**
     * Set by the permission callback to whether the storage request granted every permission.
     */
    public boolean permissionState = false;

    //版本更新网络请求
    public VersionCheckPresenter mVersionCheckPresenter;
    /**
     * Created on the first click of the first copy row and reused after that.
     */
    public WxDialog wxDialog;
    public DownLoadTipDialog downLoadTipDialog;
    /**
     * Kept so onDestroy can cancel the server-info request.
     */
    private Disposable serverInfoDisposable;


    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, SettingActivity.class);
        mContext.startActivity(starter);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void doBusiness(Context mContext) {
        //初始化版本更新P层
        mVersionCheckPresenter = new VersionCheckPresenter(mContext, this);
        // The presenter is subscribed before any row click can call doVersionCheck.
        mVersionCheckPresenter.subscribe();

        setStatusHeight(viewStatus);
        tvTitle.setText(R.string.setting);

        getData();

        tvVersion.setText("版本号：V " + AppUtils.getVersionName(mContext));
        for (int i = 0; i < commonStr.length; i++) {
            // Copy of the loop index for the anonymous listener, which needs an effectively final
            // variable.
            final int finalI = i;
            CommonNoImgClickView view = new CommonNoImgClickView(mContext, commonStr[i],
                    i == 0 ? "当前版本 V " + AppUtils.getVersionName(SettingActivity.this)
                            : "");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (finalI) {
                        case 0:
                            // Closed again in onVersionCheckSuccess or onVersionFailed.
                            showLoading(SettingActivity.this);
                            Map<String, Object> map = new HashMap<>();
                            // Request parameters: the UMENG_CHANNEL manifest metadata value,
                            // client fixed at 1, and the installed version name.
                            map.put("channel", AppUtils.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
                            map.put("client", 1);
                            map.put("version", AppUtils.getVersionName(App.getContext()));
                            mVersionCheckPresenter.doVersionCheck(map);
                            break;
                        case 1:
                            CommonWebViewActivity.start(mContext, "https://api.example/h5/agreement", "用户协议");
                            break;
                        case 2:
                            CommonWebViewActivity.start(mContext, "https://api.example/h5/privacyAgreement", "隐私政策");
                            break;
                    }
                }
            });

            llCommon.addView(view);
        }
    }

    private void getData() {
        ServiceManager serviceManager = new ServiceManager(this);
        Map<String, Object> map = new HashMap<>();
        // Runs on the io scheduler and delivers on the main thread, since handleData adds views.
        // The error consumer does nothing, so after a failure llCopy stays empty.
        serverInfoDisposable = serviceManager.getServerInfo(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ServerBean>>() {
                    @Override
                    public void accept(ResponseBean<ServerBean> listResponseBean) throws Exception {
                        // Only a non-null, successful response builds the rows.
                        if (listResponseBean != null && listResponseBean.isSuccess()) {
                            handleData(listResponseBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void handleData(ServerBean data) {
        // Values are added in the same order as copyStr, so position i here is the value for label
        // i; copyStr and this list must keep equal lengths.
        List<String> servers = new ArrayList<>();
        servers.add(data.getWechat());
        servers.add(data.getQq());
        servers.add(data.getBizContact());

        for (int i = 0; i < copyStr.length; i++) {
            CommonCopyView view = new CommonCopyView(this, copyStr[i], servers.get(i));
            final int finalI = i;
            view.setOnViewClick(new CommonCopyView.OnViewClick() {
                @Override
                public void onClick() {
                    // Only the first row reacts: it stores its value with UserUtils.saveWxCode and
                    // shows it in wxDialog.
                    if (finalI == 0) {
                        UserUtils.saveWxCode(servers.get(0));
                        showWxDialog(servers.get(0));
                    }
                }
            });
            llCopy.addView(view);
        }
    }

    private void showWxDialog(String code) {
        if (wxDialog == null) {
            wxDialog = new WxDialog(SettingActivity.this, code);
        }
        wxDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed and cleared only if it is still showing.
        if (wxDialog != null && wxDialog.isShowing()) {
            wxDialog.dismiss();
            wxDialog = null;
        }
        if (mVersionCheckPresenter != null) {
            mVersionCheckPresenter.unSubscribe();
        }
        if (serverInfoDisposable != null) {
            serverInfoDisposable.dispose();
        }
    }

    @Override
    public void onVersionCheckSuccess(VersionBean bean) {
        closeLoading();
        handleVersion(bean);
    }

    @Override
    public void onVersionFailed() {
        closeLoading();
        showToast("当前已是最新版本");
    }

    /**
     * A null bean or a non-updatable bean only toasts. An updatable bean starts the permission
     * request and then shows the download dialog straight away, without waiting for the permission
     * callback.
     */
    private void handleVersion(VersionBean versionBean) {
        if (versionBean == null) {
            showToast("当前已是最新版本");
        } else {
            if (versionBean.isUpdatable()) {
                requestPermission();
                showDownLoadDialog(this, versionBean);
            } else {
                showToast("当前已是最新版本");
            }
        }
    }


    /**
     * Pressing the dialog's upload button starts downLoad with the bean's link and force-update
     * flag.
     */
    private void showDownLoadDialog(Context context, VersionBean versionBean) {
        downLoadTipDialog = new DownLoadTipDialog(context, versionBean);
        downLoadTipDialog.setOnUploadClickListener(new DownLoadTipDialog.OnUploadClickListener() {
            @Override
            public void onUploadClick() {
                downLoad(versionBean.getDownloadLink(), versionBean.isForceUpdate());
            }
        });
        downLoadTipDialog.show();
    }

    private void downLoad(String url, boolean forceUpdate) {
        //开启下载的服务
        DownLoadDialog dialog = new DownLoadDialog(this, forceUpdate);
        DownloadUtils.uploadApk(this, dialog, url);
    }

    @OnClick({R.id.view_back, R.id.ll_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.ll_logout:
                // Logout clears user state, finishes every activity AppManager tracks, opens
                // LoginActivity and then finishes this one.
                UserUtils.logout();
                AppManager.getInstance().finishAllActivity();
                LoginActivity.start(this);
                finish();
                break;
        }
    }

    public void requestPermission() {

        // Asks only if read or write storage is not granted; when both are granted nothing runs
        // and permissionState keeps its old value.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            XXPermissions permissionRequest = XXPermissions.with(this);
            permissionRequest.constantRequest();
            permissionRequest.permission(com.hjq.permissions.Permission.Group.STORAGE);
            permissionRequest.request(new com.hjq.permissions.OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    if (all) {
                        permissionState = true;
                    } else {
                        permissionState = false;
                        showToast(getString(R.string.per_error));
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // When the callback's quick flag is true, opens the app's permission settings;
                    // otherwise it only shows the per_failed toast.
                    if (quick) {
                        XXPermissions.gotoPermissionSettings((Context) getActivity());
                    } else {
                        showToast(getString(R.string.per_failed));
                    }
                }

            });
        }
    }

}
