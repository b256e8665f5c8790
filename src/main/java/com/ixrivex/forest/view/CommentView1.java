/*
 * A full-width bar that shows two labels (tvChat, tvEmoji) and reports taps through
 * OnItemViewClickListener. Taps on the comment and emoji areas both call onCommentClick, and the
 * share area calls onShareClick. setData sets only the labels whose text is non-empty.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;

public class CommentView1 extends LinearLayout {

    public Context mContext;
    public View view;

    public TextView tvChat,tvEmoji;
    /**
     * The three areas receive the click handlers set up in initView.
     */
    public LinearLayout llComment,llEmoji,llShare;

    public OnItemViewClickListener onItemViewClickListener;

    public CommentView1(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and added to this view later, so its layout
        // params come from addView.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_comment1, null);
        tvChat = view.findViewById(R.id.tv_chat);
        tvEmoji = view.findViewById(R.id.tv_emoji);
        llComment = view.findViewById(R.id.ll_comment);
        llEmoji = view.findViewById(R.id.ll_emoji);
        llShare = view.findViewById(R.id.ll_share);

        llComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) onItemViewClickListener.onCommentClick();
            }
        });

        // The emoji area reports the same onCommentClick as the comment area, so the listener
        // cannot tell the two apart.
        llEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) onItemViewClickListener.onCommentClick();
            }
        });

        llShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) onItemViewClickListener.onShareClick();
            }
        });

        addView(view);

        // initSize must run after addView. Until then the parentless view has no layout params,
        // and initSize would read null.
        initSize();
    }

    /**
     * A null or empty value leaves the label's current text, so it cannot clear a label.
     */
    public void setData(String chat, String emoji) {
        if (!TextUtils.isEmpty(chat)) tvChat.setText(chat);
        if (!TextUtils.isEmpty(emoji)) tvEmoji.setText(emoji);
    }

    /**
     * 高度36dp  宽度铺满
     */
    private void initSize() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = ScreenUtils.dp2px(mContext, 36.0F);
        view.setLayoutParams(params);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public interface OnItemViewClickListener {
        void onCommentClick();

        void onShareClick();
    }
}
