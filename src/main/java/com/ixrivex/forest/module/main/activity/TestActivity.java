/*
 * Demo screen that wires several effects in doBusiness: a pie view that rotates randomly when
 * touched, a scroll view that closes the screen at the top, and a full-width window anchored to
 * the bottom. MyHandler drives a loop that adds a pooled, coloured text view to llContainer every
 * 2 seconds and keeps at most four of them. onResume starts the loop, onPause stops it and
 * onDestroy clears everything. finish applies the theme's close animations, whose ids doBusiness
 * reads from the theme.
 */
package com.ixrivex.forest.module.main.activity;

import androidx.core.util.Pools.SimplePool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.view.PieView;

import java.lang.ref.WeakReference;
import java.util.Random;

public class TestActivity extends BaseActivity {

    @BindView(R.id.scroll)
    public ScrollView scroll;
    @BindView(R.id.pieView)
    public PieView pieView;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;

    @Override
    public int bindLayout() {
        return R.layout.activity_test;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, TestActivity.class);
        context.startActivity(starter);
    }

    //     Activity 关闭时的进入动画资源 ID
    public int activityCloseEnterAnimation;
    //     Activity 关闭时的退出动画资源 ID
    public int activityCloseExitAnimation;

    @Override
    public void doBusiness(Context mContext) {

        // Installs the grow-in and fade-out animators on llContainer, so later additions and
        // removals animate.
        setTransition();

        // ------- 自定义变长饼图控件 --------------------------
        // 触摸饼图时随机旋转的回调
        pieView.setRotateListener(new PieView.RotateListener() {
            @Override
            public void onTouch() {
                Random random = new Random();
                // nextInt may be negative and Java's % keeps the sign, so the argument ranges from
                // -5 to 5. For example, -17 % 6 is -5 and 17 % 6 is 5.
                pieView.rotate(random.nextInt() % 6);
            }

            @Override
            public void value(String value) {
                ToastUtil.showToast(TestActivity.this, value);
            }
        });

        // ------- scrollview 滚动到顶部时finish ----------------
        scroll.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fires on any scroll change that lands at the very top, including scrolling back up,
            // and closes the screen.
            if (scrollY == 0) finish();
        });

        // ------- Activity关闭时使用默认系统动画 ---------------
        // 1. 读取当前主题中 window 的动画样式资源 ID
        // 2. 读取该样式中关闭 Activity 时的进入、退出动画资源 ID
        // 3. 调用 recycle() 回收属性数组
        TypedArray typedArray0 = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        // getResourceId returns the default 0 when the attribute is absent; the array must be
        // recycled before the next lookup.
        int windowAnimationStyle = typedArray0.getResourceId(0, 0);
        typedArray0.recycle();
        TypedArray typedArray = getTheme().obtainStyledAttributes(windowAnimationStyle, new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        // finish uses these ids; a 0 here means no animation for that side.
        activityCloseEnterAnimation = typedArray.getResourceId(0, 0);
        activityCloseExitAnimation = typedArray.getResourceId(1, 0);
        typedArray.recycle();

        // ------- dialog 底部进出效果 --------------------------
        // 设置它从底下出现或者消失
        getWindow().setGravity(Gravity.BOTTOM);
        // 设置窗口宽度占满
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window spans the full width, and with bottom gravity it sits along the bottom edge
        // of the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    // ----------- 自定义父布局添加View动画 --------------------
    private void setTransition(){
        LayoutTransition transition = new LayoutTransition();
        // The target is null because LayoutTransition sets each appearing child as the target. The
        // duration reuses the transition's default APPEARING duration.
        ObjectAnimator animator = (ObjectAnimator) ObjectAnimator.ofPropertyValuesHolder(null,
                PropertyValuesHolder.ofFloat("scaleX", 0, 1),
                PropertyValuesHolder.ofFloat("scaleY", 0, 1)).setDuration(transition.getDuration(LayoutTransition.APPEARING));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The pivot goes at the left edge and the measured height, so the child scales
                // from 0 to 1 out of its bottom-left corner. This is set at start because the
                // target is only known then.
                View view = (View) ((ObjectAnimator) animation).getTarget();
                view.setPivotX(0);
                view.setPivotY(view.getMeasuredHeight());
            }
        });
        transition.setAnimator(LayoutTransition.APPEARING,animator);
        // Removed children fade from opaque to transparent instead of vanishing at once.
        transition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofFloat(
                null, "alpha",1,0));
        llContainer.setLayoutTransition(transition);
    }

    // ---------- 对象池管理对象 ---------------------------------
    public String[] texts = {"曾共度患难日子", "总有乐趣", "时间美化那仅有的悸动", "也磨平激动"};
    /**
     * The pool holds up to texts.length views, which is 4, the same as the most children the
     * handler keeps in llContainer.
     */
    public SimplePool<TextView> textViewPool = new SimplePool<>(texts.length);
    /**
     * Position of the next text and background to show; handleMessage wraps it from 4 back to 0.
     */
    public int index = 0;
    public MyHandler handler = new MyHandler(this);
    // 静态内部类，不会有引用的内部类对象 通过弱引用去引用activity，垃圾回收器看到只有弱引用指向该对象，再次回收时便会回收
    private static class MyHandler extends Handler{
        public final WeakReference<TestActivity> mActivity;
        public MyHandler(TestActivity activity) {
            mActivity = new WeakReference<TestActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // get returns null once the activity has been collected. The message is then dropped
            // and nothing new is scheduled, which ends the loop.
            TestActivity activity = mActivity.get();
            if (activity != null){
                if (msg.what == 0){
                    // When a fifth child is about to be added, the first child is removed, and the
                    // DISAPPEARING animator fades it out.
                    if (activity.llContainer.getChildCount() == 4){
                        // 总是移除最底部的View
                        activity.llContainer.removeViewAt(0);
                    }
                }
                // Trace: messages one to four add texts[0] to texts[3] with rect_1 to rect_4. The
                // fifth removes the first child, resets index to 0 and adds texts[0] again.
                if (activity.index == 4){
                    activity.index = 0;
                }
                TextView textView = activity.obtainTextView();
                switch (activity.index){
                    case 0:
                        textView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.rect_1));
                        break;
                    case 1:
                        textView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.rect_2));
                        break;
                    case 2:
                        textView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.rect_3));
                        break;
                    case 3:
                        textView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity,R.drawable.rect_4));
                        break;
                }
                textView.setText(activity.texts[activity.index]);
                activity.llContainer.addView(textView);
                // Each handled message schedules the next one 2000 ms later with what 0, so a
                // single message keeps the cycle going until it is removed.
                sendEmptyMessageDelayed(0,2000);
                ++activity.index;
            }
        }
    }
    private TextView obtainTextView() {
        // acquire returns null when the pool holds no view. A new view is then built with
        // wrap-content size, 15 dp by 10 dp padding and white text of size 18.
        TextView textView = textViewPool.acquire();
        if (textView == null) {
            textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(dp2px(15), dp2px(10), dp2px(15), dp2px(10));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(18);
        }
        return textView;
    }
    /**
     * dp 转 px
     *
     * @param dpVal dp 值
     * @return px 值
     */
    private int dp2px(float dpVal) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Multiplies by the display density and truncates. For example, 15 dp at density 2.0 gives
        // 30 px, and 10 dp at 1.5 gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, displayMetrics);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null){
            // Starts the cycle at once on each resume, so one text is added immediately rather
            // than after 2 seconds.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null){
            // Drops pending what-0 messages, which halts the cycle while paused; onResume restarts
            // it.
            handler.removeMessages(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null){
            // A null token removes every pending callback and message of this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void finish() {
        // The close animations are applied right after super.finish(), using the theme ids read in
        // doBusiness.
        super.finish();
        // 使用 Activity 的默认退出动画效果
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }
}
