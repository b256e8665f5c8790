/*
 * Shows a bottom sheet for picking a mood, with one tab and one swipeable page per category. Each
 * page is a MoodChooseFragment given its category name and the full mood list. It needs the
 * two-argument constructor: the context feeds the dialog and the tab views, and the MoodTypeBean
 * drives the pages, so an instance built without them closes at once. Pages are rebuilt on every
 * onCreateView. A mood picked on any page goes to the listener set with setOnMoodChooseListener,
 * read at the moment of the choice.
 */
package com.ixrivex.forest.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.adapter.FragmentAdapter;
import com.ixrivex.forest.module.main.fragment.MoodChooseFragment;
import com.ixrivex.forest.service.beans.MoodBean;
import com.ixrivex.forest.service.beans.MoodTypeBean;
import com.ixrivex.forest.util.ScreenUtils;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 心情选择弹窗
 */
public class MoodChooseDialogFragment extends BottomSheetDialogFragment {

    public Context mContext;
    public MoodTypeBean moodTypeBean;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<BaseFragment> mFragments = new ArrayList<>();
    public FragmentAdapter mAdapter;
    public MoodChooseDialogFragment.OnMoodChooseListener onMoodChooseListener;


    /**
     * The only way mContext and moodTypeBean get values; both stay null after the no-argument
     * constructor.
     */
    public MoodChooseDialogFragment(Context context, MoodTypeBean moodTypeBean) {
        this.mContext = context;
        this.moodTypeBean = moodTypeBean;
    }

    public MoodChooseDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the fragment manager, the sheet has lost the moods and the listener that
        // its host gave it: it closes, and the host builds a new one when asked again.
        if (moodTypeBean == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context from the constructor rather than the fragment's own, with the same
        // sheet style as MoodChooseDialog.
        return new BottomSheetDialog(mContext, R.style.mdialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (moodTypeBean == null) {
            // No content is built for a sheet that onCreate has already dismissed.
            return null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mood_choose_new, null);
        viewPager = view.findViewById(R.id.viewPager);
        // The dialog is shown again after a dismiss (showMoodChoose), with new pages: the pager
        // must not restore the old ones, which were destroyed with the dismissed dialog.
        viewPager.setSaveEnabled(false);
        tabLayout = view.findViewById(R.id.tabLayout);
        initFragments(moodTypeBean.getCategoryNames(), moodTypeBean.getMoodTypes());
        return view;
    }

    private void initFragments(List<String> categoryNames, List<MoodBean> moodBeans){
        // Passed to the adapter alongside the fragments, index for index, in category order.
        final String[] titles = categoryNames.toArray(new String[categoryNames.size()]);
        // A fresh list on every build, so pages from an earlier view are not kept alongside the
        // new ones.
        mFragments = new ArrayList<>();
        for (int i = 0; i < categoryNames.size(); i++) {
            String categoryName = categoryNames.get(i);
            MoodChooseFragment fragment = MoodChooseFragment.getInstance(categoryName, moodBeans);
            fragment.setOnMoodChooseListener(new MoodChooseFragment.OnMoodChooseListener() {
                @Override
                public void onChoose(MoodBean moodBean) {
                    if(onMoodChooseListener!=null){
                        onMoodChooseListener.onMoodChoose(moodBean);
                    }
                }
            });
            mFragments.add(fragment);
        }

        // Pages are attached through the child fragment manager, which ties their lifetime to this
        // fragment.
        mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, titles);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // Keeps every page alive once created: with 4 categories the limit is 3, so no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(categoryNames.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Creates the tabs from the pager's adapter, so it must run after setAdapter, and the loop
        // below can only style tabs that exist by then.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < categoryNames.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(mContext);
                //设置tab中item 字体的大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 13, getResources().getDisplayMetrics()));
                textView.setText(tab.getText());
                textView.setWidth(ScreenUtils.dp2px(getActivity(), 80));
                textView.setHeight(ScreenUtils.dp2px(getActivity(), 32));
                textView.setGravity(Gravity.CENTER);
                //选中第一个
                if (i == 0) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_mood_choose));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.text_gray));
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_mood_unchoose));
                }
                tab.setCustomView(textView);
            }
        }

        // Restyles tabs on every change of selection and assumes each custom view is the TextView
        // set above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_mood_choose));
                    tab.setCustomView(textView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_mood_unchoose));
                    tab.setCustomView(textView);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public interface OnMoodChooseListener{
        void onMoodChoose(MoodBean moodBean);
    }

    /**
     * May be called before or after the sheet is shown, because the page callbacks read the field
     * at the moment of the choice.
     */
    public void setOnMoodChooseListener(MoodChooseDialogFragment.OnMoodChooseListener onMoodChooseListener) {
        this.onMoodChooseListener = onMoodChooseListener;
    }
}
