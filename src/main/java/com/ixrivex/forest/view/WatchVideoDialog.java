/*
 * A centered, cancelable dialog with a title, a remaining-count label built from leftTime, and a
 * watch button. Tapping the button calls the OnVideoClickListener, if one is set, and then
 * dismisses the dialog. setTitle and upDateNumber change the heading and the count after
 * construction.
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
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;

public class WatchVideoDialog extends AppCompatDialog {

    public Context mContext;
    public TextView tvWatch;
    public TextView tv;
    public TextView tvNumber;
    public int leftTime;
    public OnVideoClickListener onVideoClickListener;

    public WatchVideoDialog(Context context, int leftTime) {
        this(context, 0, leftTime);
    }

    public WatchVideoDialog(Context context, int themeResId, int leftTime) {
        super(context, R.style.mdialog);
        this.mContext = context;
        this.leftTime = leftTime;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_watch_video, null);
        tvWatch = v.findViewById(R.id.tv_watch);
        tv = v.findViewById(R.id.tv);
        tvNumber = v.findViewById(R.id.tv_number);
        // The label is a fixed prefix followed by leftTime, so a value of 3 shows the prefix
        // followed by 3.
        tvNumber.setText("今日剩余观看次数：" + leftTime);
        tvWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing. With no listener set, the button only closes the dialog.
                if (onVideoClickListener != null) {
                    onVideoClickListener.onWatchClick();
                }
                dismiss();
            }
        });
        setContentView(v);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindows();
        initSize(v);
    }

    /**
     * Runs after setContentView, because the inflated view has no LayoutParams until it is
     * attached. Its width is the screen width minus 80 dp.
     */
    private void initSize(View v) {
        int width = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width - ScreenUtils.dp2px(mContext, 80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        v.setLayoutParams(layoutParams);
    }

    private void initWindows() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * A String argument resolves to this overload rather than Dialog.setTitle(CharSequence), so
     * the text goes into the layout's tv view, not the window title.
     */
    public void setTitle(String s) {
        tv.setText(s);
    }

    /**
     * Keeps the leftTime field in step with the label. Nothing else is refreshed.
     */
    public void upDateNumber(int number){
        leftTime=number;
        tvNumber.setText("今日剩余观看次数：" + number);
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public interface OnVideoClickListener {
        void onWatchClick();
    }

}
