package com.ixrivex.forest.module.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixrivex.forest.base.BaseFragment;

import java.util.List;

/**
 * Pages are the given fragments in list order, titled by the same index of titles (shown by a
 * TabLayout set up with the pager). Both are kept by reference.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragment> fragments;
    public String[] titles;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
