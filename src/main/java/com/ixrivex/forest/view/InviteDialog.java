/*
 * Invite dialog that shows the user's invite code and invite stats, and offers copying, WeChat and
 * QQ sharing and a link to the invite record page. initView inflates the layout and binds the
 * annotated views through ButterKnife. It then sizes the window and fills the texts from the
 * InviteInfoBean passed in, which may be null. Each share option starts its share and then
 * dismisses the dialog. QQ results come back through ShareUiListener as centred toasts, while
 * WeChat requests go out through the app-wide API object from App.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.module.main.activity.CommonWebViewActivity;
import com.ixrivex.forest.service.beans.InviteInfoBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ShareUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public class InviteDialog extends AppCompatDialog {
    public Context mContext;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_copy)
    public TextView tvCopy;
    @BindView(R.id.tv_earn)
    public TextView tvEarn;
    @BindView(R.id.ll_wx1)
    public LinearLayout llWx1;
    @BindView(R.id.ll_wx2)
    public LinearLayout llWx2;
    @BindView(R.id.ll_qq1)
    public LinearLayout llQq1;
    @BindView(R.id.ll_qq2)
    public LinearLayout llQq2;
    @BindView(R.id.tv_already_invite)
    public TextView tvAlreadyInvite;
    @BindView(R.id.tv_already_earn)
    public TextView tvAlreadyEarn;
    @BindView(R.id.rl_invite_record)
    public RelativeLayout rlInviteRecord;
    /**
     * May be null; initData and the copy action then fall back to the code from UserUtils.
     */
    public InviteInfoBean inviteInfoBean;

    public InviteDialog(Context context, InviteInfoBean data) {
        super(context, R.style.mdialog);
        mContext = context;
        inviteInfoBean = data;
        initView();

    }

    private void initData() {
        // Set first so a code shows even when the bean is null or carries an empty code, because
        // setText below skips empty strings.
        tvCode.setText(UserUtils.getInviteCode());
        if (inviteInfoBean == null) {
            return;
        }
        setText(tvCode, inviteInfoBean.getInviteCode());
        // Total earned is invites times drops per invite, e.g. 3 invites at 10 each shows 30.
        setText(tvAlreadyEarn, (inviteInfoBean.getInviteNum() * inviteInfoBean.getWaterNum()) + "");
        setText(tvAlreadyInvite, inviteInfoBean.getInviteNum() + "");
        setText(tvEarn, "奖励" + inviteInfoBean.getWaterNum() + "水滴");
    }

    private void initSize(View view) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = screenWidth - ScreenUtils.dp2px(mContext, 80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    private void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_invite, null);
        // Binding must come before initData, which writes to these fields; it binds against root,
        // so views resolve before they are attached to the window.
        ButterKnife.bind(this, root);
        setContentView(root);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindows();
        // Runs after setContentView, since root has no layout params until it is attached.
        initSize(root);
        initData();
    }

    private void initWindows() {
        //初始化窗口信息
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }


    @OnClick({R.id.tv_copy, R.id.ll_wx1, R.id.ll_wx2, R.id.ll_qq1, R.id.ll_qq2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // The bean's code is copied only when non-empty, matching the display, which
                // falls back to UserUtils' code otherwise.
                AppUtils.copyMsg(mContext, inviteInfoBean != null
                        && !TextUtils.isEmpty(inviteInfoBean.getInviteCode())
                        ? inviteInfoBean.getInviteCode() : UserUtils.getInviteCode());
                break;
            case R.id.ll_wx1:
                // Both WeChat options send the same web page message, one to a chat session and
                // one to the timeline.
                share(SendMessageToWX.Req.WXSceneSession);
                dismiss();
                break;
            case R.id.ll_wx2:
                share(SendMessageToWX.Req.WXSceneTimeline);
                dismiss();
                break;
            case R.id.ll_qq1:
                // The cast requires the dialog to have been created with an Activity context.
                ShareUtils.qqShare((Activity) mContext, new ShareUiListener());
                dismiss();
                break;
            case R.id.ll_qq2:
                ShareUtils.qqQzoneShare((Activity) mContext, new ShareUiListener());
                dismiss();
                break;
        }
    }


    /**
     * Ignores null or empty values, so earlier text such as the fallback code stays in place.
     */
    private void setText(TextView textView, String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        textView.setText(s);
    }

    /**
     * Each QQ share result ends as one centred toast, for completion, error or cancellation.
     */
    private class ShareUiListener implements IUiListener {


        @Override
        public void onComplete(Object o) {
            ToastUtil.showCenterToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.showCenterToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.showCenterToast(mContext, "分享取消");
        }
    }

    /**
     * The link and title use UserUtils' code and idol name rather than the bean; the transaction
     * is the current time in milliseconds, so requests made in different milliseconds get
     * different values.
     */
    private void share(int scene) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://api.host.example/h5/share?code=" + UserUtils.getInviteCode();
        //用网页对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "与" + UserUtils.getIdolName() + "谈场恋爱吧~";
        msg.description = "爱豆森林";

        // bmpToByteArray recycles the decoded logo, so each share decodes a fresh bitmap.
        byte[] bytes = bmpToByteArray(BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.logo), true);
        //设置缩略图
        msg.thumbData = bytes;


        //构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction 字段用于唯一标识一个请求
        req.message = msg;
        req.scene = scene;

        //调用 api 接口发送数据到微信
        App.getApi().sendReq(req);
    }

    /**
     * Encodes src as PNG, where the quality argument has no effect on this lossless format. When
     * shouldRecycle is true it recycles src after encoding, so the caller must not draw it again.
     * The bytes are copied out before close, which does nothing for a ByteArrayOutputStream.
     */
    public static byte[] bmpToByteArray(Bitmap src, boolean shouldRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        src.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (shouldRecycle) {
            src.recycle();
        }
        byte[] bytes = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @OnClick(R.id.rl_invite_record)
    public void onViewClicked() {
        CommonWebViewActivity.start(mContext,
                "https://api.host.example/h5/invitationList", "邀请记录");
    }
}
