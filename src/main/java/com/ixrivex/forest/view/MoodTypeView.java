/*
 * Shows one mood-type chip: the constructor inflates view_mood_type into this LinearLayout and
 * routes taps on its inner text view to the listener. setData stores the title in type, shows it
 * and applies the chosen or unchosen style. setChoose restyles the chip without changing its text.
 * A tap reports whatever type was last stored, which stays null until setData runs.
 */
package com.ixrivex.forest.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.MoodTypeBean;

/**
 * A single selectable mood-type chip. The title passed to setData is the value handed back through
 * OnTypeClickListener when the chip is tapped.
 */
public class MoodTypeView extends LinearLayout {
    public Context mContext;
    public MoodTypeBean moodTypeBean;
    public TextView tvType;
    public String type;
    public OnTypeClickListener onTypeClickListener;
    public MoodTypeView(Context context, MoodTypeBean moodTypeBean) {
        super(context);
        mContext = context;
        this.moodTypeBean = moodTypeBean;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_mood_type,null);
        tvType = view.findViewById(R.id.tv_type);
        tvType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTypeClickListener!=null){
                    onTypeClickListener.onChoose(type);
                }
            }
        });
        addView(view);
    }

    public String getType(){
        // Null and empty titles both come back as an empty string, so callers of this getter never
        // get null.
        if ((TextUtils.isEmpty(type))){
            return "";
        }
        return type;
    }

    public void setChoose(boolean isChosen){
        // Chosen means white text on shape_mood_choose, and unchosen means text_gray on
        // shape_mood_unchoose. setData uses the same pair.
        tvType.setBackground(isChosen?mContext.getDrawable(R.drawable.shape_mood_choose):mContext.getDrawable(R.drawable.shape_mood_unchoose));
        tvType.setTextColor(isChosen? ContextCompat.getColor(mContext,R.color.white):ContextCompat.getColor(mContext,R.color.text_gray));
    }

    public void setData(String title,boolean isChoose){
        if (tvType==null)return;
        this.type = title;
        tvType.setText(title);
        tvType.setTextColor(isChoose? ContextCompat.getColor(mContext,R.color.white):ContextCompat.getColor(mContext,R.color.text_gray));
        tvType.setBackground(isChoose?mContext.getDrawable(R.drawable.shape_mood_choose):mContext.getDrawable(R.drawable.shape_mood_unchoose));
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    /**
     * Receives the raw stored title. This can be null where getType would return an empty string.
     */
    public interface OnTypeClickListener {
        void onChoose(String id);
    }
}
