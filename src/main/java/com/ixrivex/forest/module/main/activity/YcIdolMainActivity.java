/*
 * Shows two pages in a MyViewPager, a YcIdolFragment at index 0 and a YcMineFragment at index 1,
 * under a two-tab header that follows the pager. The start page comes from an optional "position"
 * int extra, and any value other than 0 opens page 1. Tab taps call changeTab, which restyles the
 * tabs and moves the pager. onPageSelected sends pager changes, including swipes, back into
 * changeTab.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.fragment.YcIdolFragment;
import com.ixrivex.forest.module.main.fragment.YcMineFragment;
import com.ixrivex.forest.util.ViewPagerAdapter;
import com.ixrivex.forest.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class YcIdolMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;
    @BindView(R.id.view_tab1)
    public View viewTab1;
    @BindView(R.id.ll_tab1)
    public LinearLayout llTab1;
    @BindView(R.id.tv_tab2)
    public TextView tvTab2;
    @BindView(R.id.view_tab2)
    public View viewTab2;
    @BindView(R.id.ll_tab2)
    public LinearLayout llTab2;
    @BindView(R.id.view_rule)
    public View viewRule;
    @BindView(R.id.viewpager)
    public MyViewPager viewpager;

    /**
     * Stays 0 when the extra is absent, so the plain start(Context) opens page 0.
     */
    public int position;//0偶像 1我的
    public List<BaseFragment> fragments;

    public static void start(Context context) {
        context.startActivity(new Intent(context, YcIdolMainActivity.class));

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_idol_main;
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, YcIdolMainActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusHeight(viewStatus);
        // Example: an extra of 5 gives position 5, and the check below turns it into page 1.
        if(getIntent()!=null){
            if(getIntent().hasExtra("position")){
                position = getIntent().getIntExtra("position",0);
            }
        }
        // Only 0 and 1 exist as pages, so any other value is folded to 1 before it reaches the
        // pager.
        initFragment(position==0?0:1);
    }

    /**
     * 选择tab
     *
     * @param position
     */
    private void changeTab(int position) {
        // Values other than 0 or 1 fall through with no effect. The chosen tab gets 18sp black
        // text and a visible indicator, and the other gets 16sp gray text with an INVISIBLE
        // indicator that still keeps its space.
        switch (position) {
            case 0:
                tvTab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvTab1.setTextColor(ContextCompat.getColor(YcIdolMainActivity.this, R.color.text_black));
                tvTab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvTab2.setTextColor(ContextCompat.getColor(YcIdolMainActivity.this, R.color.text_gray));
                viewTab1.setVisibility(View.VISIBLE);
                viewTab2.setVisibility(View.INVISIBLE);
                // If the pager was not on this page, this fires onPageSelected, which calls
                // changeTab again; that second setCurrentItem targets the current item, so
                // ViewPager reports no new selection and the loop stops.
                viewpager.setCurrentItem(0);
                break;
            case 1:
                tvTab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tvTab2.setTextColor(ContextCompat.getColor(YcIdolMainActivity.this, R.color.text_black));
                tvTab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvTab1.setTextColor(ContextCompat.getColor(YcIdolMainActivity.this, R.color.text_gray));

                viewTab2.setVisibility(View.VISIBLE);
                viewTab1.setVisibility(View.INVISIBLE);
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Builds a new fragment list each time it runs and gives it to a new adapter.
     */
    private void initFragment(int position) {
        fragments = new ArrayList();
        fragments.add(YcIdolFragment.getInstance());
        fragments.add(YcMineFragment.getInstance());

        viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The listener is added before setCurrentItem, so an initial page of 1 fires
        // onPageSelected and styles the tabs. For page 0 no selection change happens, and the tabs
        // keep their starting look.
        viewpager.addOnPageChangeListener(this);
        viewpager.setCurrentItem(position);
        viewpager.setNoScroll(false);
        // With only two pages, a limit of 1 keeps both fragments' views alive while either one is
        // shown.
        viewpager.setOffscreenPageLimit(1);
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        // Each selected page, whether swiped or set in code, restyles the matching tab.
        changeTab(index);
    }

    @OnClick({R.id.view_back, R.id.ll_tab1, R.id.ll_tab2, R.id.view_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.ll_tab1:
                changeTab(0);
                break;
            case R.id.ll_tab2:
                changeTab(1);
                break;
            case R.id.view_rule:
                // Opens the language rules web page in CommonWebViewActivity with a fixed title.
                CommonWebViewActivity.start(this, "https://appapi-dev.fanapp.example/h5/CLanguageRules", "语C规则");
                break;
        }
    }

}
