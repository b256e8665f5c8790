/*
 * Builds a share dialog anchored to the bottom of the screen. It fills an idol card with fan name,
 * fan count, idol avatar, invite code and a QR image, taken from a FirstMeetBean and a
 * ShareInfoBean. It then sends a bitmap snapshot of llMain to WeChat or QQ, or saves it locally.
 * The constructor runs initView once, which binds the views, fills them through initData, wires
 * the click handlers, sets the content view and then sizes the window. Every button except Cancel
 * snapshots llMain at click time, so whatever Glide has loaded by that moment is what ends up in
 * the image.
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
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.service.beans.FirstMeetBean;
import com.ixrivex.forest.service.beans.ShareInfoBean;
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

/**
 * Bottom sheet for sharing an idol card. Every share target and Save captures llMain, so anything
 * drawn there ends up in the shared image.
 */
public class ShareIdolDialog extends AppCompatDialog {
    /**
     * Must be an Activity, because the QQ handlers cast it to Activity; any other Context throws
     * ClassCastException on those taps. It is also used for Glide, resources and toasts.
     */
    public Context mContext;
    /**
     * Either bean may be null, and initData skips the parts that depend on a null bean.
     */
    public FirstMeetBean mFirstMeetBean;
    public ShareInfoBean mShareInfoBean;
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
    /**
     * Root of the captured card: whatever is visible inside it when a button is tapped becomes the
     * shared or saved bitmap.
     */
    public LinearLayout llMain;
    /**
     * 取消
     */
    public TextView tvCancel;
    public TextView tvTip;
    public CircleImageView ivIcon;
    public TextView tvName;
    public TextView tvNumber;
    public TextView tvCode;
    public ImageView ivCode;

    /**
     * The beans are stored before initView because initData reads them during construction. The
     * card is filled once here and never refreshed.
     */
    public ShareIdolDialog(Context context, FirstMeetBean firstMeetBean, ShareInfoBean shareInfoBean) {
        super(context, R.style.mdialog);
        this.mContext = context;
        this.mFirstMeetBean = firstMeetBean;
        this.mShareInfoBean = shareInfoBean;
        initView();
    }

    private void initData() {
        if (mFirstMeetBean != null) {
            if (!TextUtils.isEmpty(mFirstMeetBean.getFansName())) {
                tvName.setText(mFirstMeetBean.getFansName());
            }
            // Counts at or below 1000 display as 1000: 500 shows "1000", 1000 shows "1000", and
            // 1500 shows "1500".
            if (mFirstMeetBean.getFansNums() > 1000) {
                tvNumber.setText("" + mFirstMeetBean.getFansNums());
            } else {
                tvNumber.setText("1000");
            }
            if (!TextUtils.isEmpty(mFirstMeetBean.getIdolAvatar())) {
                Glide.with(mContext).load(mFirstMeetBean.getIdolAvatar()).into(ivIcon);
            }
        }
        // The invite code is the default label, replaced below when the share bean has a non-empty
        // QR string. With a null share bean the label keeps the invite code and ivCode gets no
        // image.
        tvCode.setText(UserUtils.getInviteCode());
        if (mShareInfoBean != null) {
            if (!TextUtils.isEmpty(mShareInfoBean.getQRcode())) {
                tvCode.setText(mShareInfoBean.getQRcode());
            }
            // An empty QR string falls back to encoding a share URL that carries the invite code;
            // otherwise the QR string itself is encoded. Both images are 400×400 with the app logo
            // passed in as the overlay bitmap.
            if (TextUtils.isEmpty(mShareInfoBean.getQRcode())) {
                Bitmap mBitmap = CodeUtils.createImage("https://app.example/h5/share?code=" + UserUtils.getInviteCode(),
                        400, 400,
                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo));
                Glide.with(mContext).load(mBitmap).into(ivCode);
            } else {
                Bitmap mBitmap = CodeUtils.createImage(mShareInfoBean.getQRcode(), 400, 400,
                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo));
                Glide.with(mContext).load(mBitmap).into(ivCode);
            }
            // The tip needs both a title and content, joined as "title-content". If either is
            // empty, share_tip1 is used instead. A null share bean leaves tvTip as the layout
            // defined it.
            if (!TextUtils.isEmpty(mShareInfoBean.getTitle()) && !TextUtils.isEmpty(mShareInfoBean.getContent())) {
                tvTip.setText(mShareInfoBean.getTitle() + "-" + mShareInfoBean.getContent());
            } else {
                tvTip.setText(mContext.getString(R.string.share_tip1));
            }
        }
    }

    /**
     * Stretches the root view to the full screen width. The view was inflated with a null parent,
     * so getLayoutParams only returns params once setContentView has attached it; this must
     * therefore run after setContentView.
     */
    private void initSize(View view) {
        int width = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_idol, null);
        llMain = view.findViewById(R.id.ll_main);
        llWx1 = view.findViewById(R.id.ll_wx1);
        llWx2 = view.findViewById(R.id.ll_wx2);
        llQQ1 = view.findViewById(R.id.ll_qq1);
        llQQ2 = view.findViewById(R.id.ll_qq2);
        tvTip = view.findViewById(R.id.tv_tip);
        llSave = view.findViewById(R.id.ll_save);
        tvCancel = view.findViewById(R.id.tv_cancel);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvName = view.findViewById(R.id.tv_name);
        tvNumber = view.findViewById(R.id.tv_number);
        tvCode = view.findViewById(R.id.tv_code);
        ivCode = view.findViewById(R.id.iv_qrcode);
        // Runs after every findViewById because it writes into those views.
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
                // The snapshot is taken before dismiss(), while the dialog is still showing the
                // card.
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
        setContentView(view);
        // Neither back nor an outside touch closes this dialog; only Cancel or one of the share
        // and save buttons dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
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
        // Sends a snapshot of llMain to WeChat, with type as the scene.
        Bitmap bmp = SaveViewUtil.createViewBitmap(llMain);
        //缩放图片
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // The 150×150 thumbnail is scaled from bmp, and the image object is built from bmp, before
        // bmp is recycled below. Moving recycle earlier would hand recycled pixels to both. The
        // thumbnail is forced to exactly 150×150 whatever llMain's aspect ratio.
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
        // App.getApi() supplies the WeChat API instance. Unlike the QQ paths, this dialog
        // registers no result callback for WeChat.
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
     * Result callback passed to both QQ share calls. Each outcome shows a centered toast for
     * cancel, success or failure through mContext, which still works after the dialog has been
     * dismissed.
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
