/*
 * A full-width bar with only a share area, whose tap calls onShareClick on the listener, if one is
 * set. It has no text to set.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;

public class CommentView3 extends LinearLayout {

    public Context mContext;
    public View view;

    public LinearLayout llShare;

    public OnItemViewClickListener onItemViewClickListener;

    public CommentView3(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The parentless inflate leaves the view without layout params until addView.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_comment3, null);
        llShare = view.findViewById(R.id.ll_share);

        llShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) onItemViewClickListener.onShareClick();
            }
        });

        addView(view);

        // initSize comes after addView, because only then does view have layout params to change.
        initSize();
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

    /**
     * The single callback is the share tap, the only area with a handler.
     */
    public interface OnItemViewClickListener {
        void onShareClick();
    }
}
