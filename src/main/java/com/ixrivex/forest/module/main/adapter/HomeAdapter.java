/*
 * Renders each mood entry by building a new MoodView inside the row's container. The MoodView gets
 * the current entry and the one before it, or null for the first. Image and share taps from the
 * MoodView are forwarded to PhotoViewListener. The row layout and the holder come from getLayoutId
 * and getViewHolder, which BaseRecyclerViewAdapter calls.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.view.MoodView;
import com.ixrivex.forest.view.flexview.BaseRecyclerViewAdapter;

import java.util.List;

public class HomeAdapter extends BaseRecyclerViewAdapter<MyMoodBean> {
    public Context mContext;
    /**
     * The same list is also passed to super, and this reference is what onBindView reads from.
     */
    public List<MyMoodBean> mData;
    public PhotoViewListener photoViewListener;

    public HomeAdapter(Context context, List<MyMoodBean> data) {
        super(context, data);
        mContext = context;
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, final int position) {
        Holder holder1 = (Holder) holder;
        // The container is emptied first so a recycled row does not end up holding two MoodViews.
        holder1.llMain.removeAllViews();
        MoodView moodView = null;
        // Example: position 2 passes entries 2 and 1, while position 0 passes null as the previous
        // entry.
        if (position >= 1) {
            moodView = new MoodView(mContext, mData.get(position), position, mData.get(position - 1));
        } else {
            moodView = new MoodView(mContext, mData.get(position), position, null);
        }
        moodView.setOnImageClickListener(new MoodView.OnImageClickListener() {
            @Override
            public void onImageClick(List<PictureBean> list, int index) {
                if (photoViewListener != null) {
                    photoViewListener.photoView(list, index);
                }
            }

            @Override
            public void onShareClick(MyMoodBean myMoodBean) {
                if (photoViewListener != null) {
                    photoViewListener.share(myMoodBean);
                }
            }
        });
        holder1.llMain.addView(moodView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // Binds that carry payloads do nothing here, so a partial refresh leaves the existing
        // MoodView in place. Only an empty payload list goes on to super.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_view;
    }

    class Holder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;

        public Holder(View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.ll_main);
        }
    }

    public void setPhotoViewListener(PhotoViewListener photoViewListener) {
        this.photoViewListener = photoViewListener;
    }

    public interface PhotoViewListener {
        void photoView(List<PictureBean> list, int position);

        void share(MyMoodBean myMoodBean);
    }
}
