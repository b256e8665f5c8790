/*
 * Shows a list of notification messages in two row layouts and reports row taps to an optional
 * listener. getItemViewType maps each MessageDetailsBean's type to a layout, onCreateViewHolder
 * inflates that layout into a YcHolder or CommentHolder, and onBindViewHolder fills whichever
 * holder it receives. Rows with type 1 or 2 use the Yc layout, which can show a picture chosen by
 * the content code. All other types use the comment layout, where type 4 shows a fixed picture
 * instead of text. Both row kinds pass the bean's yuc id to the listener.
 */
package com.ixrivex.forest.module.main.adapter;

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
import com.ixrivex.forest.service.beans.MessageDetailsBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * View type for beans whose type is 1 or 2; every other type uses MESSAGE_COMMENT.
     */
    public static final int MESSAGE_YC = 1;
    public static final int MESSAGE_COMMENT = 2;
    public Context mContext;
    /**
     * The adapter reads this list by position on every call, so the caller must notify the adapter
     * after changing it.
     */
    public List<MessageDetailsBean> mData;
    /**
     * May stay null; rows then ignore taps because each click handler checks it first.
     */
    public OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<MessageDetailsBean> mData) {
        mContext = context;
        this.mData = mData;
    }

    /**
     * Writes the text to the view; null or empty text clears it.
     */
    private void setText(TextView tv, String text) {
        // Clearing matters because holders are recycled; skipping the empty case would leave the
        // previous row's text visible.
        if (TextUtils.isEmpty(text)) text = "";
        tv.setText(text);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a bean of type 2 gives MESSAGE_YC (1), and types 3 or 4 give MESSAGE_COMMENT
        // (2).
        int type = MESSAGE_COMMENT;
        if (mData.get(position).getType() == 1 || mData.get(position).getType() == 2) {
            type = MESSAGE_YC;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MessageDetailsBean messageDetailsBean=mData.get(position);
        // The holder class follows the view type chosen in onCreateViewHolder, so exactly one of
        // the two branches runs for a row.
        if (viewHolder instanceof YcHolder) {
            YcHolder holder = (YcHolder) viewHolder;
            setText(holder.tvName, messageDetailsBean.getAuthorNickname());
            // The idol name comes from UserUtils and not from the bean, so every Yc row shows the
            // same value.
            setText(holder.tvIdol, UserUtils.getIdolName());
            setText(holder.tvRight, messageDetailsBean.getRelationContent());
            setText(holder.tvTime, AppUtils.getTimeAgo(messageDetailsBean.getPublishTime()));
            if (!TextUtils.isEmpty(messageDetailsBean.getAuthorAvatar())) {
                Glide.with(mContext).load(messageDetailsBean.getAuthorAvatar()).into(holder.ivIcon);
            } else {
                // clear cancels any load still pending for this recycled view, so an earlier row's
                // avatar cannot arrive late; the drawable is then blanked.
                Glide.with(mContext).clear(holder.ivIcon);
                holder.ivIcon.setImageDrawable(null);
            }
            // Content is applied only when non-empty; otherwise tvContent is shown empty and
            // ivEmoji is hidden.
            if (!TextUtils.isEmpty(messageDetailsBean.getContent())) {
                // For type 1 the content is a code, and "1" to "4" each select one of four bundled
                // images; type 2 content is shown as text.
                if (messageDetailsBean.getType() == 1) {
                    holder.tvContent.setVisibility(View.GONE);
                    holder.ivEmoji.setVisibility(View.VISIBLE);
                    switch (messageDetailsBean.getContent()) {
                        case "1":
                            Glide.with(mContext).load(R.mipmap.comment1).into(holder.ivEmoji);
                            break;
                        case "2":
                            Glide.with(mContext).load(R.mipmap.comment2).into(holder.ivEmoji);
                            break;
                        case "3":
                            Glide.with(mContext).load(R.mipmap.comment3).into(holder.ivEmoji);
                            break;
                        case "4":
                            Glide.with(mContext).load(R.mipmap.comment4).into(holder.ivEmoji);
                            break;
                    }
                } else {
                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.ivEmoji.setVisibility(View.GONE);
                    setText(holder.tvContent, messageDetailsBean.getContent());
                }
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.ivEmoji.setVisibility(View.GONE);
                setText(holder.tvContent, messageDetailsBean.getContent());
            }
            // The listener is read at click time, so a listener set after binding still receives
            // taps.
            holder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onYcClick(messageDetailsBean.getYucId());
                    }
                }
            });
        }
        // Comment rows have no idol line and show the content in tvInfo rather than tvContent.
        if (viewHolder instanceof CommentHolder) {
            CommentHolder holder = (CommentHolder) viewHolder;
            setText(holder.tvName, messageDetailsBean.getAuthorNickname());
            setText(holder.tvRight, messageDetailsBean.getRelationContent());
            setText(holder.tvTime, AppUtils.getTimeAgo(messageDetailsBean.getPublishTime()));
            if (!TextUtils.isEmpty(messageDetailsBean.getAuthorAvatar())) {
                Glide.with(mContext).load(messageDetailsBean.getAuthorAvatar()).into(holder.ivIcon);
            } else {
                Glide.with(mContext).clear(holder.ivIcon);
                holder.ivIcon.setImageDrawable(null);
            }
            // Type 4 rows replace the text with the fixed dz_msg image; every other type shows the
            // content as text.
            if (messageDetailsBean.getType()==4) {
                holder.tvInfo.setVisibility(View.GONE);
                holder.ivEmoji.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.dz_msg).into(holder.ivEmoji);
            } else {
                holder.tvInfo.setVisibility(View.VISIBLE);
                setText(holder.tvInfo, messageDetailsBean.getContent());
                holder.ivEmoji.setVisibility(View.GONE);
            }
            holder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        // The comment rows also pass the yuc id, but through onCommentClick so the
                        // receiver can tell the two row kinds apart.
                        onItemClickListener.onCommentClick(messageDetailsBean.getYucId());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is the value returned by getItemViewType, so any value other than MESSAGE_YC
        // falls back to the comment layout.
        if (viewType == MESSAGE_YC) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_message_yc, parent, false);
            return new YcHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
            return new CommentHolder(view);
        }
    }

    /**
     * Holds the views of item_message_yc, looked up once when the holder is created.
     */
    class YcHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivEmoji;
        public CircleImageView ivIcon;
        public TextView tvTime;
        public TextView tvIdol;
        public TextView tvRight;
        public TextView tvContent;
        public RelativeLayout rlMain;

        public YcHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivEmoji = itemView.findViewById(R.id.iv_emoji);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIdol = itemView.findViewById(R.id.tv_idol);
            tvRight = itemView.findViewById(R.id.tv_right);
            tvContent = itemView.findViewById(R.id.tv_content);
            rlMain = itemView.findViewById(R.id.rl_main);
        }
    }

    /**
     * Holds the views of item_message.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public CircleImageView ivIcon;
        public TextView tvTime;
        public ImageView ivEmoji;
        public TextView tvRight;
        public TextView tvInfo;
        public RelativeLayout rlMain;
        public CommentHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivEmoji = itemView.findViewById(R.id.iv_emoji);
            tvRight = itemView.findViewById(R.id.tv_right);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvInfo = itemView.findViewById(R.id.tv_info);
            rlMain=itemView.findViewById(R.id.rl_main);
        }
    }

    /**
     * Can be called before or after binding, because clicks read the field when they happen.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks receive the bean's yuc id, which may be null if the bean has none.
     */
    public interface OnItemClickListener{
        void onYcClick(String id);
        void onCommentClick(String id);
    }
}
