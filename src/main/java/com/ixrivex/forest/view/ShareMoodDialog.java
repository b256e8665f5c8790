/*
 * Builds a share dialog anchored to the bottom of the screen that renders a mood post. The card
 * holds the author avatar, mood icon, text with emoji, time, date, picture rows and the idol's
 * reply rows, plus a QR code and an invite code. It then shares a snapshot of llMain to WeChat or
 * QQ, or saves it. The constructor stores its inputs and calls initView once, which binds views,
 * fills them via initData, wires the handlers, sets the content view, then positions and sizes the
 * window. Picture views and reply rows are created in code and appended, and initData runs only
 * during construction, so the card is built once per dialog.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.service.beans.ReplyInfoBean;
import com.ixrivex.forest.service.beans.ShareInfoBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.SaveViewUtil;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ShareUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import com.bumptech.glide.Glide;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Bottom sheet for sharing a mood post with any idol replies. Each share target and Save captures
 * llMain.
 */
public class ShareMoodDialog extends AppCompatDialog {
    /**
     * Must be an Activity, because the QQ handlers cast it; it is also used for Glide, resources,
     * emoji conversion and toasts.
     */
    public Context mContext;
    /**
     * Must be non-null, because initData reads it without a check.
     */
    public MyMoodBean mMyMoodBean;
    public ShareInfoBean mShareInfoBean;
    /**
     * Inserted as-is into the tip sentence as the day count.
     */
    public String togetherDays;
    /**
     * 微信好友
     */
    public LinearLayout llWx1;
    /**
     * 朋友圈
     */
    public LinearLayout llWx2;
    /**
     * QQ好友
     */
    public LinearLayout llQQ1;
    /**
     * QQ空间
     */
    public LinearLayout llQQ2;
    /**
     * 保存
     */
    public LinearLayout llSave;
    public LinearLayout llMain;
    /**
     * 取消
     */
    public TextView tvCancel;
    public TextView tvTip;
    public TextView tvCode;
    /**
     * First picture row, holding up to three images; llPhoto2 takes every picture after the third.
     */
    public LinearLayout llPhoto1;
    public LinearLayout llPhoto2;
    /**
     * Container for the reply rows that initData appends.
     */
    public LinearLayout llView;
    public TextView tvContent;
    public CircleImageView ivIcon;
    public ImageView ivEmoji;
    public TextView tvDate;
    public ImageView ivCode;
    /**
     * Tapping this area dismisses the dialog.
     */
    public RelativeLayout rlMain;
    public TextView tvTime;
    public CircleImageView ivIconIdol;
    public CircleImageView ivIconMine;

    /**
     * All inputs are stored before initView because initData reads them during construction.
     */
    public ShareMoodDialog(Context context, MyMoodBean myMoodBean, ShareInfoBean shareInfoBean, String togetherDays) {
        super(context, R.style.mdialog);
        this.mContext = context;
        this.togetherDays = togetherDays;
        this.mShareInfoBean = shareInfoBean;
        this.mMyMoodBean = myMoodBean;
        initView();
    }

    /**
     * Called only with a non-empty list. Each thumbnail is a square with side (screen width −
     * 180dp) / 3. For example, if 180dp is 540 px on a 1080 px wide screen, each side is 180 px,
     * with a 3dp margin on left and right. Pictures from the fourth on all go into the second row
     * with no cap, so seven pictures give 3 in the first row and 4 in the second.
     */
    private void addImage(List<PictureBean> imgs) {
        int width = ScreenUtils.getScreenWidth(mContext);
        llPhoto1.setVisibility(View.VISIBLE);
        for (int i = 0; i < (imgs.size() > 3 ? 3 : imgs.size()); i++) {
            ImageView childImageView = new RoundImageView2(mContext);
            Glide.with(mContext).load(imgs.get(i).getPreviewLink()).into(childImageView);
            // addView must come before reading layout params: the LinearLayout assigns
            // LinearLayout.LayoutParams on add, so the cast below holds and the value is not null.
            llPhoto1.addView(childImageView);
            //然后就是对子元素进行对应的参数设置
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) childImageView
                    .getLayoutParams(); //取控件当前的布局参数
            linearParams.width = (width - ScreenUtils.dp2px(mContext, 180)) / 3;
            linearParams.height = (width - ScreenUtils.dp2px(mContext, 180)) / 3;
            linearParams.setMargins(ScreenUtils.dp2px(mContext, 3), 0,
                    ScreenUtils.dp2px(mContext, 3), 0);
            childImageView.setLayoutParams(linearParams);
        }
        if (imgs.size() > 3) {
            llPhoto2.setVisibility(View.VISIBLE);
            for (int i = 3; i < imgs.size(); i++) {
                ImageView childImageView = new RoundImageView2(mContext);
                Glide.with(mContext).load(imgs.get(i).getPreviewLink()).into(childImageView);
                llPhoto2.addView(childImageView);
                //然后就是对子元素进行对应的参数设置
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) childImageView
                        .getLayoutParams(); //取控件当前的布局参数
                linearParams.width = (width - ScreenUtils.dp2px(mContext, 180)) / 3;
                linearParams.height = (width - ScreenUtils.dp2px(mContext, 180)) / 3;
                linearParams.setMargins(ScreenUtils.dp2px(mContext, 3), 0,
                        ScreenUtils.dp2px(mContext, 3), 0);
                childImageView.setLayoutParams(linearParams);
            }
        } else {
            // With three or fewer pictures the second row is hidden.
            llPhoto2.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // A QR code for the invite-code share URL is always drawn first, so ivCode has an image
        // even when the share bean is null; the branch below may replace it.
        Bitmap mBitmap = CodeUtils.createImage("https://app.example/h5/share?code=" + UserUtils.getInviteCode(), 400, 400,
                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo));
        Glide.with(mContext).load(mBitmap).into(ivCode);
        tvCode.setText(UserUtils.getInviteCode());
        if (mShareInfoBean != null) {
            // A non-empty QR string replaces both the label and the encoded content; an empty one
            // redraws the same invite-code URL.
            if (!TextUtils.isEmpty(mShareInfoBean.getQRcode())) {
                tvCode.setText(mShareInfoBean.getQRcode());
            }
            if (TextUtils.isEmpty(mShareInfoBean.getQRcode())) {
                Bitmap mBitmap1 = CodeUtils.createImage("https://app.example/h5/share?code=" + UserUtils.getInviteCode(), 400, 400,
                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo));
                Glide.with(mContext).load(mBitmap1).into(ivCode);
            } else {
                Bitmap mBitmap1 = CodeUtils.createImage(mShareInfoBean.getQRcode(), 400, 400,
                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo));
                Glide.with(mContext).load(mBitmap1).into(ivCode);
            }
        }
        // The author avatar fills both ivIcon and ivIconMine, with a placeholder shown until it
        // loads.
        if (!TextUtils.isEmpty(mMyMoodBean.getAuthorAvatar())) {
            Glide.with(mContext).load(mMyMoodBean.getAuthorAvatar()).placeholder(R.mipmap.test).into(ivIcon);
            Glide.with(mContext).load(mMyMoodBean.getAuthorAvatar()).placeholder(R.mipmap.test).into(ivIconMine);
        }
        // Reads as "day N of me being with nickname (name)", with togetherDays as N. Both idol
        // names come from UserUtils, not from the mood bean.
        tvTip.setText("我与" + UserUtils.getIdolNickName() + "(" + UserUtils.getIdolName() + ")在一起的第" + togetherDays + "天");
        if (!TextUtils.isEmpty(mMyMoodBean.getMoodTypeIconLink())) {
            Glide.with(mContext).load(mMyMoodBean.getMoodTypeIconLink()).placeholder(R.mipmap.xiaochulei).into(ivEmoji);
        }
        if (!TextUtils.isEmpty(mMyMoodBean.getRichText())) {
            // The "" + prefix turns the rich text into a String before EmojiUtil converts it for
            // tvContent.
            tvContent.setText(EmojiUtil.getEmotionContent(mContext, tvContent, "" + mMyMoodBean.getRichText()));
        }
        tvTime.setText(AppUtils.getHourMinute(mMyMoodBean.getPublishTime()));
        // Pictures are added only when the list is non-null and non-empty; otherwise both photo
        // rows keep the visibility set in the layout.
        if (mMyMoodBean.getPictures() != null && mMyMoodBean.getPictures().size() > 0) {
            addImage(mMyMoodBean.getPictures());
        }
        // The same publish time feeds both the hour-minute label and the month-day label.
        tvDate.setText(AppUtils.getMonthDay(Long.valueOf(mMyMoodBean.getPublishTime())));
        if (mMyMoodBean.getReply() != null) {
            //偶像回复文案
            if (!TextUtils.isEmpty(mMyMoodBean.getReply().getIdolAvatar())) {
                Glide.with(mContext).load(mMyMoodBean.getReply().getIdolAvatar()).placeholder(R.mipmap.test).into(ivIconIdol);
            }
            List<ReplyInfoBean> contents = mMyMoodBean.getReply().getContents();
            if (contents != null && contents.size() > 0) {
                for (int i = 0; i < contents.size(); i++) {
                    // Reply contents are appended to llView in list order. Type 1 uses
                    // ReplyViewType2 with the idol avatar, type 3 uses ReplyViewType3 with the
                    // content only, and any other type uses ReplyViewType1 with the avatar. For
                    // example, types [1, 3, 2] produce the rows Type2, Type3, Type1.
                    if (contents.get(i).getType() == 1) {
                        ReplyViewType2 replyViewType2 = new ReplyViewType2(mContext);
                        replyViewType2.setData(mMyMoodBean.getReply().getIdolAvatar(), contents.get(i).getContent());
                        llView.addView(replyViewType2);
                    } else if (contents.get(i).getType() == 3) {
                        ReplyViewType3 replyViewType3 = new ReplyViewType3(mContext);
                        replyViewType3.setData(contents.get(i).getContent());
                        llView.addView(replyViewType3);
                    } else {
                        ReplyViewType1 replyViewType1 = new ReplyViewType1(mContext);
                        replyViewType1.setData(mMyMoodBean.getReply().getIdolAvatar(), contents.get(i).getContent());
                        llView.addView(replyViewType1);
                    }
                }
            }
        }
    }

    /**
     * Stretches the root view to the screen width. The view was inflated with a null parent and
     * only gets layout params from setContentView, so this must run after it.
     */
    private void initSize(View view) {
        int width = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_mood, null);
        llMain = view.findViewById(R.id.ll_main);
        llWx1 = view.findViewById(R.id.ll_wx1);
        llWx2 = view.findViewById(R.id.ll_wx2);
        llQQ1 = view.findViewById(R.id.ll_qq1);
        llQQ2 = view.findViewById(R.id.ll_qq2);
        llSave = view.findViewById(R.id.ll_save);
        tvTip = view.findViewById(R.id.tv_tip);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCode = view.findViewById(R.id.tv_code);
        tvDate = view.findViewById(R.id.tv_date);
        llView = view.findViewById(R.id.ll_view);
        tvContent = view.findViewById(R.id.tv_content);
        tvTime = view.findViewById(R.id.tv_time);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivEmoji = view.findViewById(R.id.iv_emoji);
        llPhoto1 = view.findViewById(R.id.ll_photo1);
        llPhoto2 = view.findViewById(R.id.ll_photo2);
        rlMain = view.findViewById(R.id.rl_main);
        ivCode = view.findViewById(R.id.iv_code);
        ivIconMine = view.findViewById(R.id.iv_icon_mine);
        ivIconIdol = view.findViewById(R.id.iv_icon_idol);
        // Runs after every findViewById because it writes into those views and appends children to
        // llPhoto1, llPhoto2 and llView.
        initData();
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        llWx1.setOnClickListener(new View.OnClickListener() {//微信好友
            @Override
            public void onClick(View view) {
                share(SendMessageToWX.Req.WXSceneSession);
                dismiss();
            }
        });
        llWx2.setOnClickListener(new View.OnClickListener() {//朋友圈
            @Override
            public void onClick(View view) {
                share(SendMessageToWX.Req.WXSceneTimeline);
                dismiss();
            }
        });
        llQQ1.setOnClickListener(new View.OnClickListener() {//QQ好友
            @Override
            public void onClick(View view) {
                // The snapshot is taken before dismiss(), while the card is still showing; the
                // Activity cast fails for any other Context.
                Bitmap bitmap = SaveViewUtil.createViewBitmap(llMain);
                ShareUtils.qqShareImg((Activity) mContext, bitmap, new ShareUiListener());
                dismiss();
            }
        });
        llQQ2.setOnClickListener(new View.OnClickListener() {//QQ空间
            @Override
            public void onClick(View view) {
                Bitmap bitmap = SaveViewUtil.createViewBitmap(llMain);
                ShareUtils.qqQzoneImg((Activity) mContext, bitmap, new ShareUiListener());
                dismiss();
            }
        });
        llSave.setOnClickListener(new View.OnClickListener() {//保存
            @Override
            public void onClick(View view) {
                Bitmap bitmap = SaveViewUtil.createViewBitmap(llMain);
                SaveViewUtil.saveBitmap(mContext, bitmap);
                dismiss();
            }
        });
        // Tapping rlMain closes the dialog just as Cancel does.
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(view);
        // Unlike the idol dialog, both the back key and an outside touch close this one.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Pins the window to the bottom with wrap-content size; initSize then widens the content
        // to the screen width.
        initWindows();
        initSize(view);
    }

    /**
     * 设置窗口属性
     */
    private void initWindows() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 微信分享
     */
    private void share(int type) {
        // Snapshots llMain and sends it to WeChat, with type choosing the scene.
        Bitmap bmp = SaveViewUtil.createViewBitmap(llMain);
        //缩放图片
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // The thumbnail and the image object both come from bmp before it is recycled below;
        // recycling earlier would hand them recycled pixels. The thumbnail is forced to 150×150
        // whatever llMain's aspect ratio.
        WXImageObject imgObj = new WXImageObject(bmp);
        //初始化消息对象
        WXMediaMessage webpage = new WXMediaMessage();
        webpage.mediaObject = imgObj;
        bmp.recycle();
        //设置缩略图
        webpage.thumbData = Bitmap2Bytes(thumbBmp);
        //设置消息体
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millisecond time serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = webpage;
        req.scene = type;
        App.getApi().sendReq(req);
    }

    /**
     * PNG is lossless, so the quality value 100 is ignored; the whole compressed bitmap is
     * returned as bytes.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Result callback for both QQ share calls. It shows a centered toast for cancel, success or
     * failure through mContext, which still works after the dialog has been dismissed.
     */
    private class ShareUiListener implements IUiListener {

        @Override
        public void onCancel() {
            ToastUtil.showCenterToast(mContext, "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            ToastUtil.showCenterToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError arg0) {
            ToastUtil.showCenterToast(mContext, "分享失败");
        }

    }
}
