/*
 * A bottom-sheet dialog for typing a short text, with an emoji pager and @-mention shortcuts; the
 * text is passed back through OnSendClickListener. onCreateView inflates the layout, fills the
 * view fields, prefills msg and requests the keyboard. It then wires the IME send action, and
 * calls initView and initViewPager, which both rely on myViewPager having been found first. The
 * emoji pager and the soft keyboard are kept from showing together: showing the keyboard hides the
 * pager, and opening the pager first hides the keyboard. mContext is cast to Activity in several
 * places, so it must be an Activity.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.SoftKeyBoardListener;
import com.ixrivex.forest.util.SoftKeyboardUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.util.ViewPagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class YcAddTextDialogFragment extends BottomSheetDialogFragment {


    public Context mContext;
    public View view;
    public EditText etContent;
    public ImageView ivEmoji;
    public ImageView ivIcon;
    public String msg;

    /**
     * Limit that onTextChanged compares the length against; the watcher only warns and does not
     * cut or block the text.
     */
    public int maxLength = 100;
    public int leftLength;
    public OnSendClickListener onSendClickListener;

    public ImageView ivAt;

    private void initView(View view) {


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count comes from the whole current text, not from s. For example, with
                // maxLength 100 and 100 characters typed, leftLength is 0 and the toast is shown.
                leftLength = maxLength - etContent.getText().length();


                if (leftLength <= 0) {
                    showToast(mContext.getString(R.string.input_tip2));
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Showing the keyboard hides the emoji pager, so the two never take up the bottom of the
        // dialog at the same time; hiding the keyboard leaves the pager as it is.
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int h) {
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int h) {
            }
        });
    }

    private void showToast(String s) {
        ToastUtil.showToast(mContext, s);
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public MyViewPager myViewPager;
    public List<BaseFragment> fragments;

    /**
     * Builds four emotion pages, for indices 0 to 3. Each page inserts the code it selects at the
     * cursor of etContent, and blank codes are ignored.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            EmotionsFragment emotionsFragment = EmotionsFragment.getInstance(i);
            emotionsFragment.setOnEmojiSelectListener(new EmotionsFragment.OnEmojiSelectListener() {
                @Override
                public void onSelect(String code) {
                    if (!TextUtils.isEmpty(code)) {
                        addEmojiToEt(mContext, etContent, code);
                    }
                }
            });

            fragments.add(emotionsFragment);
        }
        // Uses the child fragment manager, so the pages live and die with this dialog fragment.
        myViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        myViewPager.setCurrentItem(0);
        myViewPager.setNoScroll(false);
        // With four pages this gives a limit of 3, which keeps every page alive off screen instead
        // of rebuilding it on each swipe.
        myViewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    /**
     * Toggles the emoji pager: it first asks the keyboard to hide, then flips the pager's
     * visibility 200 ms later, once the keyboard has had time to close.
     */
    private void showViewPager() {
        SoftKeyboardUtils.hideSystemSoftKeyboard((Activity) mContext, etContent);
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

    /**
     * Inserts code at the cursor and re-renders the whole text through EmojiUtil, then puts the
     * cursor just after the code. For example, with "ab", cursor 1 and a 3-character code, the
     * text becomes "a" + code + "b" and the cursor moves to 4.
     */
    private void addEmojiToEt(Context context, EditText et, String code) {
        int cursor = et.getSelectionStart();
        StringBuilder stringBuilder = new StringBuilder(et.getText().toString());
        stringBuilder.insert(cursor, code);
        et.setText(EmojiUtil.getEmotionContent(context, et, stringBuilder.toString()));
        et.setSelection(cursor + code.length());
    }

    // 可见区域底部低于窗口高度的 2/3 时认为软键盘已显示
    private boolean isSoftShowing() {
        int screenHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Multiplying before dividing keeps the integer math exact enough. For example, with a
        // decor height of 1800 the threshold is 1200, so a visible bottom of 1000 returns true.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    public AddAtDialog addAtDialog;

    /**
     * Creates the mention dialog once and reuses it on later taps. Each choice appends "@" plus a
     * nickname to the trimmed text, re-renders the emoji, and moves the cursor to the end. Because
     * of the trim, "hi " with nickname Bo becomes "hi@Bo".
     */
    private void showAddDialog() {
        if (addAtDialog == null) {
            addAtDialog = new AddAtDialog(mContext);
            addAtDialog.setOnAtClickListener(new AddAtDialog.OnAtClickListener() {
                @Override
                public void onAddIdol() {
                    etContent.setText(EmojiUtil.getEmotionContent(getActivity(), etContent, etContent.getText().toString().trim() + "@" + UserUtils.getIdolNickName()));
                    Editable editable = etContent.getText();
                    if (editable instanceof Spannable) {
                        Spannable sp = editable;
                        Selection.setSelection(sp, editable.length());
                    }
                }

                @Override
                public void onAddMine() {
                    etContent.setText(EmojiUtil.getEmotionContent(getActivity(), etContent, etContent.getText().toString().trim() + "@" + UserUtils.getMyNickName()));
                    Editable editable = etContent.getText();
                    if (editable instanceof Spannable) {
                        Spannable sp = editable;
                        Selection.setSelection(sp, editable.length());
                    }
                }
            });
        }
        addAtDialog.show();
    }

    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Keeps the keyboard open and lets the dialog resize above it. This needs getDialog() to
        // exist already, which holds when it is called from onCreateView, since the dialog is
        // created before the view.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The no-argument form is used when the system recreates the fragment. mContext then comes
     * from onAttach, and msg stays null, so nothing is prefilled.
     */
    public YcAddTextDialogFragment() {
    }

    public YcAddTextDialogFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context given to a constructor takes priority over the attach context.
        if (mContext == null) {
            mContext = context;
        }
    }

    public YcAddTextDialogFragment(Context context, String msg) {
        this.mContext = context;
        this.msg = msg;
    }

    public interface OnSendClickListener {
        void onSend(String s);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog m_dialog = new BottomSheetDialog(mContext, R.style.mdialog2);
        return m_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated from mContext with no parent; the dialog fragment attaches the returned view
        // itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_yc_add_text, null);
        etContent = view.findViewById(R.id.et_content);
        ivEmoji = view.findViewById(R.id.iv_emoji);
        ivIcon = view.findViewById(R.id.iv_icon);
        ivAt = view.findViewById(R.id.iv_at);
        // Prefilled text goes through the same emoji rendering as typed emoji codes.
        if (!TextUtils.isEmpty(msg)) {
            etContent.setText(EmojiUtil.getEmotionContent(getActivity(), etContent, msg));
        }
        Glide.with(getActivity()).load(UserUtils.getIdolAvatar()).into(ivIcon);
        myViewPager = view.findViewById(R.id.myViewPager);
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewPager();
            }
        });
        ivAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        showSoftInputFromWindow(getActivity(), etContent);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed. Empty or whitespace-only text shows a toast
                // and keeps the dialog open. Otherwise the trimmed text goes to the listener, the
                // keyboard is hidden, and the dialog is dismissed. Other actions return false, so
                // the editor handles them as usual.
                boolean isSend = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    isSend = true;
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtil.showToast(mContext, "请输入文字");
                        return true;
                    }
                    String content = etContent.getText().toString().trim();
                    if (onSendClickListener != null) {
                        onSendClickListener.onSend(content);
                    }
                    SoftKeyboardUtils.hideSystemSoftKeyboard((Activity) mContext, etContent);
                    YcAddTextDialogFragment.this.dismiss();
                }
                return isSend;
            }
        });
        initView(view);
        initViewPager();
        setCancelable(true);
        // Registered here and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open mention dialog so it does not outlive the fragment, and clears it so a
        // fresh one is built with the next view.
        if (addAtDialog != null) {
            addAtDialog.dismiss();
            addAtDialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {//EventBus查出为true,代表已登记
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
