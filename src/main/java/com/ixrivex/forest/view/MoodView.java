/*
 * Builds one entry of a mood timeline from a MyMoodBean. The constructor inflates view_mood and
 * stretches it to the screen width. It then fills the reply area and footer (addReplyView), and
 * after that the avatar, mood icon, text, time, date header and photo grid (initData). The
 * previous entry's bean and this entry's position decide whether the date header shows. A mood
 * that is still loading with a reply shows a placeholder reply and a spinning icon. Photo and
 * share taps go out through OnImageClickListener, and comment taps open a dialog fragment on the
 * hosting activity.
 */
package com.ixrivex.forest.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.activity.YcIdolMainActivity;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.service.beans.ReplyInfoBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.UserUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class MoodView extends LinearLayout {
    public Context mContext;
    public MyMoodBean myMoodBean;
    /**
     * The entry shown just before this one, or null. Only its publish time is read, to collapse
     * repeated date headers.
     */
    public MyMoodBean lastMoodBean;
    public View viewLine;
    public CircleImageView ivIcon;
    public TextView tvContent;
    public TextView tvTime;
    public TextView tvDate;
    public ImageView ivEmoji;
    public LinearLayout llPhoto1;
    public LinearLayout llPhoto2;
    public LinearLayout llView;
    public RelativeLayout rlBot;
    public TextView tvBot;
    public TextView tvYc;
    /**
     * Holds the dialog from the latest comment tap. Each tap creates and stores a new instance.
     */
    public MoodCommentDialogFragment commentDialogFragment;
    public IdolMoodCommentDialogFragment moodCommentDialogFragment;
    public int position;
    /**
     * Spins the mood icon while a reply is loading. rotateStart creates it lazily and rotateStop
     * resets it to null.
     */
    public ObjectAnimator objectAnimator;
    public int height;

    public MoodView(Context context, MyMoodBean moodBean,int position,MyMoodBean lastMoodBean ) {
        super(context);
        mContext = context;
        myMoodBean = moodBean;
        this.lastMoodBean = lastMoodBean;
        this.position = position;
        initView();
    }

    /**
     * Read at tap time rather than at construction, so it can be set after the view is built and
     * still receive photo and share taps.
     */
    public OnImageClickListener onImageClickListener;
    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_mood,null);
        viewLine = view.findViewById(R.id.view_line);
        tvTime = view.findViewById(R.id.tv_time);
        tvDate = view.findViewById(R.id.tv_date);
        tvContent = view.findViewById(R.id.tv_content);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivEmoji = view.findViewById(R.id.iv_emoji);
        llPhoto1 = view.findViewById(R.id.ll_photo1);
        llPhoto2 = view.findViewById(R.id.ll_photo2);
        llView = view.findViewById(R.id.ll_view);
        rlBot = view.findViewById(R.id.rl_bot);
        tvBot= view.findViewById(R.id.tv_bot_tip);
        tvYc= view.findViewById(R.id.tv_yc_idol);
        addView(view);
        // Must follow addView. The root was inflated with a null parent, so it has no LayoutParams
        // until addView gives it this layout's defaults, and initSize edits those.
        initSize(view);
        // Runs before initData because it may put the loading image into ivEmoji. initData checks
        // the same loading state so it does not overwrite that image.
        addReplyView();
        initData();
    }
    /**
     * Fixes the entry's width to the full screen width in pixels and lets the height follow the
     * content.
     */
    private void initSize(View view){
        int width = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    private void initData(){
        if (myMoodBean == null)return;
        // The avatar is only requested when a link is present. Otherwise ivIcon keeps what the
        // layout gives it.
        if (!TextUtils.isEmpty(myMoodBean.getAuthorAvatar()))
            ((RequestBuilder) Glide.with(mContext).load(myMoodBean.getAuthorAvatar()).placeholder(R.mipmap.test)).into(ivIcon);
        // While a non-null reply is loading, ivEmoji holds the spinning loading image set in
        // addReplyView. The real icon is loaded when that rotation ends.
        if ((!myMoodBean.isLoading() || myMoodBean.getReply() == null) && !TextUtils.isEmpty(myMoodBean.getMoodTypeIconLink())){
            Glide.with(mContext).load(myMoodBean.getMoodTypeIconLink()).into(ivEmoji);
        }
        if (!TextUtils.isEmpty(myMoodBean.getRichText())){
            String content = myMoodBean.getRichText();
            // The two bracketed placeholder tokens are replaced with "@" plus the idol's or the
            // user's nickname from UserUtils. EmojiUtil then turns the result into the displayed
            // text.
            if (content.contains("@[爱豆昵称]")){
                content = content.replace("@[爱豆昵称]","@"+ UserUtils.getIdolNickName());
            }
            if (content.contains("@[我的昵称]")){
                content = content.replace("@[我的昵称]","@"+ UserUtils.getNickName());
            }
            tvContent.setText(EmojiUtil.getEmotionContent(mContext, tvContent, content));
        }
        tvTime.setText(AppUtils.getHourMinute(myMoodBean.getPublishTime()));
        // The date header always shows for position 0 or when there is no previous bean. Otherwise
        // it is hidden when its getMonthDay text matches the previous entry's, so a run of entries
        // shares one header.
        if (position != 0 && lastMoodBean != null){
            // The comparison uses getMonthDay strings, not raw timestamps. For example, posts at
            // 09:00 and 21:30 on the same day give equal strings, so the later-listed one hides
            // its date.
            String textDate = AppUtils.getMonthDay(Long.parseLong(String.valueOf(myMoodBean.getPublishTime())));
            String lastDate = AppUtils.getMonthDay(Long.parseLong(String.valueOf(lastMoodBean.getPublishTime())));
            if (textDate.equals(lastDate)){
                tvDate.setVisibility(GONE);
            }else {
                tvDate.setVisibility(VISIBLE);
                tvDate.setText(AppUtils.getMonthDay(Long.parseLong(String.valueOf(myMoodBean.getPublishTime()))));
            }
        }else {
            tvDate.setVisibility(VISIBLE);
            tvDate.setText(AppUtils.getMonthDay(Long.parseLong(String.valueOf(myMoodBean.getPublishTime()))));
        }
        // Photos are added only for a non-null, non-empty list. Otherwise both photo rows keep
        // their layout's visibility.
        if (myMoodBean.getPictures()!=null && myMoodBean.getPictures().size()>0){
            addImage(myMoodBean.getPictures());
        }
    }
    /**
     * Lays photos out in two rows. The first row holds up to three pictures, and the second holds
     * every picture from index 3 on, with no upper limit. Each thumbnail is a square whose side is
     * the screen width minus 124dp, divided by three, with 3dp on each side. On a 1080px screen at
     * density 3 that is (1080 - 372) / 3 = 236px. Each tap passes the whole list and the tapped
     * index, so index 4 is the second picture in the second row.
     */
    private void addImage(List<PictureBean> beans){
        int width = ScreenUtils.getScreenWidth(mContext);
        LayoutParams layoutParams;
        llPhoto1.setVisibility(VISIBLE);
        for (int i=0;i<(beans.size()>3?3:beans.size());i++){
            RoundImageView2 imageView = new RoundImageView2(mContext);
            Glide.with(mContext).load(beans.get(i).getPreviewLink()).into(imageView);
            llPhoto1.addView(imageView);
            // Read after addView, because addView is what gives the new view LinearLayout params
            // that can be cast and edited.
            layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = (width - ScreenUtils.dp2px(mContext,124))/3;
            layoutParams.height = (width - ScreenUtils.dp2px(mContext,124))/3;
            layoutParams.setMargins(ScreenUtils.dp2px(mContext,3),0,ScreenUtils.dp2px(mContext,3),0);
            imageView.setLayoutParams(layoutParams);
            int finalI = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener!=null){
                        onImageClickListener.onImageClick(beans, finalI);
                    }
                }
            });
        }
        if (beans.size()>3){
            llPhoto2.setVisibility(VISIBLE);
            for (int i=3;i<beans.size();i++){
                RoundImageView2 imageView = new RoundImageView2(mContext);
                Glide.with(mContext).load(beans.get(i).getPreviewLink()).into(imageView);
                llPhoto2.addView(imageView);
                layoutParams = (LayoutParams) imageView.getLayoutParams();
                layoutParams.width = (width - ScreenUtils.dp2px(mContext,124))/3;
                layoutParams.height = (width - ScreenUtils.dp2px(mContext,124))/3;
                layoutParams.setMargins(ScreenUtils.dp2px(mContext,3),0,ScreenUtils.dp2px(mContext,3),0);
                imageView.setLayoutParams(layoutParams);
                int finalI = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onImageClickListener!=null){
                            onImageClickListener.onImageClick(beans, finalI);
                        }
                    }
                });
            }
        }else {
            // With three or fewer pictures the second row is hidden.
            llPhoto2.setVisibility(GONE);
        }


    }
    /**
     * Chooses what appears below the post from the loading flag, the mood type and the reply.
     * While loading, only a non-null reply produces anything: one placeholder row with the idol's
     * avatar and a fixed pending message, plus the spinning icon. Once loaded, a type 1 mood with
     * a reply gets one row per reply content item, followed by a footer chosen by the reply's
     * author id. A mood of any other type gets a CommentView2 footer whose comment tap opens the
     * idol comment dialog.
     */
    private void addReplyView(){
        if (myMoodBean.isLoading()){
            if (myMoodBean.getReply() !=null){
                ReplyViewType1 replyViewType1 = new ReplyViewType1(mContext);
                replyViewType1.setData(myMoodBean.getReply().getIdolAvatar(),"正在回复中...");
                llView.addView(replyViewType1);
                rotateStart(ivEmoji,myMoodBean.getMoodTypeIconLink());

            }
        }else {
            // Stops and discards any rotation before the loaded content is shown.
            rotateStop();
            if (myMoodBean.getType() == 1){
                if (myMoodBean.getReply()!=null){
                    List<ReplyInfoBean> beans = myMoodBean.getReply().getContents();
                    if (beans!=null && beans.size()>0){
                        for (int i=0;i<beans.size();i++){
                            // Content type 1 uses ReplyViewType2. Type 3 uses ReplyViewType3,
                            // which gets only the text and no avatar. Every other type, including
                            // 2, falls back to ReplyViewType1.
                            if (beans.get(i).getType() == 1){
                                ReplyViewType2 replyViewType2 = new ReplyViewType2(mContext);
                                replyViewType2.setData(myMoodBean.getReply().getIdolAvatar(),beans.get(i).getContent());
                                llView.addView(replyViewType2);
                            }else if (beans.get(i).getType() == 3){
                                ReplyViewType3 replyViewType3 = new ReplyViewType3(mContext);
                                replyViewType3.setData(beans.get(i).getContent());
                                llView.addView(replyViewType3);
                            }else {
                                ReplyViewType1 replyViewType1 = new ReplyViewType1(mContext);
                                replyViewType1.setData(myMoodBean.getReply().getIdolAvatar(),beans.get(i).getContent());
                                llView.addView(replyViewType1);
                            }
                        }
                    }
                    // Author id "-2" shows the bar whose button opens YcIdolMainActivity and adds
                    // a share-only CommentView3 footer. Any other id hides that bar and shows a
                    // footer with comment counts.
                    if (myMoodBean.getReply().getAuthorId().equals("-2")){
                        rlBot.setVisibility(VISIBLE);
                        tvBot.setText("不好玩？请你亲自语C"+UserUtils.getIdolName());
                        CommentView3 view3 = new CommentView3(mContext);
                        view3.setOnItemViewClickListener(new CommentView3.OnItemViewClickListener() {
                            @Override
                            public void onShareClick() {
                                if (onImageClickListener!=null){
                                    onImageClickListener.onShareClick(myMoodBean);
                                }
                            }
                        });
                        tvYc.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YcIdolMainActivity.start(mContext);
                            }
                        });
                        llView.addView(view3);
                    }else {
                        rlBot.setVisibility(GONE);
                        if (myMoodBean.getType() == 1){
                            CommentView1 view = new CommentView1(mContext);
                            // Counts become strings by concatenation, so a zero count shows as
                            // "0".
                            view.setData((myMoodBean.getReply().getReplyNum()+""),(myMoodBean.getReply().getQuickReplyNum()+""));
                            view.setOnItemViewClickListener(new CommentView1.OnItemViewClickListener() {
                                @Override
                                public void onCommentClick() {
                                    showCommentDialog(myMoodBean);
                                }

                                @Override
                                public void onShareClick() {
                                    if (onImageClickListener!=null){
                                        onImageClickListener.onShareClick(myMoodBean);
                                    }
                                }
                            });
                            llView.addView(view);
                        }else {
                            CommentView2 view = new CommentView2(mContext);
                            view.setData(myMoodBean.getReply().getReplyNum()+"");
                            view.setOnItemViewClickListener(new CommentView2.OnItemViewClickListener() {
                                @Override
                                public void onCommentClick() {
                                    showCommentDialog(myMoodBean);
                                }

                                @Override
                                public void onShareClick() {
                                    if (onImageClickListener!=null){
                                        onImageClickListener.onShareClick(myMoodBean);
                                    }
                                }
                            });
                            llView.addView(view);
                        }
                    }
                }
            }else {
                CommentView2 view = new CommentView2(mContext);
                // This branch reads the count from the mood itself and never calls getReply.
                view.setData(""+myMoodBean.getReplyNum());
                view.setOnItemViewClickListener(new CommentView2.OnItemViewClickListener() {
                    @Override
                    public void onCommentClick() {
                        showIdolCommentDialog(myMoodBean);
                    }

                    @Override
                    public void onShareClick() {
                        if (onImageClickListener!=null){
                            onImageClickListener.onShareClick(myMoodBean);
                        }
                    }
                });
                llView.addView(view);
            }
        }
    }

    /**
     * Puts the loading image into ivEmoji and spins imageView three full turns (0 to 1080 degrees)
     * over 3000ms. When the animation ends, the icon at url is loaded unless url is empty. An
     * existing animator is reused, and each call adds another end listener to it.
     */
    private void rotateStart(ImageView imageView,String url){
        Glide.with(mContext).load(Integer.valueOf(R.mipmap.loading)).into(ivEmoji);
        if (objectAnimator == null){
            objectAnimator = ObjectAnimator.ofFloat(imageView,"rotation",0,1080).setDuration(3000);
        }
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                if (!TextUtils.isEmpty(url)){
                    Glide.with(mContext).load(url).into(imageView);
                }
            }
        });
        objectAnimator.start();
    }
    private void rotateStop(){
        // Cancels only a started animator. Clearing the field makes the next rotateStart build a
        // new one.
        if (objectAnimator == null)return;
        if (objectAnimator.isStarted())
            objectAnimator.cancel();
        objectAnimator = null;
    }
    /**
     * Requires mContext to be a FragmentActivity, because the dialog is shown through its support
     * fragment manager. Any other context throws ClassCastException.
     */
    private void showCommentDialog(MyMoodBean myMoodBean){
        Log.e("myMoodBean==",myMoodBean.toString());
        commentDialogFragment = new MoodCommentDialogFragment(mContext,myMoodBean);
        commentDialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(),"MoodCommentDialogFragment");
    }

    private void showIdolCommentDialog(MyMoodBean myMoodBean){
        Log.e("myMoodBean==",myMoodBean.toString());

        // Same flow as showCommentDialog, but with the idol dialog, which is used for moods whose
        // type is not 1.
        moodCommentDialogFragment = new IdolMoodCommentDialogFragment(mContext,myMoodBean);
        moodCommentDialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(),"IdolMoodCommentDialogFragment");
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * onImageClick gets the full picture list and the tapped index. onShareClick gets this entry's
     * bean from whichever footer was tapped.
     */
    public interface OnImageClickListener {
        void onImageClick(List<PictureBean> beans, int position);
        void onShareClick(MyMoodBean myMoodBean);
    }
}
