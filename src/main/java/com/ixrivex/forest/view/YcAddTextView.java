/*
 * An inline text-input bar that sends trimmed text, with your own and your idol's @-mentions
 * turned into fixed placeholders. The constructor inflates the layout and wires the views. The
 * emoji button does not open anything here; it only tells the host through
 * OnSendClick.onEmojiClick. The host can reach the field through getEtContent, for example to
 * insert emoji. Mentions added through AddAtDialog are appended as plain text.
 */
package com.ixrivex.forest.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;

import com.bumptech.glide.Glide;

public class YcAddTextView extends LinearLayout {
    public Context mContext;
    public View view;
    public ImageView ivEmoji;
    public ImageView ivAt;
    public ImageView ivIcon;
    public EditText etContent;

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_yc_add_text, null);
        ivAt = view.findViewById(R.id.iv_at);
        ivEmoji = view.findViewById(R.id.iv_emoji);
        etContent = view.findViewById(R.id.et_content);
        ivIcon = view.findViewById(R.id.iv_icon);
        Glide.with(mContext).load(UserUtils.getIdolAvatar()).into(ivIcon);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSend = false;
                // Only the send action is consumed. Empty text shows a toast. Otherwise the
                // keyboard is hidden whether or not a listener is set, and the placeholders are
                // applied only when one is.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    isSend = true;
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtil.showToast(mContext, "请输入文字");
                        return true;
                    }
                    hideSystemSoftKeyboard((Activity) mContext);
                    if (onSendClick != null) {
                        String content = etContent.getText().toString().trim();
                        // Your own nickname is replaced before the idol's, so when the texts
                        // overlap, your mention wins.
                        String nickName1 = "@" + UserUtils.getMyNickName();
                        String nickName2 = "@" + UserUtils.getIdolNickName();
                        // Both your own and the idol mentions are turned into placeholders.
                        // replace swaps every occurrence of each name: with your nickname Ann,
                        // "hi @Ann @Bob" becomes "hi @[我的昵称] @Bob".
                        if (content.contains(nickName1)) {
                            content = content.replace(nickName1, "@[我的昵称]");
                        }
                        if (content.contains(nickName2)) {
                            content = content.replace(nickName2, "@[爱豆昵称]");
                        }
                        onSendClick.onSend(content);
                    }
                }
                return isSend;
            }
        });
        ivAt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDialog();
            }
        });
        // Emoji handling is left to the host, and the tap does nothing when no listener is set.
        ivEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendClick != null) {
                    onSendClick.onEmojiClick();
                }
            }
        });
        // Wiring is finished before the inflated layout is added as this view's only child.
        addView(view);
    }

    public AddAtDialog addAtDialog;

    /**
     * Creates the mention dialog once and reuses it. Each choice appends "@" plus a nickname to
     * the trimmed text, without emoji rendering, and moves the cursor to the end, so "hi " with
     * nickname Bo becomes "hi@Bo".
     */
    private void showAddDialog() {
        if (addAtDialog == null) {
            addAtDialog = new AddAtDialog(mContext);
            addAtDialog.setOnAtClickListener(new AddAtDialog.OnAtClickListener() {
                @Override
                public void onAddIdol() {
                    etContent.setText(etContent.getText().toString().trim() + "@" + UserUtils.getIdolNickName());
                    Editable editable = etContent.getText();
                    if (editable instanceof Spannable) {
                        Spannable sp = editable;
                        Selection.setSelection(sp, editable.length());
                    }
                }

                @Override
                public void onAddMine() {
                    etContent.setText(etContent.getText().toString().trim() + "@" + UserUtils.getMyNickName());
                    Editable editable = etContent.getText();
                    if (editable instanceof Spannable) {
                        Spannable sp = editable;
                        Selection.setSelection(sp, editable.length());
                    }
                }
            });
        }
        addAtDialog.show();
    }

    public YcAddTextView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public EditText getEtContent() {
        return etContent;
    }

    /**
     * 隐藏输入法键盘
     */
    public void hideSystemSoftKeyboard(Activity context) {
        // Uses etContent's window token, so it only works while the field is attached to a window.
        // HIDE_NOT_ALWAYS leaves open a keyboard the user opened explicitly.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void setOnSendClick(OnSendClick onSendClick) {
        this.onSendClick = onSendClick;
    }

    public OnSendClick onSendClick;

    public interface OnSendClick {
        void onSend(String content);

        void onEmojiClick();
    }
}
