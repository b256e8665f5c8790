/*
 * Shows expression pictures, one per row, each loaded by its preview link with Glide. A tap on a
 * picture reports its position and PictureBean through OnViewClickListener. There is no header, so
 * adapter positions equal indexes in mData.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.PictureBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ExpressionAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public List<PictureBean> mData;
    public OnViewClickListener onViewClickListener;

    public ExpressionAdapter(Context mContext, List<PictureBean> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_expression, parent, false);
        PhotoHolder holder = new PhotoHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        // Glide's into() replaces any earlier request on the recycled ImageView.
        Glide.with(mContext).load(mData.get(position).getPreviewLink()).into(holder.ivImage);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    // position is fixed at bind time, while the bean is read from mData again when
                    // the click happens.
                    onViewClickListener.onClick(position, mData.get(position));
                }
            }
        });
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;

        public PhotoHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public interface OnViewClickListener {
        void onClick(int position, PictureBean pictureBean);
    }

}
