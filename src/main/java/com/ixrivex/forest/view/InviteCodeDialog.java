/*
 * Cancelable dialog for entering an invite code and submitting it to the server. Tapping get calls
 * input(), which checks the text and posts it as the inviteCode parameter through ServiceManager.
 * The request runs on an IO thread and its response is handled on the main thread. The dialog is
 * dismissed straight away without waiting for the reply. A successful response shows a centred
 * toast and posts a refreshTask MessageEvent on the default EventBus, and setNumber updates the
 * reward line at any time after construction.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class InviteCodeDialog extends AppCompatDialog {
    public Context mContext;
    public ServiceManager serviceManager;
    public CompositeDisposable compositeDisposable;
    public EditText et;
    public TextView tvCancel;
    public TextView tvGet;
    public TextView tv;

    public InviteCodeDialog(Context context) {
        this(context, 0);
    }

    /**
     * Both constructors end here; each dialog gets its own ServiceManager and CompositeDisposable
     * before initView builds the views.
     */
    public InviteCodeDialog(Context context, int themeResId) {
        super(context, R.style.mdialog);
        mContext = context;
        serviceManager = new ServiceManager(mContext);
        compositeDisposable = new CompositeDisposable();
        initView();
    }

    private void initSize(View view) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = screenWidth - ScreenUtils.dp2px(mContext, 80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    private void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_invite_code, null);
        et = root.findViewById(R.id.et);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvGet = root.findViewById(R.id.tv_get);
        tv = root.findViewById(R.id.tv);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // input() returns as soon as the request is started, so dismiss runs before any
                // reply, and the response handlers still toast through mContext afterwards.
                input();
                dismiss();
            }
        });
        setContentView(root);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindows();
        // initSize follows setContentView because root only receives layout params once it is
        // attached as content.
        initSize(root);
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

    private void input() {
        // The raw text is sent untrimmed; only a zero-length entry is stopped with a toast.
        String et = this.et.getText().toString();
        if (TextUtils.isEmpty(et)) {
            ToastUtil.showToast(mContext, "请输入邀请码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("inviteCode", et);
        serviceManager.inviteCode(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<Object>>() {
                    @Override
                    public void accept(ResponseBean<Object> bean) throws Exception {
                        // Only a non-null bean reporting success counts; the refreshTask event
                        // lets EventBus subscribers elsewhere refresh after the code is accepted.
                        if (bean != null && bean.isSuccess()) {
                            ToastUtil.showCenterToast(mContext, "填写成功");
                            EventBus.getDefault().post(new MessageEvent("refreshTask"));

                        } else {
                            ToastUtil.showToast(mContext, bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request ends here with no message to the user.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
    @Override
    public void dismiss() {
        super.dismiss();
        if (compositeDisposable != null && compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public void setNumber(int num) {
        // E.g. num 50 puts 50 between the fixed prefix and suffix of the reward line.
        tv.setText("填写邀请码领" + num + "水滴");
    }
}
