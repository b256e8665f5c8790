/*
 * Reply row with an avatar and emoji text. In setData, every nickname placeholder becomes "@" plus
 * the name from UserUtils before the emoji are rendered.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.UserUtils;

import com.bumptech.glide.Glide;

/*
     @爱豆昵称 xxxx（我@你）
        xxxxx（我回复你）
 */
public class ReplyViewType1 extends LinearLayout {
    public Context mContext;
    public View view;
    public CircleImageView ivIcon;
    public TextView tvData;

    public ReplyViewType1(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_reply_type1, null);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvData = view.findViewById(R.id.tv_info);
        addView(view);
    }

    /**
     * Empty arguments leave the previous avatar or text in place, which matters when a row is
     * reused.
     */
    public void setData(String iconUrl, String data) {
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(mContext).load(iconUrl)
                    .placeholder(R.mipmap.test)
                    .into(ivIcon);
        }

        if (!TextUtils.isEmpty(data)) {
            if (data.contains("@[爱豆昵称]")) {
                // replace swaps every occurrence, not just the first.
                data = data.replace("@[爱豆昵称]", ("@" + UserUtils.getIdolNickName()));

            }

            if (data.contains("@[我的昵称]")) {
                data = data.replace("@[我的昵称]", ("@" + UserUtils.getNickName()));
            }
            tvData.setText(EmojiUtil.getEmotionContent(mContext, tvData, data));
        }
    }
}
