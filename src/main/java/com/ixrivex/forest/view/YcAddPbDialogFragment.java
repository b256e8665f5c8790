/*
 * Bottom-sheet dialog with one text field, optionally prefilled with msg, that passes the trimmed
 * text to an OnSendClickListener when the keyboard's send action fires, then hides the keyboard
 * and closes. onCreateDialog builds the BottomSheetDialog from mContext, and onCreateView inflates
 * the layout, focuses the field and asks for the keyboard on that dialog's window. A text watcher
 * shows a warning toast once the length reaches maxLength. The fragment registers with the default
 * EventBus in onCreateView and unregisters in onDestroy.
 */
package com.ixrivex.forest.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.SoftKeyboardUtils;
import com.ixrivex.forest.util.ToastUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class YcAddPbDialogFragment extends BottomSheetDialogFragment {
    public EditText etContent;
    public Context mContext;
    public View view;
    /**
     * The watcher only compares the text length against this value; nothing here stops the user
     * from typing past it.
     */
    public int maxLength = 100;
    /**
     * maxLength minus the current text length, recomputed on every change.
     */
    public int leftLength;
    public OnSendClickListener onSendClickListener;
    public String msg;

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public YcAddPbDialogFragment() {
    }

    /**
     * With these constructors mContext is set before attach; the no-argument form relies on
     * onAttach to fill it.
     */
    public YcAddPbDialogFragment(Context context) {
        mContext = context;
    }

    public YcAddPbDialogFragment(Context context, String msg) {
        mContext = context;
        this.msg = msg;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context given to the constructor takes precedence over the one the fragment is
        // attached to.
        if (mContext == null) {
            mContext = context;
        }
    }

    @NonNull
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // mContext is set by this point, because onAttach runs before the dialog is created.
        return new BottomSheetDialog(mContext, R.style.mdialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated from mContext instead of the supplied inflater, with no parent.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yc_pb_text, null);
        etContent = view.findViewById(R.id.et_pb);
        if (!TextUtils.isEmpty(msg)) {
            etContent.setText(msg);
        }
        // Focuses the field and shows the keyboard on the dialog's own window.
        showSoftInputFromWindow(getActivity(), etContent);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the send action is consumed; any other action returns false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    flag = true;

                    // Whitespace-only input such as "   " trims to empty, so a toast is shown, the
                    // listener is not called and the dialog stays open.
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtil.showToast(mContext,"请输入文字");
                        return  true;
                    }
                    String content = etContent.getText().toString().trim();
                    if (onSendClickListener != null) {
                        onSendClickListener.onSend(content);
                    }

                    // mContext must be an Activity here, or the cast throws ClassCastException.
                    SoftKeyboardUtils.hideSystemSoftKeyboard((Activity) mContext, etContent);
                    dismiss();
                }
                return flag;
            }
        });

        initView(view);
        setCancelable(true);
        // The isRegistered check in onDestroy covers a fragment that is destroyed before this line
        // ever runs.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View view) {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With maxLength 100, typing the 100th character gives leftLength 0 and shows the
                // toast, and every further change at or above 100 shows it again.
                leftLength = maxLength - etContent.getText().length();
                if (leftLength <= 0) {
                    showToast(mContext.getString(R.string.input_tip2));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void showToast(String str) {
        ToastUtil.showToast(mContext, str);
    }

    /**
     * Receives the trimmed text, which the fragment has checked is not empty.
     */
    public interface OnSendClickListener {
        void onSend(String msg);
    }

    /**
     * 当弹出键盘的时候让用户立即可编辑
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field is made focusable before requestFocus, which would otherwise not take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // getDialog() is non-null here because the dialog is created before the view.
        // ALWAYS_VISIBLE shows the keyboard when the window gains focus, and ADJUST_RESIZE shrinks
        // the window so the field stays above the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
