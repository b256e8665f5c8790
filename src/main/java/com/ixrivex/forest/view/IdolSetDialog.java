/*
 * Modal dialog that asks for a name and hands the trimmed text back through OnSetListener, with
 * its title chosen by type (0 gives one question, any other value the other). The constructor
 * builds everything through initView, which inflates the layout, wires the two buttons, attaches
 * the content and then sizes the window and the card. A caller sets the listener after
 * construction and before the user taps save. Back presses and outside touches are disabled, so
 * only the cancel and save buttons close it.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ToastUtil;

public class IdolSetDialog extends AppCompatDialog {
    public TextView tvCancel;
    public TextView tvSave;
    public EditText et;
    /**
     * Optional; doSet skips the callback while this is null.
     */
    public OnSetListener onSetListener;
    public interface OnSetListener {
        /**
         * Receives the trimmed, non-empty input together with the type the dialog was built with,
         * so one listener can serve both question variants.
         */
        void onSet(String s, int type);
    }
    public Context mContext;
    public TextView tvTitle;
    public int type;
    public IdolSetDialog(Context context, int type) {
        super(context, R.style.mdialog);
        mContext = context;
        this.type = type;
        initView();
    }

    /**
     * Empty or whitespace-only input shows a toast and leaves the dialog open; otherwise it
     * dismisses first and then calls the listener, e.g. "  Ann " arrives as "Ann".
     */
    private void doSet() {
        String s = et.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showToast(mContext, "请输入称呼");
            return;
        }
        dismiss();
        if (onSetListener != null) {
            onSetListener.onSet(s, type);
        }
    }

    private void initSize(View view) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The card spans the screen minus 80dp, e.g. on a 1080px-wide screen where 80dp is 240px
        // it is 840px wide.
        layoutParams.width = screenWidth - ScreenUtils.dp2px(mContext, 80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    private void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_idol_set, null);
        tvTitle = root.findViewById(R.id.tv_title);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvSave = root.findViewById(R.id.tv_save);
        et = root.findViewById(R.id.et_input);
        if (type == 0) {
            tvTitle.setText("我叫爱豆什么？");
        } else {
            tvTitle.setText("爱豆叫我什么?");
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSet();
            }
        });
        // Attaching root gives it layout params; initSize must run after this because a view
        // inflated with a null parent has none before it is added.
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindows();
        initSize(root);
    }

    private void initWindows() {
        //初始化窗口信息
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // WRAP_CONTENT lets the window follow the card width that initSize sets, centred on
        // screen.
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    public void setOnSetListener(OnSetListener onSetListener) {
        this.onSetListener = onSetListener;
    }
}
