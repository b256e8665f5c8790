/*
 * Hosts a three-page tab screen: a ViewPager holds the home, forest and mine fragments, and three
 * bottom tab rows switch pages and are restyled on each page change. doBusiness reads an optional
 * start page from the "pos" extra, builds the pager, subscribes a version-check presenter and
 * sends it the channel, client type and version name. A successful check flows through
 * onVersionCheckSuccess to handleVersion, which can request storage permission and open an update
 * dialog whose button starts the APK download. onNewIntent refreshes the first two fragments and
 * returns to page 0, back must be pressed twice within TIME_EXIT to leave, and onDestroy
 * unsubscribes the presenter and closes the dialog.
 */
package com.ixrivex.forest.module.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.BasePresent;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.base.AppManager;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.contract.VersionCheckContract;
import com.ixrivex.forest.module.main.fragment.ForestFragment;
import com.ixrivex.forest.module.main.fragment.MineFragment;
import com.ixrivex.forest.module.main.fragment.NewHomeFragment;
import com.ixrivex.forest.module.presenter.VersionCheckPresenter;
import com.ixrivex.forest.service.beans.VersionBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.DownloadUtils;
import com.ixrivex.forest.util.ViewPagerAdapter;
import com.ixrivex.forest.view.DownLoadDialog;
import com.ixrivex.forest.view.DownLoadTipDialog;
import com.ixrivex.forest.view.MyViewPager;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, VersionCheckContract.VersionCheckView {

    @BindView(R.id.mViewPager)
    public MyViewPager mViewPager;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.tv_home)
    public TextView tvHome;
    @BindView(R.id.lin_home)
    public LinearLayout linHome;
    @BindView(R.id.iv_forest)
    public ImageView ivForest;
    @BindView(R.id.tv_forest)
    public TextView tvForest;
    @BindView(R.id.lin_forest)
    public LinearLayout linForest;
    @BindView(R.id.iv_mine)
    public ImageView ivMine;
    @BindView(R.id.tv_mine)
    public TextView tvMine;
    @BindView(R.id.lin_mine)
    public LinearLayout linMine;

    /**
     * Starting page index, left at 0 unless the launching intent carries "pos".
     */
    public int position;
    /**
     * List order fixes the page indices: 0 home, 1 forest, 2 mine, which onViewClicked and
     * selectTab rely on.
     */
    public List<BaseFragment> fragments;

    /**
     * Kept as fields so onNewIntent and showRelease can reach these fragments; they stay null
     * until initFragment runs.
     */
    public NewHomeFragment homeScrollFragment;
    public ForestFragment forestFragment;

    /**
     * The page goes through the "pos" extra and is used directly as the ViewPager index in
     * initFragment, so it should be 0, 1 or 2.
     */
    public static void start(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("pos", page);
        context.startActivity(intent);
    }

    /**
     * Only onNewIntent checks the "showRelease" extra; doBusiness ignores it.
     */
    public static void start(Context context, boolean showReleaseMood) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("showRelease", showReleaseMood);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the three fragments in index order and attaches them through ViewPagerAdapter. An
     * offscreen limit of 2 keeps two pages on each side of the current one, so with three pages
     * every fragment stays created while switching.
     */
    private void initFragment(int position) {
        fragments = new ArrayList<>();
        homeScrollFragment = NewHomeFragment.getInstance();
        forestFragment = new ForestFragment();
        fragments.add(homeScrollFragment);
        fragments.add(forestFragment);
        fragments.add(MineFragment.getInstance());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(position);
        mViewPager.setNoScroll(false);
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * Greys all three tab labels; onPageSelected calls it before selectTab sets the chosen one.
     */
    private void initColor() {
        tvHome.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        tvForest.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        tvMine.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
    }

    private void initImage() {
        Glide.with(this).load(R.mipmap.tab_home_1).into(ivHome);
        Glide.with(this).load(R.mipmap.tab_forest2).into(ivForest);
        Glide.with(this).load(R.mipmap.tab_mine2).into(ivMine);
    }

    /**
     * The "pos" extra is read before initFragment so the pager opens on that page. The presenter
     * is subscribed before doVersionCheck, whose map carries the channel meta-data value, client 1
     * and the current version name.
     */
    @Override
    public void doBusiness(final Context context) {
        AppManager.getInstance().finishBackActivity(this);
        if (getIntent() != null && getIntent().hasExtra("pos")) {
            position = getIntent().getIntExtra("pos", 0);
        }
        mVersionCheckPresenter = new VersionCheckPresenter(context, this);
        mVersionCheckPresenter.subscribe();
        initFragment(position);
        getLifecycle().addObserver(new BasePresent());
        Map<String, Object> map = new HashMap<>();
        map.put("channel", AppUtils.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        map.put("client", 1);
        map.put("version", AppUtils.getVersionName(App.getContext()));
        mVersionCheckPresenter.doVersionCheck(map);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * A tab tap only changes the pager page; restyling happens in onPageSelected, so taps and
     * swipes share one path.
     */
    @OnClick({R.id.lin_home, R.id.lin_forest, R.id.lin_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_home:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.lin_forest:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.lin_mine:
                mViewPager.setCurrentItem(2);
                break;
            default:
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every page change lands here; all tabs are first reset, then the switch forwards only
     * indices 0 to 2 to selectTab.
     */
    @Override
    public void onPageSelected(int position) {
        initColor();
        initImage();
        switch (position) {
            case 0:
                selectTab(0);
                break;
            case 1:
                selectTab(1);
                break;
            case 2:
                selectTab(2);
                break;
            default:
        }
    }

    /**
     * Each tab gets black text and its "1" icon when selected, grey text and its "2" icon
     * otherwise. For example, pos 1 gives forest black with tab_forest1, and home and mine grey
     * with tab_home2 and tab_mine2.
     */
    private void selectTab(int pos) {
        tvHome.setTextColor(pos == 0 ? ContextCompat.getColor(this, R.color.text_black) : ContextCompat.getColor(this, R.color.text_gray));
        int imgHome = pos == 0 ? R.mipmap.tab_home_1 : R.mipmap.tab_home2;
        Glide.with(this).load(imgHome).into(ivHome);

        tvForest.setTextColor(pos == 1 ? ContextCompat.getColor(this, R.color.text_black) : ContextCompat.getColor(this, R.color.text_gray));
        int imgForest = pos == 1 ? R.mipmap.tab_forest1 : R.mipmap.tab_forest2;
        Glide.with(this).load(imgForest).into(ivForest);

        tvMine.setTextColor(pos == 2 ? ContextCompat.getColor(this, R.color.text_black) : ContextCompat.getColor(this, R.color.text_gray));
        int imgMine = pos == 2 ? R.mipmap.tab_mine1 : R.mipmap.tab_mine2;
        Glide.with(this).load(imgMine).into(ivMine);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * setIntent replaces the stored intent so the "showRelease" check below reads the new extras
     * instead of the launch intent. The pager is then moved to page 0, where the home fragment is
     * shown.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("MainActivity onNewIntent", "onNewIntent");
        setIntent(intent);
        if (homeScrollFragment != null) {
            homeScrollFragment.refresh();
        }

        if (forestFragment != null) {
            forestFragment.refresh();
        }
        mViewPager.setCurrentItem(0);
        if (getIntent() != null && getIntent().hasExtra("showRelease")) {
            showRelease();
        }
    }

    private void showRelease() {
        if (homeScrollFragment != null) {
            homeScrollFragment.showReleaseMood();
        }
    }


    public long mBackPressed;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    public static final int TIME_EXIT = 2000;

    /**
     * mBackPressed starts at 0, so the first press always shows the toast and records the time.
     * For example, a press at 10000 stores 10000; a press at 11500 sees 12000 > 11500 and exits,
     * while a press at 12500 shows the toast again and stores 12500.
     */
    @Override
    public void onBackPressed() {
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            showToast("再点击一次返回键退出程序");
        }
        mBackPressed = System.currentTimeMillis();
    }


    public VersionCheckPresenter mVersionCheckPresenter;

    /**
     * Pairs with subscribe in doBusiness. A dialog still showing is dismissed so no window stays
     * attached to the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVersionCheckPresenter != null) {
            mVersionCheckPresenter.unSubscribe();
        }
        if (downLoadTipDialog != null && downLoadTipDialog.isShowing()) {
            downLoadTipDialog.dismiss();
            downLoadTipDialog = null;
        }
    }

    public DownLoadTipDialog downLoadTipDialog;

    /**
     * A null result is ignored. When an update exists, the permission request and the dialog both
     * start at once; the dialog does not wait for the permission result.
     */
    private void handleVersion(final VersionBean versionBean) {
        if (versionBean == null) {
            return;
        }
        if (versionBean.isUpdatable()) {
            //发现新版本
            requestPermission();
            showDownLoadDialog(this, versionBean);
        }
    }

    /**
     * Asks only when read or write storage is missing. A full grant sets permissionState true, a
     * partial grant sets it false and shows a toast, and a permanent denial opens the system
     * permission settings page.
     */
    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            XXPermissions permissionRequest = XXPermissions.with(this);
            permissionRequest.constantRequest();
            permissionRequest.permission(Permission.Group.STORAGE);
            permissionRequest.request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    if (isAll) {
                        permissionState = true;
                    } else {
                        permissionState = false;
                        showToast(getString(R.string.per_error));
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean never) {
                    if (never) {
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.gotoPermissionSettings(MainActivity.this.getActivity());
                    } else {
                        showToast(getString(R.string.per_failed));
                    }
                }
            });
        }
    }

    /**
     * Written only by the permission callback in requestPermission.
     */
    public boolean permissionState = false;

    /**
     * 构造dialog
     */
    private void showDownLoadDialog(Context mContext, final VersionBean mVersion) {
        // Kept in downLoadTipDialog so onDestroy can dismiss it. Its upload button downloads with
        // the force flag and link from this same VersionBean.
        downLoadTipDialog = new DownLoadTipDialog(mContext, mVersion);
        downLoadTipDialog.setOnUploadClickListener(new DownLoadTipDialog.OnUploadClickListener() {
            @Override
            public void onUploadClick() {
                downLoad(mVersion.isForceUpdate(), mVersion.getDownloadLink());
            }
        });
        downLoadTipDialog.show();
    }

    private void downLoad(boolean mustUpdate, String url) {
        Context mContext = this;
        // A new DownLoadDialog built with the mustUpdate flag is handed to DownloadUtils.uploadApk
        // together with the URL.
        DownLoadDialog downLoadDialog = new DownLoadDialog(mContext, mustUpdate);
        DownloadUtils.uploadApk(mContext, downLoadDialog, url);
    }

    @Override
    public void onVersionCheckSuccess(VersionBean versionBean) {
        handleVersion(versionBean);
    }

    @Override
    public void onVersionFailed() {

    }

    /**
     * Returns a two-slot array; both slots stay null when context is null or a lookup throws.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        Log.e("getTestDeviceInfo1", String.valueOf(deviceInfo[0]));
        Log.e("getTestDeviceInfo2", String.valueOf(deviceInfo[1]));
        return deviceInfo;
    }
}
