/*
 * Shows a centered dialog that displays a code given to the constructor, with its content 80dp
 * narrower than the screen. The copy button hands that code to AppUtils.copyMsg and then closes
 * the dialog, and the close icon only closes it. Back presses and outside touches do not close it.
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

import androidx.annotation.NonNull;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.ScreenUtils;

public class WxDialog extends AppCompatDialog{
    public Context mContext;
    public String wxCode;
    public TextView tvName;
    public TextView tvCopy;
    public ImageView ivClose;

    public WxDialog(@NonNull Context context, String wxCode) {
        super(context, R.style.mdialog);
        mContext = context;
        this.wxCode = wxCode;
        initView();
    }

    /**
     * Screen width minus 80dp, with a wrapped height; for example, 1080px at density 3 gives
     * 840px.
     */
    private void initSize(View view) {
        int i = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = i - ScreenUtils.dp2px(mContext, 80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wx, null);
        tvName = view.findViewById(R.id.tv_name);
        tvCopy = view.findViewById(R.id.tv_copy);
        ivClose = view.findViewById(R.id.iv_close);
        // Shows the code exactly as passed in; a null code leaves the field empty.
        tvName.setText(wxCode);
        setContentView(view);
        // Only the two buttons can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindows();
        // Must follow setContentView, which gives the inflated view the layout params that
        // initSize changes.
        initSize(view);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.copyMsg(mContext, wxCode);
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void initWindows() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }
}
