/*
 * Shows one category of mood choices in a five-column grid. getInstance packs the category title
 * and the full mood list into arguments, onCreateView unpacks them, and doBusiness sets up the
 * grid and fills it with the beans whose category name equals that title. A tap on a bean is
 * forwarded through the adapter to the listener set with setOnMoodChooseListener.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.adapter.MoodChooseAdapter;
import com.ixrivex.forest.service.beans.MoodBean;

import java.util.ArrayList;
import java.util.List;

public class MoodChooseFragment extends BaseFragment {

    @BindView(R.id.rv_mood)
    public RecyclerView rvMood;

    public String type;
    public MoodChooseAdapter moodChooseAdapter;
    public GridLayoutManager gridLayoutManager;
    public List<MoodBean> moodBeans = new ArrayList<>();
    public List<MoodBean> showData = new ArrayList<>();
    public MoodChooseFragment.OnMoodChooseListener onMoodChooseListener;

    public static MoodChooseFragment getInstance(String title, List<MoodBean> list){
        MoodChooseFragment fragment = new MoodChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The cast requires callers to pass an ArrayList; any other List implementation fails here
        // with a ClassCastException.
        bundle.putParcelableArrayList("moodBeans", (ArrayList<MoodBean>) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mood_choose;
    }

    @Override
    public void fetchData() {
    }

    /**
     * showData is cleared and refilled in place, never replaced, so the list handed to the adapter
     * on the first call is the same object filled on later calls. For example, with type "Happy"
     * and beans in categories Happy, Sad, Happy, showData holds the first and third.
     */
    private void initData(){
        showData.clear();
        for (int i = 0; i < moodBeans.size(); i++) {
            MoodBean moodBean = moodBeans.get(i);
            if (TextUtils.equals(type, moodBean.getCategoryName())) {
                showData.add(moodBean);
            }
        }
        if(moodChooseAdapter == null){
            moodChooseAdapter = new MoodChooseAdapter(getActivity(), showData);
            moodChooseAdapter.setOnChooseListener(new MoodChooseAdapter.OnChooseListener() {
                @Override
                public void onChoose(MoodBean moodBean) {
                    // The listener is optional; without one, choices are ignored.
                    if(onMoodChooseListener != null) {
                        onMoodChooseListener.onChoose(moodBean);
                    }
                }
            });
            rvMood.setAdapter(moodChooseAdapter);
        }else{
            moodChooseAdapter.notifyDataSetChanged();
        }
    }

    private void initR(){
        gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rvMood.setLayoutManager(gridLayoutManager);
        rvMood.setNestedScrollingEnabled(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        initR();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the fragment is not yet added, type stays null and moodBeans keeps its empty list, so
        // initData then shows nothing.
        if(isAdded()){
            type = getArguments().getString("title");
            moodBeans = getArguments().getParcelableArrayList("moodBeans");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public interface OnMoodChooseListener{
        void onChoose(MoodBean moodBean);
    }

    public void setOnMoodChooseListener(MoodChooseFragment.OnMoodChooseListener onMoodChooseListener) {
        this.onMoodChooseListener = onMoodChooseListener;
    }
}
