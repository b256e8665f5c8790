/*
 * LinearLayout that inflates a single text field. When the keyboard's send action fires, it hides
 * the keyboard and passes the trimmed text to an OnSendClick callback. Unlike the dialog fragment,
 * it also sends empty text and does not clear the field.
 */
package com.ixrivex.forest.view;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;

public class YcAddPbView extends LinearLayout {
    public Context mContext;
    public View view;
    public EditText etPb;
    public OnSendClick onSendClick;

    public void setOnSendClick(OnSendClick onSendClick) {
        this.onSendClick = onSendClick;
    }

    public YcAddPbView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Runs after addView, which gives the child default layout params; the child then fills the
     * width and wraps its height.
     */
    private void initSize() {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_yc_add_pb, null);
        etPb = view.findViewById(R.id.et_pb);
        etPb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    flag = true;
                    // mContext must be an Activity for this cast to succeed.
                    hideSystemSoftKeyboard((Activity) mContext);
                    if (onSendClick != null) {
                        onSendClick.onSend(etPb.getText().toString().trim());
                    }
                }
                // Returns true only for the send action, so other actions keep their default
                // handling.
                return flag;
            }
        });
        addView(view);
        initSize();
    }

    public interface OnSendClick {
        void onSend(String msg);
    }

    public void hideSystemSoftKeyboard(Activity activity) {
        // Uses the field's window token, so the field must be attached to a window;
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was forced open.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPb.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
