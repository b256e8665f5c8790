/*
 * Shows a list of emoji names as a grid of image cells in a RecyclerView. Each cell is sized to
 * one fifth of the screen width, and its image is looked up from EmotionUtils.EMOTION_STATIC_MAP
 * by name. When a listener is registered, tapping a cell reports the view, its position and its
 * emoji name back to the owner.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.EmotionUtils;
import com.ixrivex.forest.util.ScreenUtils;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter{
    public Context mContext;
    /**
     * Emoji names, used both as keys into EMOTION_STATIC_MAP and as the value reported on click;
     * getItemCount reads its size directly, so it must not be null.
     */
    public List<String> mData;
    public OnItemClickListener onItemClickListener;

    public EmojiAdapter(Context context,List<String> data){
        this.mData = data;
        this.mContext = context;
    }

    /**
     * Fixes each cell to a fifth of the screen width and 50dp high, so five cells fill one row.
     * For example, a screen 1080 px wide gives 216 px cells.
     */
    private void setHeight(View view){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext) / 5;
        params.height = ScreenUtils.dp2px(mContext,50f);
        view.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder1 viewHolder1 = (ViewHolder1) holder;
        setHeight(viewHolder1.relativeLayout);
        String data = mData.get(position);
        // An empty or null name leaves the ImageView as it was, so a recycled cell can keep the
        // image of the item it showed before.
        if(!TextUtils.isEmpty(data)) {
            viewHolder1.imageView.setImageResource(EmotionUtils.EMOTION_STATIC_MAP.get(data));
        }
        // The click listener is attached only if onItemClickListener is already set when the cell
        // is bound. Cells bound before setOnItemClickListener is called stay unclickable until
        // they are bound again.
        final int pos = holder.getAdapterPosition();
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new MyOnClickListener(position, mData.get(pos)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
        return new ViewHolder1(view);
    }

    class ViewHolder1 extends RecyclerView.ViewHolder{
        public RelativeLayout relativeLayout;
        public ImageView imageView;
        public ViewHolder1(View view){
            super(view);
            imageView = view.findViewById(R.id.iv_emoji);
            relativeLayout = view.findViewById(R.id.rl);
        }
    }

    /**
     * Captures the position and emoji name at bind time, so a click reports those values even if
     * the list has changed since then.
     */
    private class MyOnClickListener implements View.OnClickListener {
        public int position;
        public String data;

        public MyOnClickListener(int position, String data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(v, position, data);
        }
    }

    /**
     * 定义个一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String data);
    }

    /**
     * 点击
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
