package com.ixrivex.forest.module.main.adapter;

import androidx.fragment.app.FragmentManager;

import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.util.ViewPagerAdapter;

import java.util.List;

/**
 * ViewPagerAdapter whose pages are titled by the same index of titles (shown by a TabLayout set
 * up with the pager). The titles are kept by reference. A notify after the list is refilled
 * replaces every page with the list's fragment at its index.
 */
public class FragmentAdapter extends ViewPagerAdapter {

    public String[] titles;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
