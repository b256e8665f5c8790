/*
 * Shows a collapsing header over a list. The cover image loads sharp into the front view and
 * blurred behind it. While the app bar scrolls, the sharp cover fades with the position of the
 * play row between two fixed distances, and the title fades in near the top. The list is filled
 * with twenty blank message beans.
 */
package com.ixrivex.forest.module.main.activity;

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
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.module.main.adapter.MessageAdapter;
import com.ixrivex.forest.service.beans.MessageDetailsBean;
import com.ixrivex.forest.util.AppBarStateChangeListener;
import com.ixrivex.forest.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

public class Test2Activity extends BaseActivity {
  @BindView(R.id.iv_background)
  public ImageView ivBg;
  @BindView(R.id.iv_background_cover)
  public ImageView ivBgCover;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.appbar)
  public AppBarLayout appbar;
  @BindView(R.id.rl_play)
  public RelativeLayout rlPlay;
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  public MessageAdapter mAdapter;
  public List<MessageDetailsBean> mData = new ArrayList<>();
  /**
   * The pixel range over which the cover fades, from 85dp up to 200dp; both values are set in
   * initData before the offset listener is registered.
   */
  public int deltaDistance;
  public int minDistance;

  public LinearLayoutManager linearLayoutManager;

  @Override
  public int bindLayout() {
    return R.layout.activity_test2;
  }

  public String coverUrl = "https://gank.io/images/02eb8ca3297f4931ab64b7ebd7b5b89c";

  @Override
  public void doBusiness(Context mContext) {
    initData();
    //添加 AppBarStateChangeEvent 监听
    appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout) {
        // With dp2px giving 170 for 85dp and 400 for 200dp, the delta is 230. A top of 400 gives
        // alpha 1 (255), 285 gives 0.5 (127), and 170 gives 0. A top below 170 goes negative and
        // is clamped to 0 on the next lines.
        float alpha = (float) (rlPlay.getTop() - minDistance) / deltaDistance;
        Log.e("alpha==", (int) (alpha * 255) + "");
        ivBgCover.setImageAlpha(Math.max(0, Math.min(255, (int) ((alpha * 255)))));
        // The title fades in over the last fifth of the range: alpha 0.1 gives title alpha 0.5,
        // and alpha 0 gives 1.
        if (alpha < .2f) {
          setLeftTitleAlpha(1 - alpha / .2f);
        } else {
          setLeftTitleAlpha(0);
        }
      }

      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // Collapsing forces the title fully opaque, whatever the last offset computed.
        if (state == State.COLLAPSED) {
          setLeftTitleAlpha(1);
        }
      }
    });

    //初始化数据相关，不重要

    initRecycleView(mContext);
    //初始化 测试数据相关，不重要
    initTestData();
  }

  public void initData() {
    Glide.with(this).load(coverUrl)
        .into(ivBgCover);
    // Same URL, blurred with radius 25 and sampling 1 for the background behind the sharp cover.
    Glide.with(this)
        .load(coverUrl)
        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
        .into(ivBg);
    minDistance = ScreenUtils.dp2px(this, 85);
    deltaDistance = ScreenUtils.dp2px(this, 200) - minDistance;
  }

  private void setLeftTitleAlpha(float alpha) {
  }

  private void initRecycleView(Context mContext) {
    linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
  }

  private void initTestData() {
    // Twenty empty beans give the list enough rows to scroll the app bar through its whole range.
    for (int i = 0; i < 20; i++) {
      MessageDetailsBean activityEntity = new MessageDetailsBean();
      mData.add(activityEntity);
    }
    mAdapter = new MessageAdapter(this, mData);
    recyclerView.setAdapter(mAdapter);
  }
}
