/*
 * Shows one sent text entry as a read-only row. The layout is inflated, the idol avatar from
 * UserUtils goes into the icon, and the text is rendered with emoji through EmojiUtil. Clicks on
 * the delete icon and on the row body go to listeners set after construction.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.UserUtils;

import com.bumptech.glide.Glide;

public class YcTextView extends LinearLayout {
    public Context mContext;
    public View view;
    public ImageView ivDelete;
    public TextView tvContent;
    public RelativeLayout rl;
    public ImageView ivIcon;
    public String text;
    public OnDeleteClick onDeleteClick;
    public OnItemClickListener onItemClickListener;

    public YcTextView(Context context, String text) {
        super(context);
        this.mContext = context;
        // The text must be set before initView, which reads it to fill tvContent.
        this.text = text;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_yc_addtext, null);
        ivDelete = view.findViewById(R.id.iv_delete);
        tvContent = view.findViewById(R.id.tv_content);
        rl = view.findViewById(R.id.rl);
        ivIcon = view.findViewById(R.id.iv_icon);
        Glide.with(mContext).load(UserUtils.getIdolAvatar()).into(ivIcon);
        tvContent.setText(EmojiUtil.getEmotionContent(mContext, tvContent, text));
        // Listeners are optional; a click before one is set does nothing.
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteClick != null) {
                    onDeleteClick.onDelete();
                }
            }
        });
        // Row clicks go to onItemClickListener, which is separate from the delete listener.
        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick();
                }
            }
        });
        // The inflated layout becomes the only child of this LinearLayout; it was inflated without
        // a parent, so addView gives it default layout params.
        addView(view);
    }


    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public interface OnDeleteClick {
        void onDelete();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
