/*
 * Shows a centred, non-cancellable consent dialog whose tips text links the user agreement and
 * privacy policy to in-app web pages. The two-argument constructor builds the view, wires the
 * agree and decline buttons and clears the stored first-launch flag; the one-argument constructor
 * delegates to it. Each button first calls the matching method on the registered listener, if one
 * is set, and then dismisses the dialog. A caller that must react to either choice has to register
 * the listener before showing the dialog.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.activity.CommonWebViewActivity;
import com.ixrivex.forest.util.SPTools;
import com.ixrivex.forest.util.ScreenUtils;

/*
 * 用户协议 & 隐私声明
 */
public class AgreementDialog extends AppCompatDialog {
    public Context mContext;
    /**
     * Optional. When it is null, both buttons just dismiss the dialog.
     */
    public OnUnAgreeClickListener onUnAgreeClickListener;
    public TextView tvAgree,tvUnAgree,tvTips;
    public AgreementDialog(Context context) {
        this(context, 0);
    }
    /**
     * Content width is the screen width minus 80dp. On a 1080-pixel-wide screen where 80dp
     * converts to 240px, the content is 840px wide. It must run after setContentView, when the
     * view has layout params.
     */
    private void initSize(View view)
    {
        int width = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width - ScreenUtils.dp2px(mContext,80);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }
    private void initView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_agreement,null);
        tvAgree = view.findViewById(R.id.tv_agree);
        tvUnAgree = view.findViewById(R.id.tv_unagree);
        tvTips = view.findViewById(R.id.tv_tips);

        setContentView(view);
        // Back and outside touches are disabled, so the user has to press one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindows();
        initSize(view);
        // This runs after tvTips is found, because the spans are built from the text already set
        // on it.
        setServicePolicy();
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUnAgreeClickListener!=null)
                {
                    onUnAgreeClickListener.onAgreeClick();
                }
                // The dialog closes after the listener returns, whether or not a listener is set.
                dismiss();
            }
        });

        tvUnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUnAgreeClickListener!=null)
                {
                    onUnAgreeClickListener.onUnAgreeClick();
                }
                dismiss();
            }
        });
    }
    /**
     * The window wraps its content, so the width set in initSize decides how wide the dialog is.
     */
    private void initWindows()
    {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }
    /**
     * The first-launch flag is saved as false here, when the dialog is constructed, before the
     * user picks either button.
     */
    public AgreementDialog(Context context, int themeResId) {
        super(context, R.style.mdialog);
        mContext = context;
        initView();
        //修改第一次打开的状态值
        SPTools.saveBoolean("isFirst", false);
    }

    /**
     * Exactly one of these is called per dialog, just before it dismisses itself.
     */
    public interface OnUnAgreeClickListener
    {
        void onAgreeClick();
        void onUnAgreeClick();
    }

    public void setOnUnAgreeClickListener(OnUnAgreeClickListener onUnAgreeClickListener)
    {
        this.onUnAgreeClickListener = onUnAgreeClickListener;
    }

    /**
     * The tips text must contain both bracketed titles: indexOf returns -1 for a missing title,
     * and setSpan rejects a range that starts at -1.
     */
    private void setServicePolicy() {
        String string = tvTips.getText().toString();

        int Service0Start = string.indexOf("《爱豆森林用户协议》");
        // The end index is the start plus the title length. For example, a 10-character title
        // found at index 0 covers characters 0 up to 10, excluding 10.
        int Service0End = string.indexOf("《爱豆森林用户协议》") + "《爱豆森林用户协议》".length();
        // Overriding updateDrawState without calling super paints the link text blue but drops the
        // default underline.
        ClickableSpan service0Span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebViewActivity.start(mContext, "https://appapi.service.example/h5/agreement" , "用户协议");
            }
            //更新
            @Override
            public void updateDrawState(TextPaint ds) {
                //颜色
                ds.setColor(Color.BLUE);
            }
        };

        int Service1Start = string.indexOf("《爱豆森林隐私政策》");
        int Service1End = string.indexOf("《爱豆森林隐私政策》") + "《爱豆森林隐私政策》".length();
        // Same span setup as the agreement link, opening the privacy policy page instead.
        ClickableSpan service1Span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebViewActivity.start(mContext, "https://appapi.service.example/h5/privacyAgreement" , "隐私政策");
            }
            //更新
            @Override
            public void updateDrawState(TextPaint ds) {
                //颜色
                ds.setColor(Color.BLUE);
            }
        };
        // The spans are exclusive at both ends, so text inserted at a title's edge would not
        // become part of the link.
        SpannableString spannableString = new SpannableString(string);
        //用户协议
        spannableString.setSpan(service0Span, Service0Start,
                Service0End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        spannableString.setSpan(service1Span, Service1Start,
                Service1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans only respond to taps once the LinkMovementMethod below is installed.
        tvTips.setText(spannableString);

        //设置高亮颜色为透明，不然点击的时候背景有颜色
        tvTips.setHighlightColor(Color.TRANSPARENT);
        //设置LinkMovementMethod()让超链接可以被使用
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
