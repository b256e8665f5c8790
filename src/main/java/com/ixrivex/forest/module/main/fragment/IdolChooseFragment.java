/*
 * Shows an IdolInfoView for one category inside the fragment's llMain container. The category id
 * travels in the argument bundle set by getInstance. onCreateView copies it into categoryId, and
 * fetchData then builds the view with it.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.view.IdolInfoView;

public class IdolChooseFragment extends BaseFragment {
    @BindView(R.id.ll_main)
    public LinearLayout llMain;

    public int categoryId;
    public IdolInfoView mIdolInfoView;

    public static IdolChooseFragment getInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        IdolChooseFragment fragment = new IdolChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_idol_choose;
    }

    @Override
    public void fetchData() {
        // The view is built with true, the category id, false and an empty string; only categoryId
        // varies per fragment.
        mIdolInfoView = new IdolInfoView(getActivity()
                , true
                , categoryId
                , false, "");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mIdolInfoView.setLayoutParams(params);
        // llMain is null before binding or after unbind, and then nothing is added.
        if (llMain != null && mIdolInfoView != null) {
            llMain.addView(mIdolInfoView);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (isAdded()) {

            // Needs the bundle from getInstance; a fragment created any other way has no
            // arguments, and this call fails.
            this.categoryId = getArguments().getInt("categoryId");

        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
