/*
 * Shows idol categories as swipeable tabs, each page an IdolChooseFragment built from a numeric
 * id. doBusiness creates and subscribes the presenter, shows a loading indicator and requests the
 * category list. The presenter answers through getTypeSuccess, getTypeError or getTypeFailed, and
 * each of these closes the indicator. On success, fixed tabs are put ahead of the server
 * categories, then initFragments builds the fragments, the adapter and the tab styling. onDestroy
 * unsubscribes the presenter.
 */
package com.ixrivex.forest.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.contract.IdolChooseContract;
import com.ixrivex.forest.module.main.adapter.FragmentAdapter;
import com.ixrivex.forest.module.main.fragment.IdolChooseFragment;
import com.ixrivex.forest.module.presenter.IdolChoosePresenter;
import com.ixrivex.forest.service.beans.IdolTypeBean;

import java.util.ArrayList;
import java.util.List;

public class IdolChooseActivity extends BaseActivity implements IdolChooseContract.IdolChooseView {

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_search)
    public TextView tvSearch;

    /**
     * Created in doBusiness and checked for null in onDestroy before unsubscribing.
     */
    public IdolChoosePresenter mIdolChoosePresenter;

    public List<BaseFragment> mFragments;
    public FragmentAdapter mAdapter;

    /**
     * Page ids for the fixed tabs, passed to IdolChooseFragment in the same list as the server
     * category ids.
     */
    public final int MINE = 10014;
    public final int RECOMMEND = 10015;

    /**
     * Stays false unless the launching intent carries a true hasMine extra, so start(Context)
     * never produces the "我的" tab.
     */
    public boolean hasMine;

    public static void start(Context context, boolean hasMine) {
        Intent intent = new Intent(context, IdolChooseActivity.class);
        intent.putExtra("hasMine", hasMine);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, IdolChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_idol_choose;
    }

    @Override
    public void doBusiness(Context context) {
        setStatusHeight(viewStatus, R.color.mainColor);
        setAndroidNativeLightStatusBar((Activity) context, false);

        // Reading the flag only when the extra exists keeps the default false for launches without
        // it.
        if (getIntent() != null && getIntent().hasExtra("hasMine")) {
            hasMine = getIntent().getBooleanExtra("hasMine", false);
        }

        mIdolChoosePresenter = new IdolChoosePresenter(context, this);
        // subscribe here is paired with unSubscribe in onDestroy.
        mIdolChoosePresenter.subscribe();
        showLoading(context);

        mIdolChoosePresenter.getType();
    }

    @OnClick({R.id.view_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.tv_search:
                IdolSearchActivity.start(IdolChooseActivity.this);
                break;
        }
    }

    @Override
    public void getTypeSuccess(List<IdolTypeBean> list) {
        closeLoading();

        // Titles and ids are parallel lists, and index i gives page i's title and fragment id. For
        // example, hasMine true with categories A and B gives titles 我的, 推荐, A, B and ids 10014,
        // 10015, A's id, B's id.
        List<String> strings = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();

        if (hasMine) {
            strings.add("我的");
            ids.add(MINE);
        }

        strings.add("推荐");
        ids.add(RECOMMEND);

        // A null or empty list still leaves the fixed tabs, so the pager always has at least the
        // 推荐 page.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getValue());
                ids.add(list.get(i).getId());
            }
        }

        initFragments(strings, ids);
    }

    @Override
    public void getTypeError(String message) {
        closeLoading();

        showToast(message);
    }

    @Override
    public void getTypeFailed(String message) {
        closeLoading();

        showToast(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mIdolChoosePresenter) {
            mIdolChoosePresenter.unSubscribe();
        }
    }

    private void initFragments(List<String> strings, List<Integer> ids) {
        // The order of the titles array must match mFragments, so that tab i labels page i.
        String[] titles = strings.toArray(new String[strings.size()]);

        mFragments = new ArrayList<>();

        for (int i = 0; i < ids.size(); i++) {
            mFragments.add(IdolChooseFragment.getInstance(ids.get(i)));
        }

        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        viewPager.setAdapter(mAdapter);

        viewPager.setCurrentItem(0);
        // One less than the tab count keeps every page alive once created: with four tabs the
        // limit is 3, so swiping back does not rebuild fragments.
        viewPager.setOffscreenPageLimit(strings.size() - 1);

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
                // The selected tab gets a custom TextView in the main colour. applyDimension with
                // the pixel unit returns 18 unchanged, so the size set is 18sp.
                TextView textView = new TextView(getActivity());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(R.color.mainColor));
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view returns an unselected tab to its default title look.
                tab.setCustomView((View) null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tabs are created from the adapter's page titles, so their labels come from the titles
        // array.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < strings.size(); i++) {
            tabLayout.getTabAt(i);
        }
    }

}
