/*
 * Supplies one row per string in the list, each inflated from the item_test layout into a holder
 * that keeps its single tv text view.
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

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public List<String> mData;

    public TestAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Null or empty text returns early, so the view keeps the text it already shows.
     */
    private void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(text);
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size, with no header or footer row.
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_test, parent, false);
        return new RankViewHolder(view);

    }
    /**
     * Looks up tv once per inflated row, so binds need not search the layout again.
     */
    class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public RankViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
