/*
 * Shows a collapsing header over a list, with a blurred and an unblurred copy of the same remote
 * image behind the app bar. The unblurred cover fades in as the app bar scrolls. doBusiness first
 * runs initData, which starts both image loads and computes the pixel thresholds. It then
 * registers the offset listener that reads those thresholds, and finally sets up the RecyclerView
 * with twenty placeholder rows. fetchData does nothing, so no list data comes from the network.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.adapter.MessageAdapter;
import com.ixrivex.forest.service.beans.MessageDetailsBean;
import com.ixrivex.forest.util.AppBarStateChangeListener;
import com.ixrivex.forest.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseFragment {
    /**
     * Backing list handed to MessageAdapter. initTestData appends to it each time it runs.
     */
    public List<MessageDetailsBean> mData = new ArrayList<>();

    public static TestFragment getInstance() {
        return new TestFragment();
    }

    @BindView(R.id.iv_background)
    public ImageView ivBg;

    @BindView(R.id.iv_background_cover)
    public ImageView ivBgCover;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.rl_bottom2)
    public RelativeLayout rlBottom2;


    @BindView(R.id.appbar)
    public AppBarLayout appbar;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.rl_play)
    public RelativeLayout rlPlay;

    public String coverUrl =
            "https://gank.io/images/02eb8ca3297f4931ab64b7ebd7b5b89c";
    /**
     * Pixel values set in initData. At minDistance (85dp) the cover is fully transparent;
     * deltaDistance (200dp minus 85dp) is the span over which it becomes fully opaque.
     */
    public int minDistance;
    public int deltaDistance;
    public MessageAdapter mAdapter;
    public LinearLayoutManager linearLayoutManager;

    private void initRecycleView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initTestData(){
        // Adds twenty default-constructed beans so the list has rows to scroll.
        for (int i=0;i<20;i++){
            MessageDetailsBean bean =new MessageDetailsBean();
            mData.add(bean);
        }
        mAdapter=new MessageAdapter(getActivity(),mData);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        initData();
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the collapsed state is handled here; other states leave the title as the
                // offset callback last set it.
                if (state == State.COLLAPSED) {
                    setLeftTitleAlpha(255);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {
                //根据滚动比例设置遮罩图透明度
                float offsetRatio = (float) (rlPlay.getTop() - minDistance) / deltaDistance;
                // offsetRatio is 0 when rlPlay's top sits at minDistance and 1 when it is
                // deltaDistance further down. For example, halfway gives 0.5 and alpha (int)127.5
                // = 127. A top above minDistance gives a negative ratio, clamped to 0, and a top
                // past the span is clamped to 255.
                int alpha = Math.max(0, Math.min(255, (int) (255 * offsetRatio)));
                Log.e("alpha==", alpha + "");
                ivBgCover.setImageAlpha(alpha);

                //比例低于0.2时渐变左侧标题
                if (offsetRatio < 0.2f) {
                    // Maps a ratio from 0 to 0.2 onto 1 down to 0; for example, 0.1 gives 0.5. A
                    // negative ratio such as -0.2 gives 2.
                    setLeftTitleAlpha(1 - offsetRatio / 0.2f);
                } else {
                    setLeftTitleAlpha(0);
                }

            }
        });

        // The layout manager is set before initTestData attaches the adapter.
        initRecycleView(mContext);
        initTestData();


    }

    @Override
    public void fetchData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_test2;
    }

    public void initData() {
        Glide.with(this).load(coverUrl)
                .into(ivBgCover);

        Glide.with(this)
                .load(coverUrl)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 1)))
                .into(ivBg);


        // Both thresholds are converted to pixels because rlPlay.getTop() reports pixels.
        minDistance = ScreenUtils.dp2px(getActivity(), 85.0F);
        deltaDistance = ScreenUtils.dp2px(getActivity(), 200.0F) - minDistance;


    }

    private void setLeftTitleAlpha(float alphaPercent) {
    }
}
