/*
 * Shows a bottom-sheet comment panel for one MyMoodBean: the author header, four quick-reaction
 * counters, an embedded CommentItemView list and a text box for posting. The constructor creates
 * the service and the disposable container, then initView wires every listener and loads the
 * counters through getData. Reaction buttons go through addComment and then addData, and list
 * callbacks lead either to addDot or to a stored reply target. The send button runs doRelease,
 * which picks replyComment or createReply and appends the returned CommentBean to the list. Every
 * request runs on the io scheduler, delivers on the main thread, and is held in
 * compositeDisposable so that dismiss can clear it.
 */
package com.ixrivex.forest.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.CommentStatBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.KeyboardStateObserver;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.zyao89.view.zloading.Z_TYPE;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zyao89.view.zloading.ZLoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:评论
 */

public class CommentDialog extends BottomSheetDialog {
    public Context mContext;
    public LinearLayout llComment, llOrigine;
    public MyMoodBean myMoodBean;
    public TextView tvName, tvCommentCount, tvXk, tvLike, tvNotMatvh, tvDislike;
    public LinearLayout ll1, ll2, ll3, ll4;
    public ServiceManager serviceManager;
    public EditText et;
    public ImageView ivRelease;
    public FrameLayout frameEmoji;
    public ImageView ivEmoji;
    public String authNickName;
    public CommentItemView commentItemView;
    /**
     * Loading overlay built lazily by showLoading and reused for every request, so each callback
     * only has to dismiss it.
     */
    public ZLoadingDialog dialog;
    public CompositeDisposable compositeDisposable;
    public EmotionsFragment emotionsFragment;
    public boolean replyOthers;
    public CircleImageView ivIcon;
    public InputMethodManager inputMethodManager;
    /**
     * Set together with authNickName in onReplyClick; replyComment sends its id, or the mood's
     * relation id while it is still null.
     */
    private CommentBean replyTarget;

    public CommentDialog(Context context, MyMoodBean myMoodBean) {
        super(context, R.style.mdialog);
        this.mContext = context;
        this.myMoodBean = myMoodBean;
        // Both helpers must exist before initView runs, because initView ends with getData, which
        // subscribes through them.
        serviceManager = new ServiceManager(mContext);
        compositeDisposable = new CompositeDisposable();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
        llComment = view.findViewById(R.id.ll_comment);
        llOrigine = view.findViewById(R.id.ll_original);
        ll1 = view.findViewById(R.id.ll_xk);
        ll2 = view.findViewById(R.id.ll_xh);
        ll3 = view.findViewById(R.id.ll_bf);
        ll4 = view.findViewById(R.id.ll_cai);
        tvName = view.findViewById(R.id.tv_name);
        tvCommentCount = view.findViewById(R.id.tv_comment_count);
        tvXk = view.findViewById(R.id.tv_xk);
        tvLike = view.findViewById(R.id.tv_like);
        tvNotMatvh = view.findViewById(R.id.tv_not_match);
        tvDislike = view.findViewById(R.id.tv_dislike);
        ivIcon = view.findViewById(R.id.iv_icon);
        et = view.findViewById(R.id.et);
        ivRelease = view.findViewById(R.id.iv_release);
        frameEmoji = view.findViewById(R.id.frame_emoji);
        ivEmoji = view.findViewById(R.id.iv_emoji);
        // The header shows the author id as text, not a nickname.
        tvName.setText(myMoodBean.getAuthorId() + "");
        if (!TextUtils.isEmpty(myMoodBean.getAuthorAvatar()))
            Glide.with(mContext).load(myMoodBean.getAuthorAvatar()).into(ivIcon);
        // The original block is shown only when the mood's author id matches the logged-in user's
        // id.
        llOrigine.setVisibility(myMoodBean.getAuthorId().equals(UserUtils.getUserId()) ? View.VISIBLE : View.GONE);
        ivRelease.setOnClickListener(view1 -> {
            // Disables the button before sending; doRelease turns it back on 3000 ms later, so
            // repeated taps within that window are ignored.
            ivRelease.setClickable(false);
            doRelease();
        });
        // Each reaction row posts its own type key; addData later uses the same key to choose
        // which counter to refresh.
        ll1.setOnClickListener(view12 -> addComment("laughCry"));
        ll2.setOnClickListener(view12 -> addComment("like"));
        ll3.setOnClickListener(view12 -> addComment("ooc"));
        ll4.setOnClickListener(view12 -> addComment("tread"));
        ivEmoji.setOnClickListener(view12 -> {
        });
        commentItemView = new CommentItemView(mContext, myMoodBean);
        commentItemView.setOnGetCountListener(new CommentItemView.OnGetCountListener() {
            @Override
            public void onGetCount(int count) {
                tvCommentCount.setText("语C评论 " + count);
            }
        });
        commentItemView.setOnReplyListener(new CommentItemView.OnReplyListener() {
            @Override
            public void onDzClick(CommentBean commentBean, int position) {
                showLoading(mContext);
                addDot(commentBean, position);
            }

            @Override
            public void onReplyClick(CommentBean commentBean) {
                // The prefix written into the box here must stay at the start of the text, or
                // doRelease treats the input as a new top-level comment instead of a reply.
                authNickName = commentBean.getAuthorNickname();
                replyTarget = commentBean;
                et.setText("@" + authNickName + ":");
            }
        });
        llComment.addView(commentItemView);
        setContentView(view);
        //延迟dialog可以取消
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCancelable(true);
                setCanceledOnTouchOutside(true);
            }
        }, 300);

        if (commentItemView.getRecyclerView() != null)
            commentItemView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Log.e("onSSS=", "DX==" + dx + " DY==" + dy);
                    // canScrollVertically(-1) is false only when the list cannot move further
                    // toward its start, i.e. it is at the top.
                    boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) commentItemView.getRecyclerView().getLayoutManager();
                    // Cancelling is allowed only while the user drags down (dy < 0) with the first
                    // item fully visible at the very top; for a BottomSheetDialog setCancelable
                    // also controls whether the sheet can be swiped away, so mid-list scrolls
                    // never hide the sheet.
                    if (dy < 0 && !canScrollVertically && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {//顶部
                        setCancelable(true);
                        setCanceledOnTouchOutside(true);
                    } else {//中间
                        setCancelable(false);
                        setCanceledOnTouchOutside(false);
                    }
                }
            });

        // Both the keyboard observer and the later keyboard hiding cast mContext to Activity, so
        // this dialog must be built with an Activity context.
        addKeyboardListener(mContext);
        getData(myMoodBean.getReply().getYucRelationId());
    }

    /**
     * Sends a like for one comment; the response body is only logged, and any successful emission
     * updates the row at the given position through notifyDot.
     */
    private void addDot(CommentBean commentBean, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("replyId", commentBean.getId());
        params.put("replyType", "yuc");
        compositeDisposable.add(serviceManager.ycReplyLike(params).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<Integer>>() {
                    @Override
                    public void accept(ResponseBean<Integer> stringResponseBean) throws Exception {
                        Log.e("ycReplyLike s=", stringResponseBean.toString());
                        notifyDot(commentBean, position);
                        if (dialog != null) dialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("ycReplyLike s=", throwable.toString());
                        if (dialog != null) dialog.dismiss();
                    }
                }));
    }

    /**
     * 通知item点赞
     */
    private void notifyDot(CommentBean commentBean, int position) {
        // The position is passed through unchanged, so it must still match the row the user tapped
        // when the response arrives.
        commentItemView.addDot(commentBean, position);
    }

    /**
     * 快捷回应
     */
    private void addComment(String type) {
        showLoading(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("relationId", myMoodBean.getReply().getYucRelationId());
        params.put("type", type);
        compositeDisposable.add(serviceManager.ycQuickReply(params).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CommentStatBean>>() {
                    @Override
                    public void accept(ResponseBean<CommentStatBean> stringResponseBean) throws Exception {
                        // The overlay is dismissed before the response is checked, so a failed
                        // result still removes it.
                        if (dialog != null) dialog.dismiss();
                        Log.e("commentStatBeanResponseBean s=", stringResponseBean.toString());
                        if ((stringResponseBean != null && stringResponseBean.isSuccess())) {
                            addData(type, stringResponseBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (dialog != null) dialog.dismiss();
                        Log.e("commentStatBeanResponseBean e=", throwable.toString());
                    }
                }));
    }

    /**
     * 设置评论数量
     */
    private void addData(String type, CommentStatBean commentStatBean) {
        // A type other than the four keys wired in initView leaves every counter unchanged.
        switch (type) {
            case "laughCry":
                tvXk.setText("" + commentStatBean.getLaughCryNum());
                break;
            case "like":
                tvLike.setText("" + commentStatBean.getLikeNum());
                break;
            case "ooc":
                tvNotMatvh.setText("" + commentStatBean.getOocNum());
                break;
            case "tread":
                tvDislike.setText("" + commentStatBean.getTreadNum());
                break;
        }
    }


    /**
     * Fetches all four reaction counts once when the dialog opens; on failure the counters keep
     * their layout defaults.
     */
    private void getData(String relationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("relationId", relationId);
        compositeDisposable.add(serviceManager.getYcCommentStat(params).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CommentStatBean>>() {
                    @Override
                    public void accept(ResponseBean<CommentStatBean> mCommentStatBeanResponseBean) throws Exception {
                        Log.e("getYcCommentStat s=", mCommentStatBeanResponseBean.toString());
                        if ((mCommentStatBeanResponseBean != null && mCommentStatBeanResponseBean.isSuccess())) {
                            handleData(mCommentStatBeanResponseBean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("getYcCommentStat e=", throwable.toString());
                    }
                }));
    }

    private void handleData(CommentStatBean commentStatBeans) {
        setText(tvXk, commentStatBeans.getLaughCryNum() + "");
        setText(tvLike, commentStatBeans.getLikeNum() + "");
        setText(tvNotMatvh, commentStatBeans.getOocNum() + "");
        setText(tvDislike, commentStatBeans.getTreadNum() + "");
    }

    /**
     * A null or empty string leaves the view's previous text in place rather than blanking it.
     */
    private void setText(TextView textView, String s) {
        if (TextUtils.isEmpty(s)) return;
        textView.setText(s);
    }

    /**
     * 表情添加到EditText
     */
    private void addEmojiToEt(Context context, EditText editText, String emoji) {
        // Inserts at the cursor and moves it past the insert: with text "ab", the cursor at 1 and
        // a 3-character emoji, the result is "a" + emoji + "b" with the cursor at 4.
        int curPosition = editText.getSelectionStart();
        StringBuilder sb = new StringBuilder(editText.getText().toString());
        sb.insert(curPosition, emoji);
        // The whole text is re-rendered through EmojiUtil, so earlier emoji codes are converted
        // again along with the new one.
        editText.setText(EmojiUtil.getEmotionContent(context, editText, sb.toString()));
        editText.setSelection(curPosition + emoji.length());
    }

    /**
     * 发送请求
     */
    private void doRelease() {
        // The re-enable is posted before the empty-input check, so the button recovers after 3 s
        // even when nothing is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivRelease.setClickable(true);
            }
        }, 3000);

        String trim = et.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.showToast(mContext, "请输入");
            return;
        }
        // A reply needs the exact "@nickname:" prefix; replace removes every occurrence of that
        // prefix, and the remainder is trimmed again before sending.
        if (trim.startsWith("@" + authNickName + ":")) {
            replyComment(trim.replace("@" + authNickName + ":", "").trim());
        } else {
            createReply(trim);
        }
    }

    /**
     * 回复评论
     */
    private void replyComment(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // With no stored target, the reply is addressed to the mood's relation id instead of a
        // comment id.
        params.put("replyId", replyTarget != null ? replyTarget.getId() : myMoodBean.getReply().getYucRelationId());
        params.put("replyType", "yuc");
        compositeDisposable.add(serviceManager.ycReplyComment(params).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CommentBean>>() {
                    @Override
                    public void accept(ResponseBean<CommentBean> stringResponseBean) throws Exception {
                        Log.e("replyComment s=", stringResponseBean.toString());
                        // The box is cleared and the keyboard hidden before the result is checked,
                        // so the typed text is dropped on both success and failure.
                        et.setText("");
                        hideSystemSoftKeyboard((Activity) mContext);
                        if (!(stringResponseBean != null && stringResponseBean.isSuccess()))
                            return;
                        if (commentItemView != null)
                            commentItemView.addData(stringResponseBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("replyComment e=", throwable.toString());
                        et.setText("");
                        hideSystemSoftKeyboard((Activity) mContext);
                    }
                }));
    }

    /**
     * 发送评论
     */
    private void createReply(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // A new top-level comment is tied to the relation id, while replyComment uses replyId.
        params.put("relationId", myMoodBean.getReply().getYucRelationId());
        params.put("replyType", "yuc");
        compositeDisposable.add(serviceManager.ycCreateReply(params).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CommentBean>>() {
                    @Override
                    public void accept(ResponseBean<CommentBean> stringResponseBean) throws Exception {
                        Log.e("createReply s=", stringResponseBean.toString());
                        et.setText("");
                        hideSystemSoftKeyboard((Activity) mContext);
                        if (!(stringResponseBean != null && stringResponseBean.isSuccess()))
                            return;
                        if (commentItemView != null)
                            commentItemView.addData(stringResponseBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("createReply e=", throwable.toString());
                        et.setText("");
                        hideSystemSoftKeyboard((Activity) mContext);
                    }
                }));
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was opened explicitly (with SHOW_FORCED); the
     * input box's window token is used whatever the activity.
     */
    public void hideSystemSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showLoading(Context ctx) {
        // The overlay is built and styled only on the first call; later calls just show the same
        // instance again.
        if (dialog == null) {
            dialog = new ZLoadingDialog(ctx);
            dialog.setLoadingBuilder(Z_TYPE.SINGLE_CIRCLE);//设置类型
            dialog.setLoadingColor(androidx.core.content.ContextCompat.getColor(ctx, R.color.mainColor));//颜色
            dialog.setHintText(ctx.getString(R.string.loading));
            dialog.setHintTextSize(16.0F);//字体大小 sp单位
            dialog.setHintTextColor(Color.GRAY);//字体颜色
            dialog.setDurationTime(0.8);//透明度
            // The overlay cannot be cancelled by the user, so only the request callbacks or
            // dismiss close it.
            dialog.setCanceledOnTouchOutside(false);//能否取消
            dialog.setCancelable(false);//点击外部是否取消
            dialog.setDialogBackgroundColor(ctx.getColor(R.color.white));//背景色
            dialog.show();
        } else
            dialog.show();
    }

    @Override
    public void dismiss() {
        // clear disposes the pending requests but keeps the container usable, so no callback
        // touches views after the sheet closes.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.clear();
        // Releases the list view before the sheet itself closes, and closes any visible loading
        // overlay along with it.
        if (commentItemView != null)
            commentItemView.onDestroy();
        if (dialog != null)
            dialog.dismiss();
        super.dismiss();
    }

    /**
     * Treats the keyboard as open when the visible frame ends above two thirds of the decor
     * height: for a 1920 px decor the threshold is 1280, so a bottom of 1100 means shown and 1800
     * means hidden.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //考虑到虚拟导航栏的情况（虚拟导航栏情况下：screenHeight = rect.bottom + 虚拟导航栏高度）
        //选取screenHeight*2/3进行判断
        return screenHeight * 2 / 3 > rect.bottom;
    }

    private void showSoftInput() {
        // toggleSoftInput flips the current keyboard state: it opens the keyboard when hidden and,
        // with HIDE_NOT_ALWAYS, may close it when shown.
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        (inputMethodManager).
                toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void addKeyboardListener(final Context context) {
        // Registers on the observer for the host activity, so keyboard changes anywhere in that
        // activity resize this dialog's list.
        KeyboardStateObserver.getKeyboardStateObserver((Activity) context).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        initCommentSize(llComment, true);
                    }

                    @Override
                    public void onKeyboardHide() {
                        initCommentSize(llComment, false);
                    }
                });
    }

    /**
     * Keeps the list full screen width and switches its height between 120 dp while the keyboard
     * is up and 300 dp otherwise; at density 3 that is 360 px versus 900 px.
     */
    private void initCommentSize(View view, boolean isShow) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = ScreenUtils.dp2px(mContext, isShow ? 120f : 300f);
        view.setLayoutParams(layoutParams);
    }
}
