/*
 * Lists the user's own posts with their review state, content blocks and, for approved posts, a
 * reply bar. Each bind sets the header text and icons and colours the status by reviewStatus. It
 * then rebuilds llMain with one reply view per content entry and rebuilds llComment with a
 * CommentView4 only when the post is approved. Taps on that bar are forwarded with the whole
 * MyYcBean to an optional OnBottomClickListener.
 */
package com.ixrivex.forest.module.main.adapter;

import androidx.core.content.ContextCompat;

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
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.CommentView4;
import com.ixrivex.forest.view.ReplyViewType1;
import com.ixrivex.forest.view.ReplyViewType2;
import com.ixrivex.forest.view.ReplyViewType3;

import com.bumptech.glide.Glide;

import java.util.List;

public class MineYcAdapter extends RecyclerView.Adapter {
    public List<MyYcBean> mData;
    public Context mContext;
    public OnBottomClickListener onBottomClickListener;

    public MineYcAdapter(Context context, List<MyYcBean> mData) {
        mContext = context;
        this.mData = mData;
    }

    /**
     * Null or empty text leaves the view's current text unchanged; this helper does not clear the
     * view the way MessageAdapter's does.
     */
    private void setText(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) return;
        tv.setText(text);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MineYcHolder holder = (MineYcHolder) viewHolder;
        MyYcBean ycBean = mData.get(position);

        // The publish time is shown as a formatted date by AppUtils.getDateTime, not as a relative
        // time.
        holder.tvTime.setText(AppUtils.getDateTime(ycBean.getPublishTime()));
        setText(holder.tvReason, ycBean.getReviewRefuseReason());
        holder.tvIdolType.setText(ycBean.getType());
        holder.tvName.setText(ycBean.getIdolIdentity());

        // 1 is approved (colour type1), 2 is rejected with the reason appended, and 3 is disabled.
        // Any other value shows as under review. Example: status 2 with reason "spam" gives
        // "拒绝：spam" in colour type3.
        switch (ycBean.getReviewStatus()) {
            case 1://通过
                setText(holder.tvReason, "通过");
                holder.tvReason.setTextColor(ContextCompat.getColor(mContext, R.color.type1));
                break;
            case 2://拒绝
                setText(holder.tvReason, "拒绝：" + ycBean.getReviewRefuseReason());
                holder.tvReason.setTextColor(ContextCompat.getColor(mContext, R.color.type3));
                break;
            case 3://禁用
                setText(holder.tvReason, "禁用");
                holder.tvReason.setTextColor(ContextCompat.getColor(mContext, R.color.type3));
                break;
            default:
                setText(holder.tvReason, "审核中");
                holder.tvReason.setTextColor(ContextCompat.getColor(mContext, R.color.type2));
                break;
        }



        if (!TextUtils.isEmpty(ycBean.getTypeIconLink())) {
            Glide.with(mContext).load(ycBean.getTypeIconLink()).into(holder.ivIconType);
        } else {
            // Clearing cancels a pending load for this recycled view, so an icon from an earlier
            // row cannot appear.
            Glide.with(mContext).clear(holder.ivIconType);
        }

        if (!TextUtils.isEmpty(ycBean.getIdolIdentityIcon())) {
            Glide.with(mContext).load(ycBean.getIdolIdentityIcon()).into(holder.ivIconName);
        } else {
            Glide.with(mContext).clear(holder.ivIconName);
        }
        // Holders are reused, so the old content views must be removed first or the previous row's
        // blocks would stack up here.
        holder.llMain.removeAllViews();
        if (ycBean.getContents() != null && ycBean.getContents().size() > 0) {
            for (int i = 0; i < ycBean.getContents().size(); i++) {
                // Content type 1 uses ReplyViewType2 with the idol avatar, and type 3 uses
                // ReplyViewType3 with text only. Any other type uses ReplyViewType1 with the
                // avatar. New views are created on every bind.
                if (ycBean.getContents().get(i).getType() == 1) {
                    ReplyViewType2 view2=new ReplyViewType2(mContext);
                    view2.setData(ycBean.getIdolAvatar(),ycBean.getContents().get(i).getContent());
                    holder.llMain.addView(view2);
                } else if(ycBean.getContents().get(i).getType()==3){
                    ReplyViewType3 view3=new ReplyViewType3(mContext);
                    view3.setData(ycBean.getContents().get(i).getContent());
                    holder.llMain.addView(view3);
                }else {
                    ReplyViewType1 view1=new ReplyViewType1(mContext);
                    view1.setData(ycBean.getIdolAvatar(),ycBean.getContents().get(i).getContent());
                    holder.llMain.addView(view1);
                }
            }
        }

        // Emptied on every bind so a recycled row that was approved does not keep its bar when the
        // new post is not approved.
        holder.llComment.removeAllViews();
        if (ycBean.getReviewStatus() == 1) {
            CommentView4 commentView4 = new CommentView4(mContext);
            // Both counts are turned into strings by concatenation, so a count of 0 shows as "0".
            commentView4.setData("" + ycBean.getReplyNum(), "" + ycBean.getQuickReplyNum());
            commentView4.setOnItemViewClickListener(new CommentView4.OnItemViewClickListener() {
                @Override
                public void onCommentClick() {
                    if(onBottomClickListener!=null){
                        onBottomClickListener.onCommentClick(ycBean);
                    }
                }

                // The share button of CommentView4 is forwarded as onDzClick.
                @Override
                public void onShareClick() {
                    if(onBottomClickListener!=null){
                        onBottomClickListener.onDzClick(ycBean);
                    }
                }
            });
            holder.llComment.addView(commentView4);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yc_mine, parent, false);
        return new MineYcHolder(view);
    }

    /**
     * Holds the views of item_yc_mine; the views are found once per holder.
     */
    class MineYcHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public LinearLayout llComment;
        public CircleImageView ivIconType, ivIconName;
        public TextView tvIdolType;
        public TextView tvName;
        public TextView tvTime;
        public ImageView ivReason;
        public TextView tvReason;

        public MineYcHolder(View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.ll_main);
            llComment = itemView.findViewById(R.id.ll_comment);
            ivIconType = itemView.findViewById(R.id.iv_icon_type);
            ivIconName = itemView.findViewById(R.id.iv_icon_name);
            tvIdolType = itemView.findViewById(R.id.tv_idol_type);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivReason = itemView.findViewById(R.id.iv_reason);
            tvReason = itemView.findViewById(R.id.tv_reason);
        }
    }

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        this.onBottomClickListener = onBottomClickListener;
    }

    /**
     * Both callbacks receive the bound MyYcBean, so the receiver can act on the post without a
     * lookup.
     */
    public interface OnBottomClickListener{
        void onCommentClick(MyYcBean ycBean);
        void onDzClick(MyYcBean ycBean);
    }
}
