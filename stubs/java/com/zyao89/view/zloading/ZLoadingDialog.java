// Stand-in for ZLoading 1.2.0 (not served): a Dialog showing a ProgressBar and the hint text.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builder over one Dialog, like the library: the setters return the builder, show() builds the
 * dialog on first use. The duration only paces the library's own drawings, so it is not used.
 */
public class ZLoadingDialog {

    private final Context mContext;
    private Dialog mDialog;
    private Integer mLoadingColor;
    private String mHintText;
    private float mHintTextSize = -1;
    private Integer mHintTextColor;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    private Integer mDialogBackgroundColor;

    public ZLoadingDialog(Context context) {
        mContext = context;
    }

    /**
     * The chosen style is ignored here and a plain ProgressBar spinner is always shown, unlike
     * ZLoading, which draws the animation that the Z_TYPE names.
     */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        mLoadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        mHintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sp) {
        mHintTextSize = sp;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        mHintTextColor = color;
        return this;
    }

    public ZLoadingDialog setDurationTime(double percent) {
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        mDialogBackgroundColor = color;
        return this;
    }

    public Dialog show() {
        if (mDialog == null) {
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (24 * mContext.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            ProgressBar progressBar = new ProgressBar(mContext);
            if (mLoadingColor != null) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(mLoadingColor));
            }
            layout.addView(progressBar);
            if (mHintText != null) {
                TextView hint = new TextView(mContext);
                hint.setText(mHintText);
                if (mHintTextSize != -1) {
                    hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHintTextSize);
                }
                if (mHintTextColor != null) {
                    hint.setTextColor(mHintTextColor);
                }
                layout.addView(hint);
            }
            mDialog = new Dialog(mContext);
            mDialog.setContentView(layout);
            if (mDialogBackgroundColor != null) {
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mDialogBackgroundColor));
            }
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        }
        mDialog.show();
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
