/*
 * A full-width card that previews one picture next to the idol's avatar, with a delete button. The
 * constructor builds the views first and then loads the preview, because initPic needs ivPhoto.
 * Tapping the photo opens PhotoViewActivity on a list holding just this picture, at index 0.
 * Deletion is reported through OnDeleteClick and is left entirely to the host.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.activity.PhotoViewActivity;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.util.UserUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class YcPhotoView extends LinearLayout {

    public Context mContext;
    public View view;
    public ImageView ivDelete;
    public ImageView ivPhoto;
    public ImageView ivIcon;
    public PictureBean pictureBean;


    /**
     * Runs after addView, because the layout was inflated without a parent and only gets params
     * when it is added.
     */
    private void initSize() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int itemHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = itemHeight;
        view.setLayoutParams(params);
    }

    private void initView() {

        view = LayoutInflater.from(mContext).inflate(R.layout.view_yc_photo, null);
        ivDelete = view.findViewById(R.id.iv_delete);
        ivPhoto = view.findViewById(R.id.iv_photo);
        ivIcon = view.findViewById(R.id.iv_icon);
        Glide.with(mContext).load(UserUtils.getIdolAvatar()).into(ivIcon);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteClick != null) {
                    onDeleteClick.onDelete();
                }
            }
        });

        ivPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A one-item list, so the photo viewer starts at position 0 and shows only this
                // picture.
                List imgPathList = new ArrayList<>();
                imgPathList.add(pictureBean);
                PhotoViewActivity.start(mContext, imgPathList, 0);
            }
        });
        addView(view);
        initSize();
    }

    public OnDeleteClick onDeleteClick;

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public interface OnDeleteClick {
        void onDelete();
    }


    public YcPhotoView(Context context, PictureBean bean) {
        super(context);
        this.mContext = context;
        this.pictureBean = bean;
        initView();
        // Must follow initView, which creates ivPhoto.
        initPic();
    }

    private void initPic() {
        // With no bean, or with an empty preview link, ivPhoto keeps whatever the layout gives it
        // and nothing is loaded.
        if (pictureBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(pictureBean.getPreviewLink())) {
            Glide.with(mContext).load(pictureBean.getPreviewLink()).into(ivPhoto);
        }
    }
}
