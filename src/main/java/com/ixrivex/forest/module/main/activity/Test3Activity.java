/*
 * Wires a three-title tab bar to a ViewPager through FragmentAdapter, using the same title array
 * for both. The tab listener is added before setupWithViewPager. A selected tab is drawn as a
 * custom 18sp TextView in the main color, and an unselected tab drops its custom view so that it
 * returns to default rendering. The offscreen limit keeps every page but the current one alive.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.adapter.FragmentAdapter;
import com.ixrivex.forest.module.main.adapter.TestAdapter;

import java.util.ArrayList;
import java.util.List;

public class Test3Activity extends BaseActivity {

  @BindView(R.id.tabs)
  public TabLayout tabLayout;
  @BindView(R.id.viewPager)
  public ViewPager viewPager;

  public FragmentAdapter mAdapter;
  public List<BaseFragment> mFragments;
  public String[] mTabs = {"周榜", "月榜", "总榜"};
  public TestAdapter testAdapter;

  /**
   * 初始化Fragment集合、ViewPager与TabLayout
   */
  private void initFragments() {
    mFragments = new ArrayList<>();
    for (String mTab : mTabs) {
    }

    mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTabs);
    viewPager.setAdapter(mAdapter);
    viewPager.setCurrentItem(0);
    // With three titles the limit is 2, so all pages stay loaded while swiping.
    viewPager.setOffscreenPageLimit(mTabs.length - 1);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {

      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        TextView tabView = new TextView(getActivity());
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tabView.setTextColor(getResources().getColor(R.color.mainColor));
        tabView.setText(tab.getText());
        tabView.setGravity(Gravity.CENTER);
        tab.setCustomView(tabView);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        // Removing the custom view returns the tab to its default text, so only the selected tab
        // shows the larger colored label.
        tab.setCustomView((View) null);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    tabLayout.setupWithViewPager(viewPager);

    for (int i = 0; i < mTabs.length; i++) {
      tabLayout.getTabAt(i);
    }
  }

  @Override
  public int bindLayout() {
    return R.layout.activity_test3;
  }

  @Override
  public void doBusiness(Context mContext) {
    initFragments();
  }
}
