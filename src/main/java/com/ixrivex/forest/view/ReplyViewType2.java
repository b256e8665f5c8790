/*
 * Reply row with an avatar and one picture; tapping the picture opens PhotoViewActivity with that
 * single picture, using the preview link as given and the link without its query as the full
 * image.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.activity.PhotoViewActivity;
import com.ixrivex.forest.service.beans.PictureBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/*
      回复图片
 */

public class ReplyViewType2 extends LinearLayout {
    public Context mContext;
    public View view;
    public CircleImageView ivIcon;
    public RoundImageView2 ivPhoto;
    public String photo;

    public ReplyViewType2(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_reply_type2, null);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivPhoto = view.findViewById(R.id.iv_photo);


        ivPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until setData has stored a link.
                if (TextUtils.isEmpty(photo)) {
                    return;
                }
                List<PictureBean> list = new ArrayList<>();
                PictureBean pictureBean = new PictureBean();
                pictureBean.setPreviewLink(photo);
                // Example: "a.jpg?w=200" gives "a.jpg"; a link without "?" is used whole.
                int i = photo.indexOf("?");
                // 原图地址为去掉查询参数后的链接
                pictureBean.setLink(i >= 0 ? photo.substring(0, i) : photo);
                list.add(pictureBean);


                PhotoViewActivity.start(mContext, list, 0);
            }
        });


        addView(view);
    }

    public void setData(String iconUrl, String data) {
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(mContext).load(iconUrl)
                    .placeholder(R.mipmap.test)
                    .into(ivIcon);
        }

        if (!TextUtils.isEmpty(data)) {
            // Kept so the click handler has the link; empty data keeps the previous one.
            photo = data;
            Glide.with(mContext).load(data)
                    .placeholder(R.mipmap.test)
                    .into(ivPhoto);
        }
    }
}
