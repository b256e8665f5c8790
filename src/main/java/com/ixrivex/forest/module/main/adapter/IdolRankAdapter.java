/*
 * Shows a ranking of RankBean entries, with an optional header view at adapter position 0 that
 * shifts every data index down by one. getItemCount, getItemViewType and getRealPosition all
 * branch on whether mHeaderView is set, which keeps the row count and the index mapping
 * consistent. Ranks 1 to 3 are drawn as medal images and other ranks as numbers. Each row shows
 * tree and water counts with small left icons, and tapping a row opens IdolMainActivity for that
 * idol.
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
import com.ixrivex.forest.module.main.activity.IdolMainActivity;
import com.ixrivex.forest.service.beans.RankBean;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.view.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class IdolRankAdapter extends RecyclerView.Adapter {
    public Context mContext;

    public List<RankBean> mData;

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    public View mHeaderView;

    public IdolRankAdapter(Context context, List<RankBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header. For example, 10 beans with a header give 11 rows.
        return mHeaderView == null ? mData.size() : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every row is a data row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the holder's layout position and subtracts one when a header exists; with a header,
        // row 5 maps to mData index 4.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has no bean and needs no binding.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        final int pos = getRealPosition(holder);
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        final RankBean bean = mData.get(pos);

        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(mContext).load(bean.getAvatar()).into(rankViewHolder.ivIcon);
        } else {
            Glide.with(mContext).clear(rankViewHolder.ivIcon);
            rankViewHolder.ivIcon.setImageDrawable(null);
        }
        setText(rankViewHolder.tvName, bean.getName() + "的森林");
        // Every branch sets both visibilities because a recycled row may have shown the other form
        // of the rank.
        if (bean.getRank() == 1) {
            rankViewHolder.tvNumber.setVisibility(View.GONE);
            rankViewHolder.ivRank.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.rank_no1).into(rankViewHolder.ivRank);
        } else if (bean.getRank() == 2) {
            rankViewHolder.tvNumber.setVisibility(View.GONE);
            rankViewHolder.ivRank.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.rank_no2).into(rankViewHolder.ivRank);
        } else if (bean.getRank() == 3) {
            rankViewHolder.tvNumber.setVisibility(View.GONE);
            rankViewHolder.ivRank.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.rank_no3).into(rankViewHolder.ivRank);
        } else {
            rankViewHolder.tvNumber.setVisibility(View.VISIBLE);
            rankViewHolder.ivRank.setVisibility(View.GONE);
            setText(rankViewHolder.tvNumber, bean.getRank() + "");
        }
        setText(rankViewHolder.tvTree, bean.getTreeNum() + "");
        setText(rankViewHolder.tvWater, bean.getWaterNum() + "");

        //调整drawableLeft宽度
        addIcon(rankViewHolder.tvTree, R.mipmap.rank_tree);
        addIcon(rankViewHolder.tvWater, R.mipmap.rank_water);

        // The bean is captured at bind time, so a tap opens the idol bound to this row.
        rankViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdolMainActivity.start(mContext, bean.getIdolId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the supplied view instead of inflating one, and only position 0
        // reports TYPE_HEADER.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_idol_rank, parent, false);
        return new RankViewHolder(view);
    }

    class RankViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivRank;

        public CircleImageView ivIcon;

        public TextView tvNumber;

        public TextView tvName;

        public TextView tvTree;

        public TextView tvWater;

        public RankViewHolder(View itemView) {
            super(itemView);
            // When handed the header view, the lookups are skipped and every field stays null.
            if (itemView == mHeaderView) {
                return;
            }
            ivRank = itemView.findViewById(R.id.iv_rank);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvNumber = itemView.findViewById(R.id.tv_rank_number);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTree = itemView.findViewById(R.id.tv_tree);
            tvWater = itemView.findViewById(R.id.tv_water);

        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    private void addIcon(TextView tv, int resId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        //必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, ScreenUtils.dp2px(mContext, 10), ScreenUtils.dp2px(mContext, 10));
        // setCompoundDrawables uses the drawable's own bounds, which is why setBounds runs first.
        // Only the left slot is filled; top, right and bottom are set to null.
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Null or empty strings are skipped, leaving the view's current text.
     */
    private void setText(TextView textView, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        textView.setText(str);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        // Stores the header and reports one row inserted at position 0, so existing rows shift
        // down without a full refresh.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }
}
