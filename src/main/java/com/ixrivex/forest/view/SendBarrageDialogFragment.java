/*
 * Bottom sheet for typing a barrage message. onCreateView inflates a text field, an emoji button
 * and a send button, then builds a four-page emoji pager that the emoji button shows or hides. The
 * emoji button hides the keyboard before toggling the pager, and the keyboard opening hides the
 * pager again. Send hands the trimmed text to OnSendClickListener, hides the keyboard and
 * dismisses. mContext is cast to Activity in several places, so it must be one; the fragment stays
 * registered with EventBus from onCreateView until onDestroy.
 */
package com.ixrivex.forest.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.SoftKeyBoardListener;
import com.ixrivex.forest.util.SoftKeyboardUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.ViewPagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送弹幕的dialog
 */

public class SendBarrageDialogFragment extends BottomSheetDialogFragment {

    public View view;
    public EditText etContent;
    public ImageView ivEmoji;
    public ImageView ivRelease;
    public MyViewPager myViewPager;
    /**
     * Set by the two-argument constructor or, when the framework recreates the fragment through
     * the empty one, by onAttach.
     */
    public Context mContext;
    /**
     * When set, the field is prefilled as a reply to its author.
     */
    public CommentBean commentBean;
    public List<BaseFragment> fragments;
    public EmotionsFragment emotionsFragment;

    /**
     * Used by the framework when it recreates the fragment; commentBean stays null, so no reply
     * prefix is added.
     */
    public SendBarrageDialogFragment() {
    }

    public SendBarrageDialogFragment(Context context, CommentBean commentBean) {
        mContext = context;
        this.commentBean = commentBean;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }


    //能发送的最大长度
    public int maxLength = 100;
    public int leftLength;//剩下多少字可以输入
    public OnSendClickListener onSendClickListener;

    private void showToast(String s) {
        ToastUtil.showToast(mContext, s);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before onCreateView, so getDialog() already returns this dialog when
        // showSoftInputFromWindow changes its window.
        return new BottomSheetDialog(mContext, R.style.mdialog2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with mContext and no parent, so the root's layout_ attributes are not applied.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_send_baddage, null);
        etContent=view.findViewById(R.id.et);
        ivEmoji=view.findViewById(R.id.iv_emoji);
        ivRelease=view.findViewById(R.id.iv_release);
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showViewPager();
            }
        });
        // Focuses the field and shows the keyboard on the dialog's own window.
        showSoftInputFromWindow(getActivity(), etContent);
        ivRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is passed on even when empty, and the dialog closes whether or
                // not a listener is set.
                String content = etContent.getText().toString().trim();
                if (onSendClickListener!=null){
                    onSendClickListener.onSend(content);
                }
                SoftKeyboardUtils.hideSystemSoftKeyboard((Activity) mContext, etContent);
                dismiss();
            }
        });
        // initView uses etContent, found above, and also finds the pager that the emoji click
        // handler toggles.
        initView(view);
        initViewPager();
        setCancelable(true);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 显示或隐藏表情层
     */
    private void showViewPager() {
        // Only the keyboard is hidden here; the toggle waits for the delayed task.
        if (isSoftShowing()) {
            SoftKeyboardUtils.hideSystemSoftKeyboard((Activity) mContext, etContent);
        }
        /**
         * 延时是为了让主线程先处理键盘的隐藏，之后再显示或隐藏表情面板
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // VISIBLE switches to GONE; any other state, INVISIBLE included, switches to
                // VISIBLE.
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                } else {
                    myViewPager.setVisibility(View.VISIBLE);
                }
            }
        }, 200);
    }

    /**
     * Measures the host Activity's window, not the dialog's. E.g. a decor height of 2400 px gives
     * a threshold of 1600, so a visible frame ending at 1400 px counts as the keyboard showing.
     */
    private boolean isSoftShowing() {
        //获取当前屏幕内容的高度
        int screenHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        //获取View可见区域(除去键盘,状态栏等)
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //可见区域底部小于屏幕高度的2/3时认为键盘已显示
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE opens the keyboard with the window, and ADJUST_RESIZE shrinks the window
        // above it; this needs the dialog to exist already.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView(View view) {
        myViewPager = view.findViewById(R.id.myViewPager);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputed from the whole text on every change; at zero or below a toast shows
                // on each further change, and the watcher itself blocks no input.
                leftLength = maxLength - etContent.getText().length();
                if (leftLength <= 0) {
                    showToast(mContext.getString(R.string.input_tip2));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Listens on the host Activity; when the keyboard opens, a visible emoji pager is hidden
        // so the two don't stay open together.
        SoftKeyBoardListener.setListener(((Activity) mContext), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
        // The reply prefix "@nickname:" is set with the cursor moved after it, so typing continues
        // the reply.
        if (commentBean != null) {
            String nickname = commentBean.getAuthorNickname();
            etContent.setText("@" + nickname + ":");
            Editable spanText = etContent.getText();
            if (spanText instanceof Spannable) {
                Selection.setSelection(spanText, spanText.length());
            }
        }
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        BaseFragment fragment = null;

        // Four emoji pages, each an EmotionsFragment created with its page index; any non-empty
        // selection is inserted at the cursor.
        for (int i = 0; i < 4; i++) {
            EmotionsFragment emotionsFragment = EmotionsFragment.getInstance(i);
            emotionsFragment.setOnEmojiSelectListener(new EmotionsFragment.OnEmojiSelectListener() {
                @Override
                public void onSelect(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        addEmojiToEt(mContext, etContent, msg);
                    }
                }
            });
            fragment = emotionsFragment;
            fragments.add(fragment);
        }
        // The child fragment manager ties the pages to this dialog fragment's lifecycle.
        myViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        myViewPager.setCurrentItem(0);
        myViewPager.setNoScroll(false);
        // An offscreen limit of size − 1 (3) keeps all four pages alive while swiping.
        myViewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    private void addEmojiToEt(Context context, EditText et, String emoji) {
        // Rebuilds the whole text with the emoji inserted at the cursor, passes it through
        // EmojiUtil, and puts the cursor right after the inserted characters. E.g. text "hi" with
        // the cursor at 2 and a 7-character emoji string gives a cursor at 9.
        int index = et.getSelectionStart();
        StringBuilder builder = new StringBuilder(et.getText().toString());
        builder.insert(index, emoji);
        et.setText(EmojiUtil.getEmotionContent(context, et, builder.toString()));
        et.setSelection(index + emoji.length());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first, because registration happens only in onCreateView, which may not have
        // run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface OnSendClickListener {
        /**
         * Receives the trimmed field text, which may be empty.
         */
        void onSend(String text);
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }
}
