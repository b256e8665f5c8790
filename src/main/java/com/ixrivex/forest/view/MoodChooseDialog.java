/*
 * Shows a bottom sheet for picking a mood: a row of category tabs above a five-column grid of the
 * moods in the chosen category. The constructor inflates the layout and builds both parts at once,
 * so the MoodTypeBean must be complete when it is passed in. Tapping a category refilters showData
 * and marks only that tab as chosen. Tapping a mood forwards it to the listener, which may be set
 * any time after construction.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.adapter.MoodChooseAdapter;
import com.ixrivex.forest.service.beans.MoodBean;
import com.ixrivex.forest.service.beans.MoodTypeBean;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 心情选择弹窗
 */
public class MoodChooseDialog extends BottomSheetDialog {

    public Context mContext;
    public MoodTypeBean moodTypeBean;
    public LinearLayout llType;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public MoodChooseAdapter moodChooseAdapter;
    /**
     * Cleared and refilled in place by changeData and never reassigned, so the list handed to the
     * adapter when it is created is the one that later changes.
     */
    public List<MoodBean> showData = new ArrayList<>();
    public MoodChooseDialog.OnEmojiChooseListener onEmojiChooseListener;

    public MoodChooseDialog(Context context, MoodTypeBean moodTypeBean) {
        super(context, R.style.mdialog);
        this.mContext = context;
        this.moodTypeBean = moodTypeBean;
        initView();
    }

    /**
     * Adds one MoodTypeView per category name, in list order, and marks index 0 as chosen. It then
     * fills the grid with that first category. With a null or empty name list, no tab is added and
     * no adapter is ever set.
     */
    private void initData(){
        if(moodTypeBean.getCategoryNames()!=null && moodTypeBean.getCategoryNames().size()>0){
            for (int i=0; i<moodTypeBean.getCategoryNames().size(); i++){
                MoodTypeView typeView = new MoodTypeView(mContext, moodTypeBean);
                typeView.setData(moodTypeBean.getCategoryNames().get(i), i==0);
                typeView.setOnTypeClickListener(new MoodTypeView.OnTypeClickListener() {
                    @Override
                    public void onChoose(String type) {
                        changeData(type);
                        // Relies on llType holding exactly these views in category order, so child
                        // j is the tab for name j. With names ["A","B"] and "B" tapped, child 1 is
                        // chosen and child 0 is cleared.
                        for (int j=0; j< moodTypeBean.getCategoryNames().size(); j++){
                            MoodTypeView typeView = (MoodTypeView) llType.getChildAt(j);
                            if(typeView.getType().equals(type)){
                                typeView.setChoose(true);
                            }else{
                                typeView.setChoose(false);
                            }
                        }
                    }
                });
                llType.addView(typeView);
            }
            changeData(moodTypeBean.getCategoryNames().get(0));
        }
    }

    private void initR(){
        gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Keeps the moods whose category name equals type, in their original order. TextUtils.equals
     * treats two nulls as equal, so a null type matches moods with no category.
     */
    private void changeData(String type){
        showData.clear();
        for (int i=0; i<moodTypeBean.getMoodTypes().size(); i++){
            MoodBean itemMoodImage = moodTypeBean.getMoodTypes().get(i);
            if(TextUtils.equals(type, itemMoodImage.getCategoryName())){
                showData.add(itemMoodImage);
            }
        }

        if(moodChooseAdapter==null){
            moodChooseAdapter = new MoodChooseAdapter(mContext, showData);
            moodChooseAdapter.setOnChooseListener(new MoodChooseAdapter.OnChooseListener() {
                @Override
                public void onChoose(MoodBean itemMoodImage) {
                    // Read at tap time, so a listener set after construction still receives
                    // choices; without one, the tap is dropped.
                    if(onEmojiChooseListener!=null){
                        onEmojiChooseListener.onEmojiChoose(itemMoodImage);
                    }
                }
            });
            recyclerView.setAdapter(moodChooseAdapter);
        }else{
            moodChooseAdapter.notifyDataSetChanged();
        }
    }

    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mood_choose, null);
        llType = view.findViewById(R.id.ll_type);
        recyclerView = view.findViewById(R.id.recycleView);
        // The views are looked up first. initR must then give the grid its layout manager before
        // initData, whose first changeData call sets the adapter.
        setContentView(view);
        initR();
        initData();
    }

    public interface OnEmojiChooseListener{
        void onEmojiChoose(MoodBean moodBean);
    }

    public void setOnEmojiChooseListener(MoodChooseDialog.OnEmojiChooseListener onEmojiChooseListener) {
        this.onEmojiChooseListener = onEmojiChooseListener;
    }
}
