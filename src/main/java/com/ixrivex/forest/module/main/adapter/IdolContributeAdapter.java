/*
 * Shows a contribution ranking, with an optional header view at adapter position 0 that shifts
 * every data row by one slot. Each row shows an avatar, a nickname, a rank, and tree and water
 * counts with small icons. Ranks 1 to 3 use medal images in place of the number. getItemViewType,
 * getItemCount and getRealPosition must stay consistent about the header shift, and setHeaderView
 * announces the inserted slot.
 */
package com.ixrivex.forest.module.main.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.ContribRankBean;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.view.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class IdolContributeAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public List<ContribRankBean> mData;
    public static final int TYPE_HEADER = 0;//头布局
    public static final int TYPE_NORMAL = 1;//内容布局

    /**
     * Null means no header row. Set it through setHeaderView.
     */
    public View mHeaderView;

    public IdolContributeAdapter(Context mContext, List<ContribRankBean> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is reused as it is rather than inflated.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_idol_rank, parent, false);
        RankViewHolder holder = new RankViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // With a header and ten ranks this returns 11.
        return mHeaderView == null ? mData.size() : mData.size() + 1;
    }

    /**
     * 获取当前实际的index
     */
    public int getRealPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getLayoutPosition();
        // Example: layout position 1 maps to data index 0 when a header is set.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            return;
        }

        // HeaderView的存在影响了position，所以需要使用真实数据的position
        int realPosition = getRealPosition(viewHolder);
        RankViewHolder holder = (RankViewHolder) viewHolder;
        ContribRankBean bean = mData.get(realPosition);
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(mContext).load(bean.getAvatar()).into(holder.ivIcon);
        } else {
            Glide.with(mContext).clear(holder.ivIcon);
            holder.ivIcon.setImageDrawable(null);
        }
        holder.tvName.setText(bean.getNickName());

        // Ranks 1, 2 and 3 hide the number and show a medal image. Every other value, including 0,
        // shows the number instead. Each branch sets the visibility of both views, so a recycled
        // row switches correctly either way.
        if (bean.getRank() == 1) {
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivRank.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.rank_no1).into(holder.ivRank);
        } else if (bean.getRank() == 2) {
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivRank.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.rank_no2).into(holder.ivRank);
        } else if (bean.getRank() == 3) {
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivRank.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.rank_no3).into(holder.ivRank);
        } else {
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.ivRank.setVisibility(View.GONE);
            // Example: rank 12 displays "12".
            setText(holder.tvNumber, bean.getRank() + "");
        }
        setText(holder.tvTree, bean.getTreeNum() + "");
        setText(holder.tvWater, bean.getWaterNum() + "");
        // The icons are built and attached again on every bind.
        addIcon(holder.tvTree, R.mipmap.rank_tree);
        addIcon(holder.tvWater, R.mipmap.rank_water);
        // The enter label is hidden on every ranking row.
        holder.tvEnter.setVisibility(View.GONE);


    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivRank;
        public CircleImageView ivIcon;
        public TextView tvNumber;
        public TextView tvName;
        public TextView tvTree;
        public TextView tvWater;
        public TextView tvEnter;

        public RankViewHolder(View view) {
            super(view);
            // When given the header view, the fields stay null.
            if (view != mHeaderView) {
                ivRank = view.findViewById(R.id.iv_rank);
                ivIcon = view.findViewById(R.id.iv_icon);
                tvNumber = view.findViewById(R.id.tv_rank_number);
                tvName = view.findViewById(R.id.tv_name);
                tvTree = view.findViewById(R.id.tv_tree);
                tvWater = view.findViewById(R.id.tv_water);
                tvEnter = view.findViewById(R.id.tv_enter);
            }
        }
    }

    private void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(text);
    }

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first to a
     * 10dp square converted to pixels. The icon goes on the left of the text.
     */
    private void addIcon(TextView textView, int icon) {
        Drawable drawable = ContextCompat.getDrawable(mContext, icon);
        drawable.setBounds(0, 0, ScreenUtils.dp2px(mContext, 10), ScreenUtils.dp2px(mContext, 10));
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Tells the RecyclerView that a row was added at 0, which shifts every rank row down by
        // one slot.
        notifyItemInserted(0);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
