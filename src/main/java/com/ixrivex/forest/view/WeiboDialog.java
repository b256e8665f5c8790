/*
 * Shows a centered dialog that fetches a topic string from the server, displays it with a copy
 * button, and lets the user submit a pasted link back through ServiceManager. The constructor
 * inflates and wires the views before starting the topic request, and both requests share one
 * CompositeDisposable that dismiss clears. onStart starts the fetch again only when no topic has
 * arrived and nothing is held in the composite, so reopening after a dismiss retries a fetch that
 * failed.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class WeiboDialog extends AppCompatDialog{
    public Context mContext;
    public TextView tvContent;
    public TextView tvCopy;
    public EditText et;
    public TextView tvCommit;
    public CompositeDisposable compositeDisposable;
    public ServiceManager serviceManager;
    /**
     * Set only by a successful fetch; while it is null, onStart may fetch again, and the copy
     * button passes it to AppUtils.copyMsg as it is.
     */
    public String topic;

    public WeiboDialog(@androidx.annotation.NonNull Context context) {
        this(context, 0);
    }

    public WeiboDialog(@androidx.annotation.NonNull Context context, int themeResId) {
        super(context, R.style.mdialog);
        mContext = context;
        serviceManager = new ServiceManager(context);
        compositeDisposable = new CompositeDisposable();
        // initView must come first, because the success callback writes to tvContent, which is
        // null until the layout is inflated.
        initView();
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; the work runs on the IO scheduler and the result arrives
        // on the main thread so the text view can be updated.
        compositeDisposable.add(serviceManager.getTopic(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<String>>() {
            @Override
            public void accept(ResponseBean<String> response) throws Exception {
                if (response != null && response.isSuccess()) {
                    topic = response.getData();
                    tvContent.setText(response.getData());
                }
            }
        }, new Consumer<Throwable>() {
            // The error consumer does nothing, so topic stays null and the next onStart after a
            // dismiss can retry the fetch.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * Makes the content 80dp narrower than the screen with a wrapped height; for example, a
     * 1080px-wide screen at density 3 gives 1080 - 240 = 840px.
     */
    private void initSize(View view) {
        int i = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = i - ScreenUtils.dp2px(mContext, 80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }

    private void initView() {
        // Inflated with no parent, so the view has no layout params until setContentView attaches
        // it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_weibo, null);
        tvContent = view.findViewById(R.id.tv_content);
        tvCopy = view.findViewById(R.id.tv_copy);
        et = view.findViewById(R.id.et);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        tvCommit = view.findViewById(R.id.tv_commit);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.copyMsg(mContext, topic);
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postTopic();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The window wraps its content, so the width set by initSize decides how wide the dialog
        // is.
        initWindows();
        // Must run after setContentView; before that getLayoutParams returns null for this view.
        initSize(view);
    }

    private void initWindows() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Sends the field's text untrimmed under the key "link", and an empty field only shows a
     * toast. On success the field is cleared and the dialog closes; otherwise the server's message
     * or the request_fail string is shown and the dialog stays open.
     */
    private void postTopic() {
        String link = et.getText().toString();
        if (TextUtils.isEmpty(link)) {
            ToastUtil.showToast(mContext, "请粘贴超话链接");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("link", link);
        compositeDisposable.add(serviceManager.postTopic(map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<Object>>() {
            @Override
            public void accept(ResponseBean<Object> response) throws Exception {
                if (response != null && response.isSuccess()) {
                    ToastUtil.showToast(mContext, "超话链接上传成功");
                    // Clearing the field lets this same instance open later with an empty input.
                    et.setText("");
                    dismiss();
                } else {
                    ToastUtil.showToast(mContext, response.getErrorMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast(mContext, mContext.getString(R.string.request_fail));
            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show the composite still holds the constructor's request, so no second
        // fetch starts; only after dismiss has cleared it with topic still null does showing again
        // fetch once more.
        if (topic == null && compositeDisposable != null && compositeDisposable.size() == 0) {
            initData();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // clear rather than dispose: clear cancels pending requests but leaves the composite
        // usable, so later initData or postTopic calls can still add to it.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }
}
