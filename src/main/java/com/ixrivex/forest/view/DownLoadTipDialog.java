/*
 * Shows an update prompt built from a VersionBean as soon as it is constructed, filling the
 * version and description texts. A forced update makes the dialog uncancelable and swaps the
 * ll_choose cancel/download row for a single tv_focus_download button. Fields and clicks are wired
 * by ButterKnife.bind through DownLoadTipDialog_ViewBinding, which routes every click to
 * onViewClicked. Download clicks call OnUploadClickListener before dismissing; cancel only
 * dismisses.
 */
package com.ixrivex.forest.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.VersionBean;
import com.ixrivex.forest.util.ScreenUtils;

public class DownLoadTipDialog extends Dialog {


    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_download)
    public TextView tvDownload;
    @BindView(R.id.ll_choose)
    public LinearLayout llChoose;
    @BindView(R.id.tv_focus_download)
    public TextView tvFocusDownload;

    public Context mContext;
    public VersionBean versionBean;
    public OnUploadClickListener onUploadClickListener;

    public DownLoadTipDialog(Context context, VersionBean versionBean){
        super(context, R.style.mdialog);
        this.mContext = context;
        this.versionBean = versionBean;
        initView();
    }

    private void initSize(View view){
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenUtils.dp2px(mContext,300);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip, null);
        // Fills the @BindView fields and registers the click handlers; every field use below
        // depends on this call running first.
        ButterKnife.bind(this, view);

        this.setContentView(view);
        // With a forced update, back and outside touches are disabled, so only tv_focus_download
        // closes the dialog.
        this.setCancelable(!versionBean.isForceUpdate());
        this.setCanceledOnTouchOutside(!versionBean.isForceUpdate());
        tvTip.setText(versionBean.getDescription());
        tvVersion.setText(versionBean.getVersion());
        // Exactly one of the two button groups is visible, chosen by isForceUpdate.
        llChoose.setVisibility(versionBean.isForceUpdate() ? View.GONE : View.VISIBLE);
        tvFocusDownload.setVisibility(versionBean.isForceUpdate() ? View.VISIBLE : View.GONE);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(wl);
        // Needs the view to be attached by setContentView first, or its layout params would be
        // null.
        initSize(view);
        show();
    }

    /**
     * Both download buttons share one branch, notifying the listener and then dismissing. Because
     * show already ran in the constructor, the listener must be set right after construction to
     * catch the click.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_download, R.id.tv_focus_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_download:
            case R.id.tv_focus_download:
                if(onUploadClickListener != null){
                    onUploadClickListener.onUploadClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnUploadClickListener(OnUploadClickListener onUploadClickListener) {
        this.onUploadClickListener = onUploadClickListener;
    }

    public interface OnUploadClickListener{
        void onUploadClick();
    }

}
