/*
 * The constructor stores the name and count and then builds everything at once. It inflates
 * dialog_plant_finish, fills the label, wires the share and close buttons, and makes the dialog
 * cancellable by back press or an outside touch. Last, it sizes the window and then the content
 * view. The share button passes the listener the count string exactly as it was given, and it
 * dismisses the dialog whether or not a listener is set.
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

/**
 * <p>
 * 种树完成弹窗
 *
 * Shows the finished tree as name*count. The share button hands the count back to the listener,
 * which requests the certificate, and then closes the dialog.
 */
public class PlantFinishDialog extends AppCompatDialog {

    public Context mContext;
    public TextView tvTree;
    public TextView tvShare;
    public ImageView ivClose;
    public String treeName;
    public String treeNum;
    public OnShareListener onShareListener;

    public PlantFinishDialog(Context context, String treeName, String treeNum) {
        super(context, R.style.mdialog);
        this.mContext = context;
        // Both are set before initView, which fills the label from them.
        this.treeName = treeName;
        this.treeNum = treeNum;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_plant_finish, null);
        tvTree = v.findViewById(R.id.tv_tree);
        tvShare = v.findViewById(R.id.tv_share);
        ivClose = v.findViewById(R.id.iv_close);
        // For name "Oak" and count "3" the label reads "Oak*3"; a null value appears as the text
        // "null".
        tvTree.setText(treeName + "*" + treeNum);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareListener != null) {
                    onShareListener.onShareClick(treeNum);
                }
                // Dismissing comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(v);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindows();
        // This has to follow setContentView: the view was inflated with no parent, so it gets
        // layout params only once it is added to the dialog's content.
        initSize(v);
    }

    private void initSize(View v) {
        int width = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // On a 1080px-wide screen at density 3, 80dp is 240px, so the card is 840px wide, leaving
        // 40dp on each side.
        layoutParams.width = width - ScreenUtils.dp2px(mContext, 80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        v.setLayoutParams(layoutParams);
    }

    private void initWindows() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window wraps its content, so the width that initSize sets on the content view
        // decides how wide the dialog is.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public interface OnShareListener {
        void onShareClick(String treeNum);
    }
}
