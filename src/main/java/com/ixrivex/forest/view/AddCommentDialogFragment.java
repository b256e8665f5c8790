/*
 * Bottom-sheet comment box. When given a CommentBean it opens pre-filled with a "回复 name:" reply
 * prefix. The emoji button hides the keyboard and toggles a four-page pager of EmotionsFragment;
 * picked emoji are inserted at the cursor. Showing the keyboard hides that pager again. Send
 * strips the reply prefix, passes the trimmed text to OnSendClickListener, hides the keyboard and
 * dismisses. mContext is cast to Activity in several places, so it must be an Activity.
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.SoftKeyBoardListener;
import com.ixrivex.forest.util.SoftKeyboardUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCommentDialogFragment extends BottomSheetDialogFragment {
    /**
     * leftLength is recomputed on every text change as maxLength minus the current length. It
     * triggers a toast but does not block input: at 100 characters it is 0 and the toast shows.
     */
    public int leftLength;
    public EditText etContent;
    public ImageView ivEmoji;
    public ImageView ivRelease;
    public MyViewPager myViewPager;
    public int maxLength = 100;

    public Context mContext;

    public View view;
    public List<BaseFragment> fragments;
    public AddCommentDialogFragment.OnSendClickListener onSendClickListener;
    public CommentBean commentBean;
    public EmotionsFragment emotionsFragment;

    public AddCommentDialogFragment() {
    }

    /**
     * With the no-argument constructor commentBean stays null, so there is no reply prefix.
     * mContext is then taken from getActivity in onCreateDialog.
     */
    public AddCommentDialogFragment(Context context,CommentBean commentBean) {
        this.mContext = context;
        this.commentBean = commentBean;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        return new BottomSheetDialog(mContext, R.style.mdialog2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_comment, null);
        etContent = view.findViewById(R.id.et);
        ivEmoji = view.findViewById(R.id.iv_emoji);
        ivRelease = view.findViewById(R.id.iv_release);

        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewPager();
            }
        });

        // onCreateDialog has already run by now, so getDialog inside this call is not null.
        showSoftInputFromWindow(getActivity(), etContent);

        ivRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: replying to "Ann", the text "回复 Ann:hello" becomes "hello". replace
                // removes every occurrence of the prefix, not only the leading one.
                String et = etContent.getText().toString().trim();
                if(AddCommentDialogFragment.this.commentBean!=null){
                   String commentStr = "回复 " + AddCommentDialogFragment.this.commentBean.getAuthorNickname() + ":";
                   et = et.replace(commentStr,"");
                }
                if(onSendClickListener!=null){
                    onSendClickListener.onSend(et);
                }
                SoftKeyboardUtils.hideSystemSoftKeyboard((Activity)mContext, etContent);
                dismiss();
            }
        });
        // This call must follow the etContent lookup, since it attaches the watcher. It must also
        // precede initViewPager, which uses the myViewPager found here.
        initView(view);

        initViewPager();
        setCancelable(true);
        // Paired with the isRegistered check and unregister in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        myViewPager = view.findViewById(R.id.myViewPager);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires for setText, so the reply prefix and each emoji insertion count
                // toward the limit.
                leftLength = maxLength - etContent.getText().length();
                if (leftLength <= 0) {
                    showToast(mContext.getString(R.string.input_tip2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard and the emoji pager are kept from showing together: a keyboard appearing
        // hides the pager.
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

        if(this.commentBean!=null){
            String name = this.commentBean.getAuthorNickname();
            // The cursor is then moved to the end so that typing follows the prefix.
            etContent.setText("回复 "+name+":");
            Editable  editable = etContent.getText();
            if(editable instanceof Spannable){
                Spannable spannable = editable;
                Selection.setSelection(spannable,editable.length());
            }
        }

    }

    private void showToast(String message) {
        ToastUtil.showToast(mContext, message);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // This creates four pages, with indices 0 to 3 passed to getInstance.
        for (int i = 0; i < 4; i++) {
            EmotionsFragment instance = EmotionsFragment.getInstance(i);
            instance.setOnEmojiSelectListener(new EmotionsFragment.OnEmojiSelectListener() {
                @Override
                public void onSelect(String emoji) {
                    if (!TextUtils.isEmpty(emoji)) {
                        addEmojiToEt(mContext, etContent, emoji);
                    }
                }
            });
            fragments.add(instance);
        }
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
        // The limit is size minus 1, here 3, so all four emoji pages stay loaded off screen.
        myViewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    private void showViewPager() {
        if (isSoftShowing()) {
            SoftKeyboardUtils.hideSystemSoftKeyboard((Activity) mContext, etContent);
        }
        // The 200 ms delay gives the keyboard time to close before the pager is toggled, so the
        // two do not overlap.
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

    private void addEmojiToEt(Context context, EditText editText, String emoji) {
        // Only the selection start is used, so selected text is not replaced. Example: with "ab"
        // and the cursor at 1, a 3-character emoji gives "a" + emoji + "b" with the cursor at 4.
        // setText rebuilds the emoji spans through EmojiUtil.
        int start = editText.getSelectionStart();
        StringBuilder stringBuilder = new StringBuilder(editText.getText().toString());
        stringBuilder.insert(start, emoji);
        editText.setText(EmojiUtil.getEmotionContent(context, editText, stringBuilder.toString()));
        editText.setSelection(start + emoji.length());
    }

    /**
     * 判断是否软键盘弹出
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Integer math example: a decor height of 1800 gives 1200; a visible bottom of 1000 is
        // below that, so the keyboard counts as shown.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EditText获取焦点并显示软键盘
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // ALWAYS_VISIBLE opens the keyboard when the dialog window takes focus. ADJUST_RESIZE
        // shrinks the window so the input stays above the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setOnSendClickListener(AddCommentDialogFragment.OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }
    public interface OnSendClickListener {
         void onSend(String et);
    }
}
