/*
 * Screen for the activity_test4 layout: tapping btn_1 sends the tv text view flying toward the
 * button while it fades and shrinks. Test4Activity_ViewBinding fills the fields and routes clicks,
 * and onViewClicked picks the action by view id. A tap on tv reaches the same method but does
 * nothing.
 */
package com.ixrivex.forest.module.main.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;

public class Test4Activity extends BaseActivity {
    @BindView(R.id.btn_1)
    public Button btn1;
    @BindView(R.id.tv)
    public TextView tv;

    @Override
    public int bindLayout() {
        return R.layout.activity_test4;
    }

    /**
     * 设置View的属性
     *
     * @param view         view
     * @param alpha        透明度和缩放
     * @param y            y
     * @param scaleXAndY x
     */
    private void setViewProperty(View view, float alpha, float y, float scaleXAndY) {
        view.setTranslationY(y);
        view.setTranslationX(scaleXAndY);
        view.setAlpha(alpha);
        view.setScaleY(alpha);
        view.setScaleX(alpha);
    }

    /**
     * Straight-line distance between two points: the absolute x and y gaps are combined by
     * Pythagoras. For example, (0,0) and (3,4) give gaps of 3 and 4 and a result of 5.
     */
    public float getDistance(Point p1, Point p2) {
        // 求x,y的绝对值
        float x = Math.abs(p2.x - p1.x);
        float y = Math.abs(p2.y - p1.y);
        return (float) Math.sqrt(x * x + y * y);
    }

    public static final int REMOVE_DELAY_MILLIS = 2000;

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.btn_1, R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                animRemoveView(tv, btn1);
                break;
            case R.id.tv:
                break;
        }
    }

    public Point mDestroyPoint;
    public float mMaxSpace;
    public int maxX;
    public int maxY;

    private void animRemoveView(View view1, View view2) {
        Log.e("animRemoveView tv ", "view getx=" + view1.getX() + " view gety=" + view1.getY());
        Log.e("animRemoveView btn ", "view2 getx=" + view2.getX() + " view view2=" + view2.getY());

        AnimatorSet set = new AnimatorSet();
        // Each offset is the button's position minus the text view's, so for tv at x 100 and btn_1
        // at x 300, translationX runs from 0 to 200. getX already includes any current
        // translation, so starting from 0 snaps a moved view back first. All five animators run
        // together for 3000 ms and end at zero alpha and a fifth of the size, scaled about the
        // view's pivot.
        set.playTogether(ObjectAnimator.ofFloat(view1, "translationX", 0,view2.getX()-view1.getX()).setDuration(3000),
                ObjectAnimator.ofFloat(view1, "translationY", 0,view2.getY()-view1.getY()).setDuration(3000),
                ObjectAnimator.ofFloat(view1, "alpha", 1, 0.0f).setDuration(3000),
                ObjectAnimator.ofFloat(view1, "scaleX", 1.0f, 0.2F).setDuration(3000),
                ObjectAnimator.ofFloat(view1, "scaleY", 1, 0.2f).setDuration(3000)
        );
        set.start();
    }
}
