/*
 * Lets the user build a reply to a GlobalMoodBean from an ordered mix of text, photo and pb items,
 * then submits them through YcReplyPresenter. Each add path appends a CreateYcBean to
 * createYcBeans and a matching item view to llMain together. Delete and edit callbacks therefore
 * use a view's child index in llMain as the index of its bean. An edit replaces both the bean and
 * the view at one position, so the two stay in step. Photos arrive as "expression" MessageEvents
 * rather than from a dialog, and a successful commit broadcasts "replySuccess" and closes with the
 * theme's close animation.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.YcReplyContract;
import com.ixrivex.forest.module.presenter.YcReplyPresenter;
import com.ixrivex.forest.service.CreateYcBeans;
import com.ixrivex.forest.service.beans.CreateYcBean;
import com.ixrivex.forest.service.beans.GlobalMoodBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.MyViewPager;
import com.ixrivex.forest.view.YcAddPbDialogFragment;
import com.ixrivex.forest.view.YcAddTextDialogFragment;
import com.ixrivex.forest.view.YcPbView;
import com.ixrivex.forest.view.YcPhotoView;
import com.ixrivex.forest.view.YcTextView;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class YcReplyActivity extends BaseActivity implements YcReplyContract.YcReplyView {

    /**
     * Extra key: start writes the mood bean under it and doBusiness reads it back.
     */
    private static final String GLOBAL_MOOD_BEAN = "globalMoodBean";

    @BindView(R.id.iv_icon)
    public CircleImageView ivIcon;
    @BindView(R.id.tv_add_text)
    public TextView tvAddText;
    @BindView(R.id.tv_add_photo)
    public TextView tvAddPhoto;
    @BindView(R.id.tv_add_pb)
    public TextView tvAddPb;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.myViewPager)
    public MyViewPager myViewPager;
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    /**
     * Close-transition resource ids, read from the theme in doBusiness and applied in finish; each
     * is 0 when the theme style does not define it.
     */
    public int activityCloseEnterAnimation;
    public int activityCloseExitAnimation;

    public YcReplyPresenter mYcReplyPresenter;

    /**
     * Reply items in display order. Type 1 is a photo whose content is the picture id, 2 is text
     * and 3 is pb. The list must stay index-aligned with the children of llMain.
     */
    public List<CreateYcBean> createYcBeans = new ArrayList<>();

    public GlobalMoodBean globalMoodBean;

    public YcAddTextDialogFragment ycAddTextDialogFragment;

    public YcAddPbDialogFragment ycAddPbDialogFragment;

    /**
     * The bean travels as a Parcelable extra, since doBusiness reads it with getParcelableExtra.
     */
    public static void start(Context context, GlobalMoodBean globalMoodBean) {
        Intent intent = new Intent(context, YcReplyActivity.class);
        intent.putExtra(GLOBAL_MOOD_BEAN, globalMoodBean);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_yc_reply;
    }

    @Override
    public void doBusiness(Context mContext) {

        // Without the extra, globalMoodBean stays null and setData returns at once, so no avatar
        // is loaded.
        if (getIntent() != null) {
            if (getIntent().hasExtra(GLOBAL_MOOD_BEAN)) {
                GlobalMoodBean globalMoodBean = getIntent().getParcelableExtra(GLOBAL_MOOD_BEAN);
                this.globalMoodBean = globalMoodBean;
            }
        }
        setData(globalMoodBean);

        // 读取主题中的关闭转场动画
        TypedArray activityStyle = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        // The lookup has two steps: first resolve the theme's windowAnimationStyle resource, then
        // read the close enter and exit animations from that style. Each TypedArray is recycled
        // before the variable is reused.
        int windowAnimationStyleResId = activityStyle.getResourceId(0, 0);
        activityStyle.recycle();
        activityStyle = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{
                android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = activityStyle.getResourceId(0, 0);
        activityCloseExitAnimation = activityStyle.getResourceId(1, 0);
        activityStyle.recycle();


        // Pins the window to the bottom edge of the screen and stretches it to full width.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        // The presenter is created last; createYC calls it later, and onDestroy unsubscribes it.
        mYcReplyPresenter = new YcReplyPresenter(mContext, this);
        mYcReplyPresenter.subscribe();
    }

    /**
     * Activity.onTouchEvent only receives touches that no view consumed, so touching any area
     * whose views ignore touches closes the screen. Returning true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    /**
     * Calling overridePendingTransition right after super.finish plays the close animation read
     * from the theme; with ids of 0, no animation is shown.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * EventBus delivers on the main thread, so addPhoto can change llMain directly. Only
     * "expression" events are handled, and they must carry the chosen PictureBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(final MessageEvent event) {
        if (event != null) {
            if (event.getMessage().equals("expression")) {
                addPhoto(event.getPictureBean());
            }
        }
    }

    /**
     * Null input is ignored and any earlier bean is kept. The avatar is loaded only when the
     * bean's author avatar is non-empty, and the image it loads comes from
     * UserUtils.getIdolAvatar().
     */
    public void setData(GlobalMoodBean globalMoelBean) {

        if (globalMoelBean == null) {
            return;
        }

        this.globalMoodBean = globalMoelBean;

        Log.e("GlobalMoodBean==", globalMoelBean.toString());

        if (!TextUtils.isEmpty(globalMoelBean.getAuthorAvatar())) {
            Glide.with(this).load(UserUtils.getIdolAvatar()).into(ivIcon);
        }
    }

    /**
     * Opens the text dialog for a new item. Each send creates one type-2 bean and one YcTextView.
     */
    private void showAddCommentDialog(Context context) {


        ycAddTextDialogFragment = new YcAddTextDialogFragment(context);
        ycAddTextDialogFragment.setOnSendClickListener(new YcAddTextDialogFragment.OnSendClickListener() {
            @Override
            public void onSend(String content) {


                // 展示内容中把 @昵称 替换为占位符
                String addMyNickNamecontent = "@" + UserUtils.getMyNickName();
                // content keeps the raw text for sending, and only showContent gets the
                // placeholders. For example, if UserUtils.getMyNickName() returns Kai, then "hi
                // @Kai" is stored as content "hi @Kai" with showContent "hi @[我的昵称]".
                String addIdolNickNamecontent = "@" + UserUtils.getIdolNickName();

                String showContent = content;
                if (content.contains(addMyNickNamecontent)) {
                    showContent = content.replace(addMyNickNamecontent, "@[我的昵称]");
                } else {
                    showContent = content;
                }


                // The idol nickname is replaced in the already substituted text, so one item can
                // hold both placeholders.
                if (showContent.contains(addIdolNickNamecontent)) {
                    showContent = showContent.replace(addIdolNickNamecontent, "@[爱豆昵称]");
                }

                CreateYcBean createYcBean = new CreateYcBean();
                createYcBean.setContent(content);
                createYcBean.setShowContent(showContent);
                createYcBean.setType(2);
                createYcBeans.add(createYcBean);

                Log.e("createYcBeans==", createYcBeans.toString());

                // The view displays the raw content, not showContent.
                final YcTextView ycTextView = new YcTextView(YcReplyActivity.this, content);

                ycTextView.setOnDeleteClick(new YcTextView.OnDeleteClick() {
                    @Override
                    public void onDelete() {
                        // The view's own slot in llMain is its item's index in createYcBeans.
                        createYcBeans.remove(llMain.indexOfChild(ycTextView));
                        llMain.removeView(ycTextView);
                        Log.e("createYcBeans==", createYcBeans.toString());
                    }
                });

                ycTextView.setOnItemClickListener(new YcTextView.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        // The position passed to the edit dialog is this view's own slot in llMain.
                        int i = llMain.indexOfChild(ycTextView);
                        editAddCommentDialog(context, createYcBeans.get(i).getContent(), i);
                    }
                });

                // The view is appended right after its bean, so it lands at the same index as that
                // bean.
                llMain.addView(ycTextView);
            }
        });

        ycAddTextDialogFragment.show(getSupportFragmentManager(), "ycAddTextDialogFragment");

    }

    /**
     * Reopens the text dialog prefilled with targetEditContent. On send, it replaces the bean and
     * the view at itemPosition instead of appending. The new view gets fresh listeners that look
     * up their index at click time.
     */
    private void editAddCommentDialog(Context context, String targetEditContent, final int itemPosition) {

        ycAddTextDialogFragment = new YcAddTextDialogFragment(context, targetEditContent);
        ycAddTextDialogFragment.setOnSendClickListener(new YcAddTextDialogFragment.OnSendClickListener() {
            @Override
            public void onSend(String content) {


                // 展示内容中把 @昵称 替换为占位符
                String addMyNickNamecontent = "@" + UserUtils.getMyNickName();
                String addIdolNickNamecontent = "@" + UserUtils.getIdolNickName();

                String showContent = content;
                if (content.contains(addMyNickNamecontent)) {
                    showContent = content.replace(addMyNickNamecontent, "@[我的昵称]");
                } else {
                    showContent = content;
                }


                if (showContent.contains(addIdolNickNamecontent)) {
                    showContent = showContent.replace(addIdolNickNamecontent, "@[爱豆昵称]");
                }

                Log.e("createYcBeans==", createYcBeans.toString());

                CreateYcBean createYcBean = new CreateYcBean();
                createYcBean.setContent(content);
                createYcBean.setShowContent(showContent);
                createYcBean.setType(2);
                // set keeps the list's size and order; itemPosition must still be a valid index
                // when send is pressed.
                createYcBeans.set(itemPosition, createYcBean);

                Log.e("createYcBeans==", createYcBeans.toString());

                final YcTextView ycTextView = new YcTextView(YcReplyActivity.this, content);

                ycTextView.setOnDeleteClick(new YcTextView.OnDeleteClick() {
                    @Override
                    public void onDelete() {
                        createYcBeans.remove(llMain.indexOfChild(ycTextView));
                        llMain.removeView(ycTextView);
                        Log.e("createYcBeans==", createYcBeans.toString());
                    }
                });

                ycTextView.setOnItemClickListener(new YcTextView.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        int i = llMain.indexOfChild(ycTextView);
                        editAddCommentDialog(context, createYcBeans.get(i).getContent(), i);
                    }
                });

                // 用新视图替换原位置上的视图
                llMain.addView(ycTextView, itemPosition);
                // addView pushed the old view one slot down, to itemPosition + 1. For example,
                // editing slot 1 of [A, B, C] first gives [A, B', B, C], and this removal leaves
                // [A, B', C].
                llMain.removeViewAt(itemPosition + 1);
            }
        });

        ycAddTextDialogFragment.show(getSupportFragmentManager(), "ycAddTextDialogFragment");
    }

    /**
     * Follows the same flow as text but through the pb dialog. Its beans are type 3 with no
     * showContent, and YcPbView's OnDeleteClick also delivers item clicks.
     */
    private void addPb(final Context context) {

        ycAddPbDialogFragment = new YcAddPbDialogFragment(this);
        ycAddPbDialogFragment.setOnSendClickListener(new YcAddPbDialogFragment.OnSendClickListener() {
            @Override
            public void onSend(String content) {

                CreateYcBean createYcBean = new CreateYcBean();
                createYcBean.setContent(content);
                createYcBean.setType(3);
                createYcBeans.add(createYcBean);


                Log.e("createYcBeans==", createYcBeans.toString());

                final YcPbView ycPbView = new YcPbView(YcReplyActivity.this, content);

                ycPbView.setOnDeleteClick(new YcPbView.OnDeleteClick() {
                    @Override
                    public void onDelete() {
                        createYcBeans.remove(llMain.indexOfChild(ycPbView));
                        llMain.removeView(ycPbView);
                        Log.e("createYcBeans==", createYcBeans.toString());
                    }

                    // Reading the index on every click, rather than capturing it, keeps it correct
                    // after items above this one are deleted.
                    @Override
                    public void onItemClick() {

                        // This view's own slot in llMain is edited, same as for text.
                        int i = llMain.indexOfChild(ycPbView);
                        editPb(context, createYcBeans.get(i).getContent(), i);
                    }
                });

                llMain.addView(ycPbView);
            }
        });

        ycAddPbDialogFragment.show(getSupportFragmentManager(), "ycAddPbDialogFragment");
    }


    /**
     * Pb counterpart of editAddCommentDialog: it overwrites the bean at itemPosition with a new
     * type-3 bean and swaps the view in that slot.
     */
    private void editPb(final Context context, String targetText, final int itemPosition) {

        ycAddPbDialogFragment = new YcAddPbDialogFragment(this, targetText);
        ycAddPbDialogFragment.setOnSendClickListener(new YcAddPbDialogFragment.OnSendClickListener() {
            @Override
            public void onSend(String content) {

                Log.e("createYcBeans==", createYcBeans.toString());

                final YcPbView ycPbView = new YcPbView(YcReplyActivity.this, content);

                ycPbView.setOnDeleteClick(new YcPbView.OnDeleteClick() {
                    @Override
                    public void onDelete() {
                        createYcBeans.remove(llMain.indexOfChild(ycPbView));
                        llMain.removeView(ycPbView);
                        Log.e("createYcBeans==", createYcBeans.toString());
                    }

                    @Override
                    public void onItemClick() {
                        int i = llMain.indexOfChild(ycPbView);
                        editPb(context, createYcBeans.get(i).getContent(), i);
                    }
                });

                CreateYcBean createYcBean = new CreateYcBean();
                createYcBean.setContent(content);
                createYcBean.setType(3);
                createYcBeans.set(itemPosition, createYcBean);

                Log.e("createYcBeans==", createYcBeans.toString());


                // Inserting before removing leaves every other view at its old index, so the list
                // and llMain stay aligned.
                llMain.addView(ycPbView, itemPosition);
                llMain.removeViewAt(itemPosition + 1);
            }
        });

        ycAddPbDialogFragment.show(getSupportFragmentManager(), "ycAddPbDialogFragment");
    }


    /**
     * Called from onMessageEvent. The bean stores the picture id, not the image, and a photo view
     * offers only delete, not edit.
     */
    private void addPhoto(final PictureBean pictureBean) {

        CreateYcBean createYcBean = new CreateYcBean();
        createYcBean.setContent(pictureBean.getId());
        createYcBean.setType(1);
        createYcBeans.add(createYcBean);

        final YcPhotoView ycPhotoView = new YcPhotoView(this, pictureBean);
        ycPhotoView.setOnDeleteClick(new YcPhotoView.OnDeleteClick() {
            @Override
            public void onDelete() {
                createYcBeans.remove(llMain.indexOfChild(ycPhotoView));
                llMain.removeView(ycPhotoView);
                Log.e("createYcBeans==", createYcBeans.toString());

            }
        });
        llMain.addView(ycPhotoView);
    }

    /**
     * Dialogs are dismissed with state loss allowed because this can run after the instance state
     * has been saved. Their references are dropped, and the presenter is unsubscribed before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (ycAddTextDialogFragment != null) {
            ycAddTextDialogFragment.dismissAllowingStateLoss();
            ycAddTextDialogFragment = null;
        }

        if (ycAddPbDialogFragment != null) {
            ycAddPbDialogFragment.dismissAllowingStateLoss();
            ycAddPbDialogFragment = null;
        }
        if (mYcReplyPresenter != null) {
            mYcReplyPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * One handler for the four buttons, wired by the ButterKnife binding. A picked photo comes
     * back through onMessageEvent, not as a result here.
     */
    @OnClick({R.id.tv_add_photo, R.id.tv_add_text, R.id.tv_add_pb, R.id.tv_commit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_add_photo:
                ExpressionChooseActivity.start(YcReplyActivity.this);
                break;

            case R.id.tv_add_text:
                showAddCommentDialog(YcReplyActivity.this);
                break;

            case R.id.tv_add_pb:
                addPb(this);
                break;

            case R.id.tv_commit:

                // An empty reply is refused with a toast instead of sending a request.
                if (createYcBeans != null && createYcBeans.size() > 0) {
                    createYC();
                } else {
                    ToastUtil.showToast(YcReplyActivity.this, "请添加语C");
                }
                break;
        }
    }

    /**
     * Needs globalMoodBean for its id. Loading is shown here and closed by whichever of the three
     * presenter callbacks arrives.
     */
    private void createYC() {
        Log.e("createYcBeans==", createYcBeans.toString());
        showLoading(YcReplyActivity.this);
        // The local request object shadows the field, so the item list is reached as
        // this.createYcBeans.
        CreateYcBeans createYcBeans = new CreateYcBeans();
        createYcBeans.setMoodId(globalMoodBean.getId());
        createYcBeans.setContents(this.createYcBeans);
        mYcReplyPresenter.createYc(createYcBeans);
    }


    /**
     * 创建所添加的内容成功
     *
     * @param myYcBean 成功返回的MyYcBean
     */
    @Override
    public void onCreateSuccess(MyYcBean myYcBean) {
        closeLoading();
        showToast("语C回复成功");
        // The event carries the mood id and the contents returned by the server, and is posted
        // before this screen closes.
        EventBus.getDefault().post(new MessageEvent("replySuccess", globalMoodBean.getId(), myYcBean.getContents()));
        finish();
    }

    /**
     * 创建所添加的内容失败
     *
     * @param msg 提示信息
     */
    @Override
    public void onCreateFailed(String msg) {
        // Failure and error both only close loading and show msg. createYcBeans is kept, so the
        // user can commit again.
        closeLoading();
        showToast(msg);
    }

    /**
     * 创建所添加的内容出错
     *
     * @param msg 提示信息
     */
    @Override
    public void onCreateError(String msg) {
        closeLoading();
        showToast(msg);
    }

}
