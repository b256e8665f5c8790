/*
 * Supplies the banner's pages: each page is an ImageView built in code, filling its parent with
 * centre-crop scaling, and onBindView loads that entry's picUrl into it with Glide.
 */
package com.ixrivex.forest.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrivex.forest.service.beans.BannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * One full-size picture (BannerBean.picUrl) per page. Clicks are set on the Banner by the caller.
 */
public class HomeBannerAdapter extends BannerAdapter<BannerBean, BannerImageHolder> {
    /**
     * Glide is started from this context rather than from the holder's view.
     */
    public Context mContext;

    public HomeBannerAdapter(Context context, List<BannerBean> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT on both axes plus CENTER_CROP fills the whole page, cropping the picture's
        // edges when its ratio differs.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
        Glide.with(mContext).load(data.getPicUrl()).into(holder.imageView);
    }
}
