/*
 * Shows one image, given by URL, in a SubsamplingScaleImageView that can zoom to large scales.
 * getInstance stores the URL in the fragment arguments, and onCreateView reads it before the base
 * class builds the view. doBusiness has Glide download the image to a local file, and only when
 * that file is ready does it hand the file path to the view and set the zoom limits.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class PhotoViewFragment extends BaseFragment {
    @BindView(R.id.image)
    public SubsamplingScaleImageView image;

    public String url;

    /**
     * Passing the URL through the arguments bundle keeps it when the fragment is recreated.
     */
    public static PhotoViewFragment getInstance(String url){
        PhotoViewFragment fragment=new PhotoViewFragment();
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness(Context mContext) {

        // The image is downloaded as a File rather than decoded as a bitmap, because
        // SubsamplingScaleImageView loads it from a file path itself.
        Glide.with(mContext).download((Object) url).into(new SimpleTarget<File>(){
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure only the default handling runs, so the view stays empty.
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(final File resource, Transition<? super File> transition) {
                image.setImage(ImageSource.uri(resource.getAbsolutePath()));
                // Allows zoom up to 15 times, and the custom minimum scale type takes the lowest
                // scale from the view's own minimum-scale setting.
                image.setMaxScale(15.0f);
                image.setZoomEnabled(true);
                image.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading url here, before BaseFragment creates the view, makes it available to
        // doBusiness.
        if (isAdded()){
            url=getArguments().getString("url");
        }
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_photo_view;
    }

    /**
     * Left empty because all loading happens in doBusiness.
     */
    @Override
    public void fetchData() {

    }
}
