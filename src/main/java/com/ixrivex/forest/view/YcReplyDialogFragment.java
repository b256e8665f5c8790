/*
 * A bottom sheet for composing a reply to a GlobalMoodBean. The user opens either a text editor or
 * a Pb editor in llMain; sending it stores a CreateYcBean (type 2 for text, type 3 for Pb) in
 * createYcBeans and swaps the editor for a read-only row. Commit passes the list and the mood id
 * to YcReplyPresenter, and each presenter result dismisses the sheet. Four EmotionsFragment pages,
 * toggled from the text editor, insert emoji at the editor's cursor. onCreateView registers on
 * EventBus and subscribes the presenter, and onDestroy undoes both; setData needs ivIcon from
 * onCreateView, and commit needs globalMoodBean from setData.
 */
package com.ixrivex.forest.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.YcReplyContract;
import com.ixrivex.forest.module.main.activity.ExpressionChooseActivity;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;
import com.ixrivex.forest.module.presenter.YcReplyPresenter;
import com.ixrivex.forest.service.CreateYcBeans;
import com.ixrivex.forest.service.beans.CreateYcBean;
import com.ixrivex.forest.service.beans.GlobalMoodBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.SoftKeyboardUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.ViewPagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class YcReplyDialogFragment extends BottomSheetDialogFragment implements YcReplyContract.YcReplyView {
    public Context mContext;
    public View view;
    public TextView tvAddText, tvAddPb, tvAddPhoto, tvCommit;
    public LinearLayout llMain;
    public MyViewPager myViewPager;
    public CircleImageView ivIcon;


    //存储需要生成的数据
    public List<CreateYcBean> createYcBeans = new ArrayList<>();
    public List<BaseFragment> fragments;
    public EmotionsFragment emotionsFragment;

    /**
     * Keeps the caller's context; onAttach only fills mContext when it is still null, so a context
     * passed here takes precedence over the attached one.
     */
    public YcReplyDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Used when the fragment manager re-creates the sheet: mContext is then the Activity that it
     * is attached to, which isSoftShowing, showViewPager and the dialog's window need.
     */
    public YcReplyDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only set when no context came through the constructor, so an existing mContext is never
        // replaced.
        if (mContext == null) {
            mContext = context;
        }
    }
    /**
     * At most one of these editors is non-null at a time: addPb and addText both return early
     * while either is open, and each send handler clears its own field so another editor can be
     * opened.
     */
    public YcAddTextView ycAddTextView;
    public YcAddPbView ycAddPbView;

    /**
     * Appends a Pb editor to llMain; on send it records a type 3 bean with the content, removes
     * the editor, clears ycAddPbView and adds a YcPbView row showing the same content.
     */
    private void addPb() {
        if (ycAddTextView != null) {
            return;
        }
        if (ycAddPbView != null) {
            return;
        }
        ycAddPbView = new YcAddPbView(mContext);
        ycAddPbView.setOnSendClick(new YcAddPbView.OnSendClick() {
            @Override
            public void onSend(String content) {
                CreateYcBean bean = new CreateYcBean();
                bean.setContent(content);
                bean.setType(3);
                createYcBeans.add(bean);
                Log.e("createYcBeans==", createYcBeans.toString());
                YcPbView ycPbView = new YcPbView(mContext, content);
                ycPbView.setOnDeleteClick(new YcPbView.OnDeleteClick() {
                    @Override
                    public void onDelete() {
                        llMain.removeView(ycPbView);
                        // Removes only the first type 3 bean with equal content, so two rows with
                        // identical text each remove one bean rather than a bean tied to that row.
                        for (int i = 0; i < createYcBeans.size(); i++) {
                            if (createYcBeans.get(i).getType() == 3 && createYcBeans.get(i).getContent().equals(content)) {
                                createYcBeans.remove(i);
                                break;
                            }
                        }
                        Log.e("createYcBeans==", createYcBeans.toString());
                    }

                    @Override
                    public void onItemClick() {

                    }
                });
                llMain.removeView(ycAddPbView);
                ycAddPbView = null;
                llMain.addView(ycPbView);
            }
        });
        llMain.addView(ycAddPbView);
    }

    /**
     * Works like addPb but records type 2 beans and shows YcTextView rows; the editor's emoji
     * button toggles the emotion pager.
     */
    private void addText() {
        if (ycAddTextView != null) {
            return;
        }
        if (ycAddPbView != null) {
            return;
        }
        ycAddTextView = new YcAddTextView(mContext);
        ycAddTextView.setOnSendClick(new YcAddTextView.OnSendClick() {
            @Override
            public void onSend(String content) {
                CreateYcBean bean = new CreateYcBean();
                bean.setContent(content);
                bean.setType(2);
                createYcBeans.add(bean);

                Log.e("createYcBeans==", createYcBeans.toString());
                YcTextView ycTextView = new YcTextView(mContext, content);
                ycTextView.setOnDeleteClick(new YcTextView.OnDeleteClick() {
                    @Override
                    public void onDelete() {
                        llMain.removeView(ycTextView);
                        // Same first-match removal as for Pb rows, limited to type 2 beans.
                        for (int i = 0; i < createYcBeans.size(); i++) {
                            if (createYcBeans.get(i).getType() == 2 && createYcBeans.get(i).getContent().equals(content)) {
                                createYcBeans.remove(i);
                                break;
                            }
                        }
                        Log.e("createYcBeans==", createYcBeans.toString());
                    }
                });
                llMain.removeView(ycAddTextView);
                ycAddTextView = null;
                llMain.addView(ycTextView);
            }

            @Override
            public void onEmojiClick() {
                showViewPager();
            }


        });
        llMain.addView(ycAddTextView);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yc_reply, null);
        tvAddText = view.findViewById(R.id.tv_add_text);
        tvAddPb = view.findViewById(R.id.tv_add_pb);
        tvAddPhoto = view.findViewById(R.id.tv_add_photo);
        tvCommit = view.findViewById(R.id.tv_commit);
        llMain = view.findViewById(R.id.ll_main);
        myViewPager = view.findViewById(R.id.myViewPager);

        ivIcon = view.findViewById(R.id.iv_icon);
        initViewPager();
        tvAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText();
            }
        });
        tvAddPb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPb();
            }
        });
        tvAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择图片
                ExpressionChooseActivity.start(mContext);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is created at declaration, so in practice the size check is what blocks
                // a commit with no entries.
                if (createYcBeans == null || createYcBeans.size() <= 0) {
                    ToastUtil.showToast(mContext, "请添加语C");
                } else {
                    //创建一条语C
                    createYC();
                }
            }
        });
        // The presenter reports back through onCreateSuccess, onCreateError and onCreateFailed.
        mYcReplyPresenter = new YcReplyPresenter(mContext, this);
        mYcReplyPresenter.subscribe();
        // With cancelable off, back presses and outside touches leave the sheet open; it closes
        // through the presenter callbacks.
        setCancelable(false);
        return view;
    }

    /**
     * Sends the mood id and the collected beans as one CreateYcBeans; globalMoodBean must already
     * be set through setData, since getId is called on it directly.
     */
    private void createYC() {
        Log.e("createYcBeans==", createYcBeans.toString());
        HashMap<String, String> params = new HashMap<>();
        params.put("moodId", globalMoodBean.getId());
        CreateYcBeans beans = new CreateYcBeans();
        beans.setMoodId(globalMoodBean.getId());
        beans.setContents(createYcBeans);
        mYcReplyPresenter.createYc(beans);

    }

    /**
     * Builds four emoji pages (indexes 0 to 3) with the same listener; a selected emoji goes into
     * the open text editor and is dropped when no text editor is open or the emoji is empty.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            EmotionsFragment fragment = EmotionsFragment.getInstance(i);
            fragment.setOnEmojiSelectListener(new EmotionsFragment.OnEmojiSelectListener() {
                @Override
                public void onSelect(String emoji) {
                    if (ycAddTextView == null) {
                        return;
                    }
                    if (ycAddTextView.getEtContent() == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(emoji)) {
                        addEmojiToEt(mContext, ycAddTextView.getEtContent(), emoji);
                    }
                }
            });
            fragments.add(fragment);
        }
        // Child fragment manager, so the pages belong to this sheet rather than the host activity.
        myViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        myViewPager.setCurrentItem(0);
        myViewPager.setNoScroll(false);
        // With four pages the limit is 3, so every page stays loaded while swiping.
        myViewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog from mContext with the mdialog2 style instead of the fragment's own
        // context.
        return new BottomSheetDialog(mContext, com.ixrivex.forest.R.style.mdialog2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ycAddTextView = null;
        ycAddPbView = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mYcReplyPresenter != null) {
            mYcReplyPresenter.unSubscribe();
        }
    }

    // This method will be called when a MessageEvent is posted (in the UI thread for Toast)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            // Only "expression" events are handled; getMessage must not return null because equals
            // is called on it.
            if (event.getMessage().equals("expression")) {
                ToastUtil.showToast(mContext, event.getPictureBean().toString());
            }
        }
    }

    /**
     * Inserts the emoji string at the selection start, re-renders the whole text through
     * EmojiUtil, then puts the cursor after the insert: with the cursor at 3 and a 4-character
     * string, the new cursor is 7.
     */
    private void addEmojiToEt(Context context, EditText editText, String resId) {
        int index = editText.getSelectionStart();
        StringBuilder builder = new StringBuilder(editText.getText().toString());
        builder.insert(index, resId);
        editText.setText(EmojiUtil.getEmotionContent(context, editText, builder.toString()));
        editText.setSelection(index + resId.length());
    }

    /**
     * Counts the keyboard as showing when the visible frame ends above two thirds of the decor
     * view height: for a 1800 px decor view the threshold is 1200, so a bottom of 1000 counts as
     * showing and 1700 does not. mContext must be an Activity.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public GlobalMoodBean globalMoodBean;

    /**
     * Keeps the mood for createYC and loads the author avatar into ivIcon when one is present.
     */
    public void setData(GlobalMoodBean globalMoodBean) {
        this.globalMoodBean = globalMoodBean;
        Log.e("GlobalMoodBean==", globalMoodBean.toString());
        if (!TextUtils.isEmpty(globalMoodBean.getAuthorAvatar())) {
            Glide.with(mContext).load(globalMoodBean.getAuthorAvatar())
                    .into(ivIcon);
        }
    }

    public YcReplyPresenter mYcReplyPresenter;

    @Override
    public void onCreateSuccess(MyYcBean bean) {
        // The sheet closes on success without clearing createYcBeans.
        dismiss();
    }

    @Override
    public void onCreateError(String errorString) {
        // Errors and failures close the sheet the same way as success.
        dismiss();
    }

    @Override
    public void onCreateFailed(String errorString) {
        dismiss();
    }

    /**
     * Hides the keyboard first when it is showing, then flips the pager between VISIBLE and GONE
     * 200 ms later on the calling thread's looper.
     */
    private void showViewPager() {
        boolean softShowing = isSoftShowing();
        if (softShowing) {
            SoftKeyboardUtils.hideSystemSoftKeyboard((Activity) mContext, view);
        }
        //延迟显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                } else {
                    myViewPager.setVisibility(View.VISIBLE);
                }
            }
        }, 200);
    }
}
