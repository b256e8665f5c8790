/*
 * Lists IdolTypeBean options and highlights the one whose id equals the user's identity id from
 * UserUtils, giving it a check mark and the shape_idol_type2 background. The adapter holds no
 * selection state; the id is read again at each bind, so a row changes state only when it is
 * rebound. Taps report the tapped bean through OnChooseListener, and nothing happens when no
 * listener is set.
 */
package com.ixrivex.forest.module.main.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.IdolTypeBean;
import com.ixrivex.forest.util.UserUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class IdolTypeAdapter extends RecyclerView.Adapter {
    public Context mContext;

    public List<IdolTypeBean> mData;

    public IdolTypeAdapter(Context context, List<IdolTypeBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_idol_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TypeViewHolder viewHolder = (TypeViewHolder) holder;
        viewHolder.tvName.setText(mData.get(position).getValue());

        // Integer.parseInt throws NumberFormatException when the stored identity id is null or not
        // a whole number, so binding needs a numeric id saved first.
        if (mData.get(position).getId() == Integer.parseInt(UserUtils.getIdolIdentityId())) {
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
            // Both branches set the visibility and the background because rows are recycled.
            viewHolder.viewBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_idol_type2));
        } else {
            viewHolder.ivCheck.setVisibility(View.GONE);
            viewHolder.viewBg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_idol_type));
        }
        if (!TextUtils.isEmpty(mData.get(position).getIcon())) {
            Glide.with(mContext).load(mData.get(position).getIcon()).into(viewHolder.iv);
        } else {
            Glide.with(mContext).clear(viewHolder.iv);
            viewHolder.iv.setImageDrawable(null);
        }
        // The listener sits on the rl container. The position is captured at bind time, and the
        // bean is looked up in mData when tapped.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseListener != null) {
                    onChooseListener.onChoose( mData.get(position));
                }
            }
        });


    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;

        public ImageView iv;

        public ImageView ivCheck;

        public View viewBg;

        public RelativeLayout relativeLayout;

        public TypeViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_type);
            relativeLayout = itemView.findViewById(R.id.rl);
            iv = itemView.findViewById(R.id.iv);
            ivCheck = itemView.findViewById(R.id.iv_check);
            viewBg = itemView.findViewById(R.id.view_bg);
        }


    }

    /**
     * Null until setOnChooseListener is called.
     */
    public OnChooseListener onChooseListener;

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public interface OnChooseListener {

        void onChoose( IdolTypeBean bean);
    }
}
