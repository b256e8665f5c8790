/*
 * Shows users who watered as rows of avatar and two-line name, and reports taps to a listener with
 * the row's bean and position. A full bind hides each row's amount area. A later partial update
 * with a String[] payload can reveal it with a "+amount" number.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.WateringBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class WaterAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public List<WateringBean> mData;

    public WaterAdapter(Context context, List<WateringBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // Partial update: payload is {"change", kind, amount}
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With no payload, the base class runs the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is examined; anything that is not a String[] starting with
            // "change" is ignored.
            if (payloads.get(0) instanceof String[]) {
                String[] payload = (String[]) payloads.get(0);
                if (payload[0].equals("change")) {
                    UserHolder userHolder = (UserHolder) holder;
                    // Only kind "1" is handled: {"change", "1", "12"} shows the area with "+12",
                    // and other kinds change nothing.
                    if (payload[1].equals("1")) {
                        userHolder.rl.setVisibility(View.VISIBLE);
                        userHolder.tvNumber.setText("+" + payload[2]);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_watering, parent, false);
        return new UserHolder(view);
    }

    public OnUserClickListener onUserClickListener;

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UserHolder userHolder = (UserHolder) holder;
        // Resets the area that a partial update may have shown, because holders are recycled
        // across rows.
        userHolder.rl.setVisibility(View.GONE);
        final WateringBean wateringBean = mData.get(position);
        // Name and idol name are joined with a line break, which gives two text lines in one view.
        userHolder.tvName.setText(wateringBean.getName() + "\n" + wateringBean.getIdolName());
        Glide.with(mContext).load(wateringBean.getAvatar()).into(userHolder.ivIcon);
        userHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserClickListener != null) {
                    // The listener gets the bean first and the position second; the position is
                    // the one fixed at this bind.
                    onUserClickListener.onClick(wateringBean, position);
                }
            }
        });
    }

    /**
     * Caches the row's child views once, when the row is inflated.
     */
    class UserHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvName;
        public RelativeLayout rl;
        public TextView tvNumber;

        public UserHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            rl = itemView.findViewById(R.id.rl);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }
    }

    public interface OnUserClickListener {
        void onClick(WateringBean wateringBean, int position);
    }
}
