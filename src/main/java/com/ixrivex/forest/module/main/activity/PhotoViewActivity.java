/*
 * Shows a list of pictures passed in the launching intent as swipeable full-screen pages, starting
 * at a chosen index, with a one-based "n/total" indicator. The start overloads put the list, the
 * index and optional flags into extras. doBusiness reads them back, and initFragments builds one
 * PhotoView2Fragment per picture link, attaches them to the DragViewPager and keeps the pager's
 * current show view matched to the page on screen. Releasing a dragged picture closes the screen
 * with the exit transition, and the optional save button loads the current page's link as a bitmap
 * and passes it to SaveViewUtil.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.adapter.PhotoView2Fragment;
import com.ixrivex.forest.util.ViewPagerAdapter;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.util.SaveViewUtil;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.witget.DragViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.RequestBuilder;
import com.hw.ycshareelement.YcShareElement;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    public DragViewPager viewPager;
    @BindView(R.id.indicator)
    public TextView indicator;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.tv_is_default)
    public TextView tvIsDefault;


    /**
     * Pictures read from the intent, in page order; index i of this list is page i of the pager.
     */
    public List<PictureBean> pictureBeans;
    /**
     * Zero-based page opened first; stays 0 when the extra is absent. It only feeds the first
     * indicator text; later updates use the listener's own position argument.
     */
    public int position;
    /**
     * Shows the save button when true, and is also required for tvIsDefault to appear; false when
     * the extra is missing.
     */
    public boolean save;
    /**
     * When true, tvIsDefault is hidden whatever save and the user setting say.
     */
    public boolean hideInfo;

    /**
     * Same order as pictureBeans, so a pager index picks both the fragment and its picture.
     */
    public List<BaseFragment> mFragments;
    public ViewPagerAdapter mAdapter;

    /**
     * Leaves isSave and hideInfo unset, so both stay false in the opened screen. The list is cast
     * to ArrayList, so the caller must pass an ArrayList or the cast throws ClassCastException.
     */
    public static void start(Context mContext, List<PictureBean> pictureBeans, int position) {
        Intent starter = new Intent(mContext, PhotoViewActivity.class);
        starter.putParcelableArrayListExtra("pictureBeans", (ArrayList<? extends Parcelable>) pictureBeans);
        starter.putExtra("position", position);
        mContext.startActivity(starter);
    }

    /**
     * Same as the three-argument form plus the save flag; hideInfo stays false.
     */
    public static void start(Context mContext, List<PictureBean> pictureBeans, int position, boolean isSave) {
        Intent starter = new Intent(mContext, PhotoViewActivity.class);
        starter.putParcelableArrayListExtra("pictureBeans", (ArrayList<? extends Parcelable>) pictureBeans);
        starter.putExtra("position", position);
        starter.putExtra("isSave", isSave);
        mContext.startActivity(starter);
    }

    /**
     * Sets every option the screen reads.
     */
    public static void start(Context mContext, List<PictureBean> pictureBeans, int position, boolean isSave, boolean hideInfo) {
        Intent starter = new Intent(mContext, PhotoViewActivity.class);
        starter.putParcelableArrayListExtra("pictureBeans", (ArrayList<? extends Parcelable>) pictureBeans);
        starter.putExtra("position", position);
        starter.putExtra("isSave", isSave);
        starter.putExtra("hideInfo", hideInfo);
        mContext.startActivity(starter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that initFragments later dereferences.
        ButterKnife.bind(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        // Each extra is read only when present, so a missing one keeps its field default: a null
        // list, 0, false, false.
        if (getIntent() != null) {
            if (getIntent().hasExtra("pictureBeans")) {
                pictureBeans = getIntent().getParcelableArrayListExtra("pictureBeans");
                Log.e("pictureBeans==", pictureBeans.toString());
            }
            if (getIntent().hasExtra("position")) {
                position = getIntent().getIntExtra("position", 0);
            }
            if (getIntent().hasExtra("isSave")) {
                save = getIntent().getBooleanExtra("isSave", false);
            }
            if (getIntent().hasExtra("hideInfo")) {
                hideInfo = getIntent().getBooleanExtra("hideInfo", false);
            }

        }
        initFragments();

    }




    /**
     * Needs pictureBeans set and the views bound, since it dereferences both straight away.
     */
    private void initFragments() {

        mFragments = new ArrayList<>();
        for (int i = 0; i < pictureBeans.size(); i++) {
            PhotoView2Fragment photoViewFragment = PhotoView2Fragment.getInstance(pictureBeans.get(i).getLink());
            mFragments.add(photoViewFragment);
        }

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        // Drag callbacks: a plain tap does nothing, while releasing a dragged picture finishes
        // with the shared-element exit transition.
        viewPager.setIAnimClose(new DragViewPager.IAnimClose() {
            @Override
            public void onPictureClick() {

            }

            @Override
            public void onPictureRelease(View v) {
                PhotoViewActivity.this.finishAfterTransition();
            }
        });

        // The index is shown one-based; opening at position 2 of 5 pictures passes 3 and 5 to the
        // viewpager_indicator format.
        String str = getString(R.string.viewpager_indicator, position + 1, mAdapter.getCount());
        indicator.setText(str);

        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(position);
        // 1.得到当前显示的photoView
        Fragment item = mAdapter.getItem(viewPager.getCurrentItem());
        View view = item.getView();

        // 2.设置进去
        viewPager.setCurrentShowView(view);

        // Keeps up to six pages on each side alive, so neighbouring fragment views still exist
        // when setCurrentView asks for them.
        viewPager.setOffscreenPageLimit(6);

        // Scrolling and page selection both refresh the current show view, so the drag handling
        // follows whichever page is current.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("viewpager1==", position + "");
                setCurrentView();

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("viewpager2==", position + "");
                String str = getString(R.string.viewpager_indicator, position + 1, mAdapter.getCount());
                indicator.setText(str);
                // 当页面切换的时候需要设置一下 PhotoView
                setCurrentView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                Log.e("viewpager3==", state + "");

            }
        });

        // Only exactly one picture hides the indicator; any other count, including zero, shows it.
        if (pictureBeans.size() == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        ivSave.setVisibility(save ? View.VISIBLE : View.GONE);
        if (hideInfo) {
            tvIsDefault.setVisibility(View.GONE);
        } else {
            // Shown only when hideInfo is false, save is true and UserUtils.getIsDefaultIdolIcon()
            // returns true.
            tvIsDefault.setVisibility(save && UserUtils.getIsDefaultIdolIcon()
                    ? View.VISIBLE : View.GONE);
        }
        addIcon(tvIsDefault, R.mipmap.tishi);

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item current at click time, not the opening position. Glide loads the
                // bitmap asynchronously and saving happens only when onResourceReady fires.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(PhotoViewActivity.this).asBitmap();
                requestBuilder.load(pictureBeans.get(viewPager.getCurrentItem()).getLink());
                requestBuilder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        SaveViewUtil.saveBitmap(PhotoViewActivity.this, resource);
                    }
                });
            }
        });

        // Lets YcShareElement start the shared-element transition once the pager and views are set
        // up.
        YcShareElement.postStartTransition(getActivity());
    }

    /**
     * Maps the pager's current index to its fragment through the adapter and gives that fragment's
     * view to the pager.
     */
    private void setCurrentView() {

        View view = mAdapter.getItem(viewPager.getCurrentItem()).getView();
        // 2.交给ViewPager去设置
        viewPager.setCurrentShowView(view);

    }

    private void addIcon(TextView textView, int resId) {
        // 在文字左侧设置一个12dp大小的图标
        Drawable tag = ContextCompat.getDrawable(this, resId);
        // setCompoundDrawables draws with the drawable's own bounds, so the 12dp square must be
        // set first or the icon gets no size.
        tag.setBounds(0, 0, ScreenUtils.dp2px(this, 12), ScreenUtils.dp2px(this, 12));
        textView.setCompoundDrawables(tag, null, null, null);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_photo_view;
    }


}
