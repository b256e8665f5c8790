/*
 * Base for the app's screens. onCreate pushes the activity onto AppManager's stack, makes the
 * status bar transparent with dark icons, sets and binds the subclass layout, then runs initView
 * and doBusiness and finally registers with EventBus; onDestroy pops the activity and unregisters
 * it. Subclasses also get a reusable loading dialog, toasts and sizing for a status-bar spacer
 * view.
 */
package com.ixrivex.forest.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ToastUtil;
import com.zyao89.view.zloading.Z_TYPE;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有activity的父类
 */

public abstract class BaseActivity extends AppCompatActivity implements IBase {

    /**
     * Built lazily by showLoading and kept for the activity's life; closeLoading only hides it.
     */
    public com.zyao89.view.zloading.ZLoadingDialog dialog;

    /**
     * The layout is set and bound before initView and doBusiness, so bound fields are ready in
     * both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed first, so AppManager.currentActivity names this screen from its creation on,
        // before initView or doBusiness run.
        AppManager.getInstance().addActivity(this);
        initStatusBar();
        setContentView(bindLayout());
        ButterKnife.bind(this);
        // The content frame's first child is the root of the layout that bindLayout returned.
        initView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        doBusiness(this);
        // Registered last, so no MessageEvent reaches the screen before doBusiness has finished;
        // EventBus rejects a class with no @Subscribe method, and onMessageEvent below gives every
        // subclass one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        // Guarded because registration is the last step of onCreate and may not have been reached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Draws the layout under a transparent status bar with dark icons; screens put a
     * view_status spacer on top (setStatusHeight).
     */
    private void initStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // This replaces all visibility flags, so the light-status-bar bit is added after it;
        // LAYOUT_FULLSCREEN puts content under the status bar, and LAYOUT_STABLE keeps the insets
        // fixed as bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setAndroidNativeLightStatusBar(this, true);
    }

    /**
     * dark true gives dark status bar icons (light backgrounds), false white ones. Needs API 23.
     */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags so only the light-status-bar bit changes; after initStatusBar,
        // the fullscreen and stable bits stay set.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Sizes the spacer to the status bar height.
     */
    public void setStatusHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Precondition: the view already has layout params, as it does inside an inflated layout.
        params.height = getStatusBarHeight();
        view.setLayoutParams(params);
    }

    public void setStatusHeight(View view, int colorRes) {
        setStatusHeight(view);
        view.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    private int getStatusBarHeight() {
        // Finds the platform dimen by name; if it is missing the result is 0, which collapses the
        // spacer.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void resume() {

    }

    @Override
    public void initView(View view) {

    }

    /**
     * Empty by default. Subclasses override it to react to a MessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    /**
     * 关闭dialog
     */
    public void closeLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is created and configured only on the first call. Later calls reuse the same
     * instance.
     */
    public void showLoading(Context context) {
        if (dialog == null) {
            dialog = new com.zyao89.view.zloading.ZLoadingDialog(context);
            // Neither back nor an outside touch cancels it, so only closeLoading dismisses it.
            dialog.setLoadingBuilder(Z_TYPE.SINGLE_CIRCLE)
                    .setLoadingColor(ContextCompat.getColor(this, R.color.mainColor))
                    .setHintText(getString(R.string.loading))
                    .setHintTextSize(16.0F)
                    .setHintTextColor(Color.GRAY)
                    .setDurationTime(0.8)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setDialogBackgroundColor(ContextCompat.getColor(this, R.color.white))
                    .show();
        } else {
            dialog.show();
        }
    }

    public void showToast(String message) {
        ToastUtil.showToast(this, message);
    }

    public void showCenterToast(String message) {
        ToastUtil.showCenterToast(this, message);
    }
}
