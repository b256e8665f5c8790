/*
 * Binds a list of comments to a RecyclerView, with an optional header view taking adapter position
 * 0 ahead of the data. Row type, item count and data index all depend on whether mHeaderView is
 * set, so getItemViewType, getItemCount and getRealPosition must agree on the same one-slot shift.
 * A full bind fills the name, the comment text (with any quoted reply), the like count, the time,
 * the avatar and the like icon. A partial bind with the "dot" payload refreshes only the like
 * area. Reply and like taps go out through OnReplyListener, and a long press opens one shared
 * ReportDialog.
 */
package com.ixrivex.forest.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.ReportDialog;

import com.bumptech.glide.Glide;

import java.util.List;

public class CommentItemAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * Held by reference, so changes the caller makes to this list appear only after the matching
     * notify call.
     */
    public List<CommentBean> mData;
    public static final int TYPE_HEADER = 0;//头布局
    public static final int TYPE_NORMAL = 1;//内容布局

    /**
     * Null means no header. Set it through setHeaderView so the new slot at position 0 is
     * announced to the RecyclerView.
     */
    public View mHeaderView;
    public OnReplyListener onReplyListener;
    /**
     * Created on the first long press and reused after that.
     */
    public ReportDialog reportDialog;

    public CommentItemAdapter(Context mContext, List<CommentBean> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The given header view is returned as it is, not inflated, so it can fill only the single
        // header slot.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderViewHolder(mHeaderView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yc_comment, parent, false);
        ChooseViewHolder holder = new ChooseViewHolder(view);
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
        // With a header and three comments this returns 4; without a header it returns 3.
        return mHeaderView == null ? mData.size() : mData.size() + 1;
    }

    /**
     * 获取当前实际的index
     */
    public int getRealPosition(RecyclerView.ViewHolder viewHolder) {
        // Example: layout position 3 maps to data index 2 when a header is set, and stays 3 when
        // there is none.
        int position = viewHolder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        // An empty payload list means a full rebind, which super hands on to the two-argument
        // onBindViewHolder.
        if (list.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, list);
            return;
        }
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            return;
        }


        // HeaderView的存在影响了position，所以需要使用真实数据的position
        int realPosition = getRealPosition(viewHolder);
        // Only the first payload is read. Any payload other than "dot" leaves the row as it was.
        String payloadString = list.get(0).toString();
        ChooseViewHolder holder = (ChooseViewHolder) viewHolder;
        if (payloadString.equals("dot")) {
            final CommentBean commentBean = mData.get(realPosition);
            Glide.with(mContext).load(commentBean.isMyLike() ? R.mipmap.dz : R.mipmap.dz_2).into(holder.ivDz);
            // The handler is attached again so it captures the bean just read. Tapping a comment
            // that is already liked only shows a toast.
            holder.llDz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentBean.isMyLike()) {
                        ToastUtil.showToast(mContext, "该动态已点赞");
                    } else {
                        if (onReplyListener != null) {
                            // position is the adapter position, which counts the header slot when
                            // one is set.
                            onReplyListener.onDzClick(commentBean, position);
                        }
                    }
                }
            });
            // Shows the stored count plus one: a like count of 7 displays 8. The bean's own count
            // is not changed here.
            holder.tvDz.setText("" + (commentBean.getLikeNum() + 1));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            return;
        }

        // HeaderView的存在影响了position，所以需要使用真实数据的position
        int realPosition = getRealPosition(viewHolder);
        final CommentBean commentBean = mData.get(realPosition);
        final ChooseViewHolder holder = (ChooseViewHolder) viewHolder;
        // A long press anywhere on the row opens the report dialog. Returning true consumes the
        // event.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showReport();
                return true;
            }
        });
        holder.tvName.setText(commentBean.getAuthorNickname());
        // An empty quote id, or "0", means a plain comment. Otherwise the quoted nickname and text
        // are appended after "  // @", and "@nickname" is passed separately to
        // EmojiUtil.setContext.
        if (TextUtils.isEmpty(commentBean.getQuoteReplayId()) || TextUtils.equals("0", commentBean.getQuoteReplayId())) {
            holder.tvComment.setText(EmojiUtil.getEmotionContent(mContext, holder.tvComment, commentBean.getContent() + ""));
        } else {
            EmojiUtil.setContext(mContext, holder.tvComment, commentBean.getContent() + "  // @" + commentBean.getQuoteUserNickname() + "：" + commentBean.getQuoteContent(),
                    "@" + commentBean.getQuoteUserNickname());
        }
        setText(holder.tvDz, commentBean.getLikeNum() + "");
        setText(holder.tvTime, AppUtils.getTimeAgo(commentBean.getPublishTime()));
        // Clearing the Glide request and the drawable stops a recycled row from keeping the
        // previous comment's avatar.
        if (!TextUtils.isEmpty(commentBean.getAuthorAvatar())) {
            Glide.with(mContext).load(commentBean.getAuthorAvatar()).into(holder.ivIcon);
        } else {
            Glide.with(mContext).clear(holder.ivIcon);
            holder.ivIcon.setImageDrawable(null);
        }
        Glide.with(mContext).load(commentBean.isMyLike() ? R.mipmap.dz : R.mipmap.dz_2).into(holder.ivDz);

        //判断是否可以回复
        if (!UserUtils.getUserId().equals(commentBean.getAuthorId())) {
            holder.ivComment.setVisibility(View.VISIBLE);
        } else {
            holder.ivComment.setVisibility(View.GONE);
        }

        holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyListener != null) {
                    onReplyListener.onReplyClick(commentBean);
                }
            }
        });
        holder.llDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentBean.isMyLike()) {
                    ToastUtil.showToast(mContext, "该动态已点赞");
                } else {
                    if (onReplyListener != null) {
                        onReplyListener.onDzClick(commentBean, position);
                    }
                }
            }
        });
    }

    /**
     * Holds the views of one comment row. When given the header view, all fields stay null.
     */
    class ChooseViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivIcon;
        public TextView tvName;
        public TextView tvComment;
        public TextView tvTime;
        public TextView tvDz;
        public ImageView ivComment;
        public ImageView ivDz;
        public LinearLayout llDz;

        public ChooseViewHolder(View view) {
            super(view);
            if (view == mHeaderView) {
                return;
            }
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvComment = view.findViewById(R.id.tv_comment);
            tvTime = view.findViewById(R.id.tv_time);
            tvDz = view.findViewById(R.id.tv_dz);
            llDz = view.findViewById(R.id.ll_dz);
            ivComment = view.findViewById(R.id.iv_comment);
            ivDz = view.findViewById(R.id.iv_dz);
        }
    }

    /**
     * Leaves the view's current text untouched when text is null or empty.
     */
    private void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        textView.setText(text);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Tells the RecyclerView that a row was added at 0, which shifts every data row down by
        // one slot.
        notifyItemInserted(0);
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnReplyListener {
        void onReplyClick(CommentBean commentBean);

        void onDzClick(CommentBean commentBean, int position);
    }

    /**
     * Builds the dialog lazily with mContext and shows the same instance on every later long
     * press.
     */
    private void showReport() {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(mContext);
        }
        reportDialog.show();
    }
}
