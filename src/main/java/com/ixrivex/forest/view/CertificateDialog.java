/*
 * Shows a full-screen certificate card for trees planted in an idol's name, and lets the user save
 * it or share it as an image. Construction inflates the layout, binds views through ButterKnife
 * and stretches the window. setmCeBean then fills the card in one of two states: not yet earned,
 * with an acknowledge row, or earned, with save and share rows. Taps go through onViewClicked,
 * which dismisses, saves a bitmap of cardMain, or opens a BottomShareDialog whose callbacks send
 * that card to a WeChat chat or timeline, QQ, Qzone, or local storage.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.module.main.beans.CeBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.SaveViewUtil;
import com.ixrivex.forest.util.ShareUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import com.bumptech.glide.Glide;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.Date;

public class CertificateDialog extends AppCompatDialog {
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.iv_zs_icon)
    public ImageView ivZsIcon;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_icon)
    public CircleImageView ivIcon;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.rl_number)
    public RelativeLayout rlNumber;
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.card_main)
    public CardView cardMain;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.ll_save)
    public LinearLayout llSave;
    @BindView(R.id.tv_know)
    public TextView tvKnow;
    @BindView(R.id.ll_know)
    public LinearLayout llKnow;
    @BindView(R.id.tv_tip)
    public TextView tvTip;

    /**
     * Used for inflation, Glide, toasts and saving; the QQ paths cast it to Activity, so the
     * dialog must be built with an Activity context for those to work.
     */
    public Context mContext;
    /**
     * Replaced with a new instance on every share tap.
     */
    public BottomShareDialog bottomShareDialog;

    public CertificateDialog(Context context) {
        this(context, 0);
    }

    public CertificateDialog(Context context, int themeResId) {
        super(context, R.style.mdialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Binding happens before setContentView and inside the constructor, so every bound field
        // is ready as soon as construction returns and setmCeBean can be called right away.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_certificate, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindows();
    }

    private void initWindows() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions are MATCH_PARENT, so the dialog's layout, not the window size, decides
        // where the card sits on screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Close and "know" only dismiss; save captures the card, writes it and dismisses; share leaves
     * this dialog open behind the share sheet.
     */
    @OnClick({R.id.iv_close, R.id.tv_know, R.id.tv_save, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_know:
                dismiss();
                break;
            case R.id.tv_save:
                // Only cardMain is captured, not the whole dialog.
                Bitmap bitmap = SaveViewUtil.getBitmap(cardMain);
                SaveViewUtil.saveBitmap(mContext, bitmap);
                dismiss();
                break;
            case R.id.tv_share:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {

        bottomShareDialog = new BottomShareDialog(mContext);
        bottomShareDialog.setOnShareClickListener(new BottomShareDialog.OnShareClickListener() {
            @Override
            public void onWxClick() {
                share(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWxClick2() {
                share(SendMessageToWX.Req.WXSceneTimeline);
            }

            @Override
            public void onQQClick() {
                // Each QQ option renders cardMain again at tap time with createViewBitmap, while
                // the WeChat path uses getBitmap; the cast throws ClassCastException when mContext
                // is not an Activity.
                final Bitmap bitmap = SaveViewUtil.createViewBitmap(cardMain);
                ShareUtils.qqShareImg((Activity) mContext, bitmap, new ShareUiListener());
            }

            @Override
            public void onQQClick2() {
                final Bitmap bitmap = SaveViewUtil.createViewBitmap(cardMain);
                ShareUtils.qqQzoneImg((Activity) mContext, bitmap, new ShareUiListener());
            }


            @Override
            public void onSaveClick() {
                final Bitmap bitmap = SaveViewUtil.createViewBitmap(cardMain);
                SaveViewUtil.saveBitmap(mContext, bitmap);
            }
        });
        bottomShareDialog.show();
    }

    /**
     * Reports the QQ share result as a centered toast for success, failure or cancel.
     */
    private class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ToastUtil.showCenterToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showCenterToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.showCenterToast(mContext, "分享取消");
        }
    }

    /**
     * Encodes the bitmap as PNG for the WeChat thumbnail; Android ignores the quality value 100
     * for PNG, which is lossless.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * flag is the WeChat scene passed by the two WeChat callbacks: WXSceneSession for a chat,
     * WXSceneTimeline for the timeline.
     */
    private void share(int flag) {
        Bitmap bitmap = SaveViewUtil.getBitmap(cardMain);
        // The 150 by 150 copy becomes the thumbnail, and it is made before the full bitmap is
        // recycled below.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        bitmap.recycle();
        msg.thumbData = Bitmap2Bytes(bitmap2);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is the transaction string that tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag;
        App.getApi().sendReq(req);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Set by setmCeBean; getInfo reads this field rather than a parameter, so it must be assigned
     * before initData runs.
     */
    public CeBean mCeBean;

    /**
     * Stores the bean first, then fills the views from it.
     */
    public void setmCeBean(CeBean mCeBean) {
        this.mCeBean = mCeBean;
        initData(mCeBean);
    }

    /**
     * Builds the thank-you text from today's date, the idol's name and a tree count, where
     * isCurrent picks getTreeNum and otherwise getHaveTreeNum. Idol sex "0" adds " 女士", any other
     * non-empty value adds " 男士", and null or empty adds nothing; both mentions of the idol follow
     * that rule. Example: sex "1" and count 5 give "…你以 name 男士的名义…累计种下了 5 颗树…".
     */
    private String getInfo(boolean isCurrent) {
        StringBuffer buffer = new StringBuffer("截止");
        buffer.append(AppUtils.getChineseDate(new Date(System.currentTimeMillis())));//当前时间
        buffer.append("，你以 ");
        buffer.append(mCeBean.getIdolName());
        if (!TextUtils.isEmpty(mCeBean.getIdolSex()))
            buffer.append(mCeBean.getIdolSex().equals("0") ? " 女士" : " 男士");
        buffer.append("的名义在内蒙古鄂尔多斯杭锦旗累计种下了 ");

        if (isCurrent) {
            buffer.append(mCeBean.getTreeNum());
        } else
            buffer.append(mCeBean.getHaveTreeNum());

        buffer.append(" 颗树，为中国西北部荒漠化治理、改善环境做出了贡献！再次由衷的感谢你和");
        buffer.append(mCeBean.getIdolName());//偶像名称
        if (!TextUtils.isEmpty(mCeBean.getIdolSex()))
            buffer.append(!mCeBean.getIdolSex().equals("0") ? " 男士" : " 女士");
        buffer.append(",祝你们心想事成，星途闪耀。未来我们一起种更多树，为中国添一点绿。");

        String s = buffer.toString();
        return s;
    }

    private void initData(CeBean data) {
        if (!TextUtils.isEmpty(data.getUserAvatar())) {
            Glide.with(mContext).load(data.getUserAvatar()).into(ivIcon);
        }
        if (!TextUtils.isEmpty(data.getCertIcon())) {
            Glide.with(mContext).load(data.getCertIcon()).into(ivZsIcon);
        }

        // The comparison is on the literal, so a null getCertNo takes the earned branch. In this
        // branch getHaveTreeNum is the progress and getTreeNum the goal: with 3 planted and a goal
        // of 10, the text says "种下了 3 颗树" and the tip "累计种满 10 颗树".
        if ("\u2013\u2013".equals(data.getCertNo())) {//未生成证书编号
            ivZsIcon.setVisibility(View.GONE);
            tvTitle.setText(data.getUserNick() + "，感谢你");
            tvNumber.setText("NO.AD00000000");
            // The highlight argument is the count plus a space, the same characters getInfo writes
            // right after the number.
            EmojiUtil.setCeTip(mContext, tvInfo, getInfo(false), data.getHaveTreeNum() + " ");
            tvTip.setText("累计种满 " + data.getTreeNum() + " 颗树才能生成此证书，请继续加油哦~");
            llKnow.setVisibility(View.VISIBLE);
            llSave.setVisibility(View.GONE);

        } else {//已经生成证书编号
            // Shows the real certificate number and the goal count, and swaps the "know" row for
            // the save and share row.
            tvNumber.setText(data.getCertNo());
            tvTitle.setText(data.getUserNick() + "，感谢你");
            EmojiUtil.setCeTip(mContext, tvInfo, getInfo(true), data.getTreeNum() + " ");
            llKnow.setVisibility(View.GONE);
            llSave.setVisibility(View.VISIBLE);
        }
    }
}
