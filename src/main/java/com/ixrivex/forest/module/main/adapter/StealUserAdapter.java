/*
 * Shows a list of users as rows with an avatar, a two-line name and an optional tag, and reports
 * row taps to a listener. A full bind resets each row and hides its reward area. A later partial
 * update with a String[] payload reveals that area, either with a "+amount" number or with the
 * extra image. The list is held by reference, so the caller's later edits to it appear after a
 * notify call.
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
import com.ixrivex.forest.service.beans.StealUsersBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class StealUserAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public List<StealUsersBean> mData;

    public StealUserAdapter(Context context, List<StealUsersBean> data) {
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
        // With no payload, the base class falls back to the full two-argument bind below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read; any other payload type or first element leaves the
            // row unchanged.
            if (payloads.get(0) instanceof String[]) {
                String[] payload = (String[]) payloads.get(0);
                if (payload[0].equals("change")) {
                    UserHolder userHolder = (UserHolder) holder;
                    // Example: {"change", "1", "30"} shows the area with text "+30" and hides
                    // ivHd, while kind "2" shows both the area and ivHd but leaves the text in
                    // tvNumber as it was.
                    if (payload[1].equals("1")) {
                        userHolder.rl.setVisibility(View.VISIBLE);
                        userHolder.tvNumber.setText("+" + payload[2]);
                        userHolder.ivHd.setVisibility(View.GONE);
                    } else if (payload[1].equals("2")) {
                        userHolder.rl.setVisibility(View.VISIBLE);
                        userHolder.ivHd.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_steal_user, parent, false);
        return new UserHolder(view);
    }

    public OnUserClickListener onUserClickListener;

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UserHolder userHolder = (UserHolder) holder;
        final StealUsersBean stealUsersBean = mData.get(position);
        // Hiding rl here clears any state left by a partial update when a holder is recycled for
        // another row.
        userHolder.rl.setVisibility(View.GONE);
        // The tag shows only when the label is "1"; any other value hides it.
        if (stealUsersBean.getLabel().equals("1")) {
            userHolder.tvLable.setVisibility(View.VISIBLE);
        } else {
            userHolder.tvLable.setVisibility(View.GONE);
        }
        userHolder.tvName.setText(stealUsersBean.getName() + "\n" + stealUsersBean.getIdolName());
        Glide.with(mContext).load(stealUsersBean.getAvatar()).into(userHolder.ivIcon);
        userHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserClickListener != null) {
                    // The position passed is the one captured at this bind, not re-read at click
                    // time.
                    onUserClickListener.onClick(position, stealUsersBean);
                }
            }
        });
    }

    class UserHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon, ivHd;
        public TextView tvName, tvLable;
        public RelativeLayout rl;
        public TextView tvNumber;

        public UserHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLable = itemView.findViewById(R.id.tv_lable);
            rl = itemView.findViewById(R.id.rl);
            tvNumber = itemView.findViewById(R.id.tv_number);
            ivHd= itemView.findViewById(R.id.iv_hd);
        }
    }

    public interface OnUserClickListener {
        void onClick(int position, StealUsersBean stealUsersBean);
    }
}
