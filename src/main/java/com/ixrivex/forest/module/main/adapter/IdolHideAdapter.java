/*
 * Binds a list of GlobalMoodBean posts into one of two row layouts, picked per bean by its
 * isShowInfo flag. Show rows fill in the post text, a stack of reply views built from the bean's
 * contents, and up to two rows of picture thumbnails through addImage. Hide rows show type and
 * identity icons and a reply button that reports the tapped position and bean to an optional
 * OnReplyClickListener. The waterNum given to the constructor is written into the tip text of both
 * layouts. Rows are recycled, so each bind resets containers and images before filling them.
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
import com.ixrivex.forest.module.main.activity.PhotoViewActivity;
import com.ixrivex.forest.service.beans.GlobalMoodBean;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.ReplyViewType1;
import com.ixrivex.forest.view.ReplyViewType2;
import com.ixrivex.forest.view.ReplyViewType3;
import com.ixrivex.forest.view.RoundImageView2;

import com.bumptech.glide.Glide;

import java.util.List;

public class IdolHideAdapter extends RecyclerView.Adapter {
    public Context mContext;

    public List<GlobalMoodBean> mData;

    /**
     * View-type codes returned by getItemViewType: HIDE_INFO selects item_idol_hide and SHOW_INFO
     * selects item_idol_show.
     */
    public static final int HIDE_INFO = 1;

    public static final int SHOW_INFO = 2;
    /**
     * Public and read at each bind, so a changed value only shows in rows bound after the change.
     */
    public int waterNum = 0;

    public IdolHideAdapter(Context context, List<GlobalMoodBean> data,int waterNum) {
        this.mContext = context;
        this.mData = data;
        this.waterNum = waterNum;
    }

    @Override
    public int getItemCount() {
        // mData must be non-null. The caller's list is held by reference, so the caller's later
        // edits show up after a notify call.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A bean with isShowInfo true gets SHOW_INFO and any other bean gets HIDE_INFO, which
        // decides both the layout inflated and the holder class seen in onBindViewHolder.
        return mData.get(position).isShowInfo() ? SHOW_INFO : HIDE_INFO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GlobalMoodBean bean = mData.get(position);
        // The else branch casts to HideHolder because onCreateViewHolder builds only these two
        // holder classes.
        if (holder instanceof ShowHolder) {
            ShowHolder showHolder = (ShowHolder) holder;
            showHolder.tvName.setText(bean.getAuthorNickName());
            setText(showHolder.tvTime, AppUtils.getTimeAgo(bean.getPublishTime()));
            // Concatenating with "" turns null into the text "null", so these strings are never
            // empty and setText always writes them.
            setText(showHolder.tvType, bean.getType() + "");
            setText(showHolder.tvIdolType, bean.getIdolIdentity() + "");
            // The tip embeds waterNum between two fixed phrases; for example, waterNum 5 puts 5 in
            // the middle of the sentence.
            setText(showHolder.tvTip2, "语C成功！审核通过可获得"+waterNum+"水滴奖励");
            // Hidden first so a post without contents shows no comment block. It is made visible
            // again only when contents exist.
            showHolder.llComment.setVisibility(View.GONE);
            if (bean.getContents() != null && bean.getContents().size() > 0) {
                // Removes reply views left over from the post this recycled holder showed before.
                showHolder.llComment.removeAllViews();
                showHolder.llComment.setVisibility(View.VISIBLE);
                for (int i = 0; i < bean.getContents().size(); i++) {
                    // Content type 1 gets a ReplyViewType2 and type 3 gets a ReplyViewType3 built
                    // from the text alone. Every other type, unknown ones included, falls back to
                    // ReplyViewType1. Both avatar variants take UserUtils.getIdolAvatar(), not the
                    // post author's avatar.
                    if (bean.getContents().get(i).getType() == 1) {
                        ReplyViewType2 replyViewType2 = new ReplyViewType2(mContext);
                        replyViewType2.setData(UserUtils.getIdolAvatar(), bean.getContents().get(i).getContent());
                        showHolder.llComment.addView(replyViewType2);
                    } else if (bean.getContents().get(i).getType() == 3) {
                        ReplyViewType3 replyViewType3 = new ReplyViewType3(mContext);
                        replyViewType3.setData(bean.getContents().get(i).getContent());
                        showHolder.llComment.addView(replyViewType3);
                    } else {
                        ReplyViewType1 replyViewType1 = new ReplyViewType1(mContext);
                        replyViewType1.setData(UserUtils.getIdolAvatar(), bean.getContents().get(i).getContent());
                        showHolder.llComment.addView(replyViewType1);
                    }
                }
            }
            // EmojiUtil receives the target TextView as well as the rich text, and its result
            // replaces the whole body text.
            showHolder.tvContent.setText(EmojiUtil.getEmotionContent(mContext, showHolder.tvContent, bean.getRichText()));
            // With no avatar URL, any pending Glide request is cleared and the drawable is nulled,
            // so a recycled row does not keep the previous author's picture.
            if (!TextUtils.isEmpty(bean.getAuthorAvatar())) {
                Glide.with(mContext).load(bean.getAuthorAvatar()).into(showHolder.ivIcon);
            } else {
                Glide.with(mContext).clear(showHolder.ivIcon);
                showHolder.ivIcon.setImageDrawable(null);
            }
            // Non-empty picture lists go to addImage, which sets both photo rows' visibility
            // itself. Otherwise both rows are hidden.
            if (bean.getPictures() != null && bean.getPictures().size()>0 ) {
                addImage(showHolder.llPhoto1, showHolder.llPhoto2, bean.getPictures());
            } else {
                showHolder.llPhoto1.setVisibility(View.GONE);
                showHolder.llPhoto2.setVisibility(View.GONE);
            }

        } else {
            HideHolder hideHolder = (HideHolder) holder;
            hideHolder.tvName.setText(bean.getAuthorNickName());
            setText(hideHolder.tvTime, AppUtils.getTimeAgo(bean.getPublishTime()));
            setText(hideHolder.tvType, bean.getType() + "");
            setText(hideHolder.tvTip, "审核通过可获得"+waterNum+"水滴");
            setText(hideHolder.tvIdolType, bean.getIdolIdentity() + "");
            // Each of the three icons follows the same rule: load the URL when present, otherwise
            // cancel the load and clear the image. Only the author avatar gets R.mipmap.test as a
            // placeholder while it loads.
            if (!TextUtils.isEmpty(bean.getTypeIconLink())) {
                Glide.with(mContext).load(bean.getTypeIconLink()).into(hideHolder.ivIcon1);
            } else {
                Glide.with(mContext).clear(hideHolder.ivIcon1);
                hideHolder.ivIcon1.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(bean.getIdolIdentityIcon())) {
                Glide.with(mContext).load(bean.getIdolIdentityIcon()).into(hideHolder.ivIcon2);
            } else {
                Glide.with(mContext).clear(hideHolder.ivIcon2);
                hideHolder.ivIcon2.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(bean.getAuthorAvatar())) {
                Glide.with(mContext).load(bean.getAuthorAvatar()).placeholder(R.mipmap.test).into(hideHolder.ivIcon);
            } else {
                Glide.with(mContext).clear(hideHolder.ivIcon);
                hideHolder.ivIcon.setImageDrawable(null);
            }

            // Each bind replaces the previous listener. The position is captured at bind time, and
            // the bean is read from mData at click time. Taps are ignored while no listener is
            // set.
            hideHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReplyClickListener != null) {
                        onReplyClickListener.onClick(position,mData.get(position));
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type other than HIDE_INFO inflates the show layout. Inflating with attachToRoot
        // false lets RecyclerView attach the view itself while the parent's layout params still
        // apply.
        if (viewType == HIDE_INFO) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_idol_hide, parent, false);
            return new HideHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_idol_show, parent, false);
            return new ShowHolder(view);
        }
    }

    /**
     * Caches the show layout's views once per holder so that binds do not repeat findViewById.
     */
    class ShowHolder extends RecyclerView.ViewHolder {

        public CircleImageView ivIcon;

        public TextView tvName;

        public TextView tvTime;

        public TextView tvContent;

        public TextView tvTip2;

        public TextView tvType;

        public TextView tvIdolType;

        public LinearLayout llPhoto1;

        public LinearLayout llPhoto2;

        public LinearLayout llComment;

        public ShowHolder(View itemView) {
            super(itemView);
            llComment = itemView.findViewById(R.id.ll_comment);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTip2 = itemView.findViewById(R.id.tv_tip2);
            tvType = itemView.findViewById(R.id.tv_type);
            tvIdolType = itemView.findViewById(R.id.tv_idol_type);
            tvContent = itemView.findViewById(R.id.tv_content);
            llPhoto1 = itemView.findViewById(R.id.ll_photo1);
            llPhoto2 = itemView.findViewById(R.id.ll_photo2);
        }
    }

    /**
     * In onBindViewHolder, ivIcon1 receives the type icon, ivIcon2 the identity icon, and ivIcon
     * the author avatar.
     */
    class HideHolder extends RecyclerView.ViewHolder {

        public CircleImageView ivIcon;

        public TextView tvName;

        public TextView tvTime;

        public TextView tvTip;

        public TextView tvType;

        public TextView tvReply;

        public TextView tvIdolType;

        public CircleImageView ivIcon1;

        public CircleImageView ivIcon2;


        public HideHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvType = itemView.findViewById(R.id.tv_type);
            tvReply = itemView.findViewById(R.id.tv_reply);
            tvTip = itemView.findViewById(R.id.tv_tip);
            tvIdolType = itemView.findViewById(R.id.tv_idol_type);
            ivIcon1 = itemView.findViewById(R.id.iv_icon1);
            ivIcon2 = itemView.findViewById(R.id.iv_icon2);
        }
    }


    /**
     * 添加图片
     */
    private void addImage(LinearLayout layout, LinearLayout layout1, List<PictureBean> list) {
        // Clears both rows, then fills the first row with up to three thumbnails and the second
        // row with all the rest. Example: 5 pictures give count 3, indices 0–2 in layout and 3–4
        // in layout1. With 2 pictures, count is 2 and layout1 is hidden.
        int width = ScreenUtils.getScreenWidth(mContext);
        layout.removeAllViews();
        layout1.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        int count = 3;
        if (list.size() > count) {
            count = 3;
        } else {
            count = list.size();
        }

        for (int i = 0; i < count; i++) {
            RoundImageView2 imageView = new RoundImageView2(mContext);
            Glide.with(mContext).load(list.get(i).getPreviewLink()).into(imageView);
            layout.addView(imageView);
            // Read after addView: before it the view has no layout params, and LinearLayout
            // assigns LinearLayout.LayoutParams while adding the child.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Each tile is square, one third of the screen width minus 124dp, with 3dp margins
            // left and right. For example, on a 1080 px screen where dp2px(124) returns 372, each
            // side is 708 / 3 = 236 px.
            layoutParams.width = (width - ScreenUtils.dp2px(mContext, 124)) / 3;
            layoutParams.height = (width - ScreenUtils.dp2px(mContext, 124)) / 3;
            layoutParams.setMargins(ScreenUtils.dp2px(mContext, 3), 0, ScreenUtils.dp2px(mContext, 3), 0);
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finalI is the picture's index in the full list, so the viewer opens at the
                    // tapped picture with every picture passed in.
                    PhotoViewActivity.start(mContext, list, finalI);
                }
            });
            // Setting the edited params again triggers a new layout with the tile size.
            imageView.setLayoutParams(layoutParams);
        }

        // When the list has more than three items, count is 3 here, so the second row starts at
        // index 3 and takes every remaining picture without a cap.
        if (list.size() > count) {
            layout1.setVisibility(View.VISIBLE);
            for (int i = 3; i < list.size(); i++) {
                RoundImageView2 imageView = new RoundImageView2(mContext);
                Glide.with(mContext).load(list.get(i).getPreviewLink()).into((ImageView) imageView);
                layout1.addView(imageView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = (width - ScreenUtils.dp2px(mContext, 124)) / 3;
                layoutParams.height = (width - ScreenUtils.dp2px(mContext, 124)) / 3;
                layoutParams.setMargins(ScreenUtils.dp2px(mContext, 3), 0, ScreenUtils.dp2px(mContext, 3), 0);
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoViewActivity.start(mContext, list, finalI);
                    }
                });
                imageView.setLayoutParams(layoutParams);
            }
        } else {
            layout1.setVisibility(View.GONE);
        }
    }


    /**
     * Set through setOnReplyClickListener. It may stay null, in which case reply taps do nothing.
     */
    public OnReplyClickListener onReplyClickListener;

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    public interface OnReplyClickListener {

        /**
         * Receives the adapter position and the bean at that index in mData when a hide row's
         * reply button is tapped.
         */
        void onClick(int position,GlobalMoodBean bean);
    }

    /**
     * Null or empty strings are skipped, leaving whatever text the view already holds.
     */
    private void setText(TextView textView,String str){
        if (TextUtils.isEmpty(str)){
            return;
        }
        textView.setText(str);
    }

}
