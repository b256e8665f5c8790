/*
 * Inflates one item_idol_home row per MyMoodBean and finds its LinearLayout container. Binding
 * only empties that container, and no data from the bean is put into the row.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.MyMoodBean;

import java.util.List;

public class HomeIdolAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public List<MyMoodBean> mData;

    public HomeIdolAdapter(Context mContext, List<MyMoodBean> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_idol_home, parent, false);
        IdolViewHolder holder = new IdolViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final IdolViewHolder holder = (IdolViewHolder) viewHolder;
        // Clears anything left in a recycled row's container; mData is not read here.
        holder.llMain.removeAllViews();
    }

    class IdolViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;

        public IdolViewHolder(View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.ll_main);
        }
    }


}
