/*
 * Shows a grid or list of picked photos, each with a delete button, and reports deletions by
 * position. Binding loads each PhotoBean's uri with Glide and attaches a handler that reads the
 * row's position when tapped. The adapter removes nothing itself, so the OnDeleteClickListener
 * must update mData and notify the adapter.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.beans.PhotoBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller; getItemCount and binding read it directly.
     */
    public List<PhotoBean> mData;
    public Context mContext;
    public OnDeleteClickListener onDeleteClickListener;

    public PhotoAdapter(Context context, List<PhotoBean> mData) {
        mContext = context;
        this.mData = mData;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        PhotoBean photoBean = mData.get(position);
        // Glide loads the bean's uri; the same call serves whatever source type getUri returns.
        Glide.with(mContext).load(photoBean.getUri()).into(holder.ivImage);
        // doDelete receives the holder's current position, read at click time, so it stays right
        // after earlier rows are removed.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) while the row is pending removal or
                // layout; such taps are dropped rather than passing -1.
                if(onDeleteClickListener!=null&&holder.getAdapterPosition()!=RecyclerView.NO_POSITION){
                    onDeleteClickListener.doDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new PhotoHolder(view);
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public ImageView ivClose;
        public RelativeLayout rlMain;

        public PhotoHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            // The delete control is the view with id iv_delete.
            ivClose = itemView.findViewById(R.id.iv_delete);
            rlMain = itemView.findViewById(R.id.rl_main);

        }
    }


    /**
     * position is the holder's adapter position at the moment of the tap.
     */
    public interface OnDeleteClickListener{
        void doDelete(int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
}
