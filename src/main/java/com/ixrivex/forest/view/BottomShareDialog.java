/*
 * Bottom sheet offering four share targets, a save action and a cancel button. ButterKnife binds
 * the views and sends every click to onViewClicked. That method calls the matching listener method
 * when a listener is set, then dismisses the sheet.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivex.forest.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomShareDialog extends BottomSheetDialog {

    public Context mContext;
    @BindView(R.id.ll_wx1)
    public LinearLayout llWx1;
    @BindView(R.id.ll_wx2)
    public LinearLayout llWx2;
    @BindView(R.id.ll_qq1)
    public LinearLayout llQq1;
    @BindView(R.id.ll_qq2)
    public LinearLayout llQq2;
    @BindView(R.id.ll_save1)
    public LinearLayout llSave1;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    /**
     * Optional. Without it, every button just dismisses the sheet.
     */
    public OnShareClickListener onShareClickListener;
    public BottomShareDialog(Context context) {
        super(context,R.style.mdialog);
        mContext = context;
        initView();
    }


    private void initView()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_share,null);
        // Binding targets the inflated layout rather than the window. This lets the fields and
        // click handlers be wired before setContentView attaches the view.
        ButterKnife.bind(this , view);
        setContentView(view);
    }

    /**
     * Each method matches one button; cancel has no callback.
     */
    public interface OnShareClickListener
    {
        void onWxClick();//微信
        void onWxClick2();//朋友圈
        void onQQClick();//QQ
        void onQQClick2();//QQ空间
        void onSaveClick();//保存图片
    }

    @OnClick({R.id.ll_wx1, R.id.ll_wx2, R.id.ll_qq1, R.id.ll_qq2, R.id.ll_save1, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // tv_cancel has no case of its own and falls to default, so it only reaches the dismiss
        // below.
        switch (view.getId()) {
            case R.id.ll_wx1:
            {
                if (onShareClickListener != null) {
                    onShareClickListener.onWxClick();
                }
            }
                break;
            case R.id.ll_wx2:
            {
                if (onShareClickListener != null) {
                    onShareClickListener.onWxClick2();
                }
            }
                break;
            case R.id.ll_qq1:
            {
                if (onShareClickListener != null) {
                    onShareClickListener.onQQClick();
                }
            }
                break;
            case R.id.ll_qq2:
            {
                if (onShareClickListener != null) {
                    onShareClickListener.onQQClick2();
                }
            }
                break;
            case R.id.ll_save1:
            {
                if (onShareClickListener != null) {
                    onShareClickListener.onSaveClick();
                }
            }
            break;
            default:
                break;

        }
        // Runs after every click, including cancel and clicks with no listener set, so the sheet
        // closes once per action.
        dismiss();
    }


    public void setOnShareClickListener(OnShareClickListener onShareClickListener)
    {
        this.onShareClickListener = onShareClickListener;
    }
}
