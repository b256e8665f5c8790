/*
 * Shows a centred, cancelable tip dialog whose title, text and icon switch between two fixed
 * resource sets through setData. Its views are inflated and looked up in the constructor, so
 * setData works any time after construction, and a tap anywhere on the content dismisses it.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;

import com.bumptech.glide.Glide;

/**
 * <p>
 * 提示弹窗
 *
 *
 */
public class ForestTipDialog extends AppCompatDialog {


    public TextView tvTitle;
    public TextView tvTip;
    public ImageView ivClose;
    public ImageView ivIcon;

    public Context mContext;

    public ForestTipDialog(Context context) {
         this(context, 0);
     }

    public ForestTipDialog(Context context, int themeResId) {
        super(context, R.style.mdialog);
        mContext = context;
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_forest_tip, null);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvTip =  mView.findViewById(R.id.tv_tip);
        ivClose =  mView.findViewById(R.id.iv_close);
        ivIcon =  mView.findViewById(R.id.iv_icon);
        // The whole content view is the click target, not only ivClose, so any tap on the dialog
        // closes it.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindows();
        // The view is inflated with a null parent and has no layout params until setContentView
        // attaches it, so initSize must run after that call.
        initSize(mView);
    }

    private void initWindows() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private void initSize(View view) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The width leaves 80dp of total margin. For example, on a 1080px screen at density 3 the
        // width is 1080 - 240 = 840px.
        lp.width = screenWidth - ScreenUtils.dp2px(mContext, 80.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
    }

    /**
     * true selects the tip_yg title, text and icon, and false selects the tip_hd ones. The icon is
     * loaded into ivIcon through Glide.
     */
    public void setData(boolean isSunlight) {
        tvTitle.setText(isSunlight ? R.string.tip_title_yg : R.string.tip_title_hd);
        tvTip.setText(isSunlight ? R.string.tip_yg : R.string.tip_hd);
        Glide.with(mContext).load(isSunlight ? R.mipmap.tip_yg : R.mipmap.tip_hd).into(ivIcon);
    }
}
