/*
 * Shows a list of moods, each with its name and icon, and reports the tapped MoodBean to an
 * optional OnChooseListener. The item layout is inflated once per holder, and binding fills the
 * name and loads or clears the icon. Binding also attaches a click handler that looks the mood up
 * in the shared list.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.MoodBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class MoodChooseAdapter extends RecyclerView.Adapter {
    /**
     * Read by position on every bind and click; the caller must notify the adapter after changing
     * it.
     */
    public List<MoodBean> mData;
    public Context mContext;

    public MoodChooseAdapter(Context context, List<MoodBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvType.setText(mData.get(position).getName());
        if (!TextUtils.isEmpty(mData.get(position).getIconLink())) {
            Glide.with(mContext).load(mData.get(position).getIconLink()).into(holder.ivEmoji);
        } else {
            // Cancels a pending load and blanks the view so a recycled row does not show the
            // previous mood's icon.
            Glide.with(mContext).clear(holder.ivEmoji);
            holder.ivEmoji.setImageDrawable(null);
        }
        // The handler looks up the bean by the position captured at bind time and reads the
        // listener only when tapped.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChooseListener!=null){
                    onChooseListener.onChoose(mData.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mood_choose, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvType;
        public LinearLayout llMain;
        public ImageView ivEmoji;
        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            llMain = itemView.findViewById(R.id.ll_main);
            ivEmoji = itemView.findViewById(R.id.iv_emoji);
        }
    }

    /**
     * Receives the chosen MoodBean itself, not its position.
     */
    public interface OnChooseListener{
        void onChoose(MoodBean moodBean);
    }

    /**
     * Null means taps are ignored.
     */
    public OnChooseListener onChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
