/*
 * The constructor inflates dialog_release and wires its three buttons. Release hands the listener
 * the MoodTypeBean passed in without checking it for null, the role-play button calls onYc, and
 * cancel only dismisses. The window is set up after setContentView. A back press or an outside
 * touch closes the dialog without calling the listener.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.MoodTypeBean;

/**
 * <p>
 * 发布选择弹窗
 *
 * Bottom chooser between posting a mood, which hands back the MoodTypeBean given at construction,
 * and role-play. Either choice closes the dialog before the listener runs.
 */
public class ReleaseDialog extends AppCompatDialog {

    public Context mContext;
    /**
     * This is held from construction and passed back unchanged on every release click; the dialog
     * itself never reads it.
     */
    public MoodTypeBean moodTypeBean;
    public TextView tvRelease;
    public TextView tvYc;
    public TextView tvCancel;
    public OnBtnClickListener onBtnClickListener;

    public ReleaseDialog(Context context, MoodTypeBean moodTypeBean) {
        super(context, R.style.mdialog);
        this.mContext = context;
        this.moodTypeBean = moodTypeBean;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_release, null);
        tvRelease = v.findViewById(R.id.tv_release);
        tvYc = v.findViewById(R.id.tv_yc);
        tvCancel = v.findViewById(R.id.tv_cancel);
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBtnClickListener != null) {
                    // The listener is read at click time, so it can be set at any point before the
                    // user taps.
                    onBtnClickListener.onRelease(moodTypeBean);
                }
            }
        });
        tvYc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBtnClickListener != null) {
                    onBtnClickListener.onYc();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has no callback, so the caller cannot tell it apart from a back press or
                // an outside touch.
                dismiss();
            }
        });
        setContentView(v);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The window setup comes last, once the content is in place; the height then wraps
        // whatever dialog_release inflates to.
        initWindows();
    }

    private void initWindows() {
        // 从底部弹出，宽度占满
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // setAttributes is what makes the window take up the edited width, height and gravity.
        window.setAttributes(layoutParams);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onRelease(MoodTypeBean data);

        void onYc();
    }
}
