/*
 * Lists idols with their name, intro and avatar, binding each row straight from mData by position.
 * A tap on a row's choose view reports that idol through OnIdolChooseListener.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.IdolInfoBean;
import com.ixrivex.forest.view.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class IdolChooseAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public List<IdolInfoBean> mData;
    public OnIdolChooseListener onIdolChooseListener;

    public IdolChooseAdapter(Context mContext, List<IdolInfoBean> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_idol_choose, parent, false);
        // The empty listener makes the row root clickable, so taps on it are taken with no action.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ChooseViewHolder holder = new ChooseViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChooseViewHolder holder = (ChooseViewHolder) viewHolder;
        final IdolInfoBean idolInfoBean = mData.get(position);
        holder.tvName.setText(idolInfoBean.getName());
        holder.tvInfo.setText(idolInfoBean.getIntro());
        // Clearing the request and the drawable keeps a recycled row from showing another idol's
        // avatar.
        if (!TextUtils.isEmpty(idolInfoBean.getAvatar())) {
            Glide.with(mContext).load(idolInfoBean.getAvatar()).into(holder.ivIcon);
        } else {
            Glide.with(mContext).clear(holder.ivIcon);
            holder.ivIcon.setImageDrawable(null);
        }
        // Only viewChoose fires the callback, with the bean captured at bind time.
        holder.viewChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIdolChooseListener != null) {
                    onIdolChooseListener.onIdolChoose(idolInfoBean);
                }
            }
        });
    }

    class ChooseViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvInfo;
        public TextView tvChoose;
        public View viewChoose;
        public CircleImageView ivIcon;

        public ChooseViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvChoose = itemView.findViewById(R.id.tv_choose);
            viewChoose = itemView.findViewById(R.id.view_choose);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }

    public void setOnIdolChooseListener(OnIdolChooseListener onIdolChooseListener) {
        this.onIdolChooseListener = onIdolChooseListener;
    }

    public interface OnIdolChooseListener {
        void onIdolChoose(IdolInfoBean bean);
    }
}
