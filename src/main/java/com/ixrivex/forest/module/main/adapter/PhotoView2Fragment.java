/*
 * Shows one image, given by URL, in a zoomable PhotoView, and closes the hosting activity when the
 * image is tapped. getInstance stores the URL in the fragment arguments, and onCreateView copies
 * it into url before the base class builds the view. doBusiness then loads it with Glide and
 * attaches the close handler.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.activity.PhotoViewActivity;

import com.bumptech.glide.Glide;

public class PhotoView2Fragment extends BaseFragment {
    @BindView(R.id.iv)
    public PhotoView image;

    public String url;

    /**
     * Keeping the URL in the arguments bundle lets it survive the fragment being recreated by the
     * system.
     */
    public static PhotoView2Fragment getInstance(String url){
        PhotoView2Fragment fragment=new PhotoView2Fragment();
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness(Context mContext) {
        Glide.with(mContext).load(url).into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前界面
                ((PhotoViewActivity)getActivity()).finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // url is set before delegating to BaseFragment, so it is ready by the time doBusiness
        // loads it.
        if (isAdded()){
            url=getArguments().getString("url");
        }
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_photo_view2;
    }

    /**
     * Nothing to fetch; the image is loaded in doBusiness.
     */
    @Override
    public void fetchData() {

    }
}
