/*
 * A full-width bar with one comment label and two tap areas, reporting through
 * OnItemViewClickListener. The comment area calls onCommentClick and the share area calls
 * onShareClick, and each does nothing while no listener is set. setData changes the label only for
 * non-empty text.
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

public class CommentView2 extends LinearLayout {

    public Context mContext;
    public View view;

    public TextView tvComment;
    public LinearLayout llComment, llShare;

    public OnItemViewClickListener onItemViewClickListener;

    public CommentView2(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent, so it receives layout params only when addView
        // attaches it below.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_comment2, null);
        tvComment = view.findViewById(R.id.tv_comment);
        llComment = view.findViewById(R.id.ll_comment);
        llShare = view.findViewById(R.id.ll_share);

        llComment.setOnClickListener(new OnClickListener() {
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

        // initSize reads view's layout params, which exist only after addView. Calling it earlier
        // would hand initSize null.
        initSize();
    }

    /**
     * A null or empty comment keeps the label's current text.
     */
    public void setData(String comment) {
        if (!TextUtils.isEmpty(comment)) tvComment.setText(comment);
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
