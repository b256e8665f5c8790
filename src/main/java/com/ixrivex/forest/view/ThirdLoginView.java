/*
 * A vertical login-option cell built in code: a 50 dp circular background holding a 26 dp icon,
 * with a gray 14sp caption below it. setData stores the caption as the cell's type, and a click
 * anywhere on the cell passes that type to the registered OnViewClickListener.
 */
package com.ixrivex.forest.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;

import com.bumptech.glide.Glide;

public class ThirdLoginView extends LinearLayout {

    public Context mContext;
    public LinearLayout linearLayout;
    public ImageView imageView;
    public TextView textView;
    public OnViewClickListener onViewClickListener;
    public String type;

    public ThirdLoginView(Context context) {
        this(context, null);
    }

    public ThirdLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThirdLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        // Weight 1 only takes effect when the parent is a LinearLayout, where sibling cells with
        // equal weight share space evenly.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        this.setLayoutParams(layoutParams);
        linearLayout = new LinearLayout(mContext);
        linearLayout.setGravity(Gravity.CENTER);
        this.addView(linearLayout);
        // The cast holds because addView on this LinearLayout gave the child
        // LinearLayout.LayoutParams. The params must be read after addView, since the child has
        // none before it. The margins of 10 are raw pixels, unlike the dp-converted sizes.
        LayoutParams params = (LayoutParams) linearLayout.getLayoutParams();
        params.setMargins(0, 10, 0, 0);
        params.width = ScreenUtils.dp2px(mContext, 50);
        params.height = ScreenUtils.dp2px(mContext, 50);
        linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_circle));
        linearLayout.setLayoutParams(params);
        imageView = new ImageView(mContext);
        linearLayout.addView(imageView);
        // The same rule applies inside the circle: the icon gets LinearLayout.LayoutParams from
        // addView on linearLayout, and only then can it be cast and sized.
        LayoutParams l1 = (LayoutParams) imageView.getLayoutParams();
        l1.width = ScreenUtils.dp2px(mContext, 26);
        l1.height = ScreenUtils.dp2px(mContext, 26);
        imageView.setLayoutParams(l1);
        textView = new TextView(mContext);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_light));
        textView.setGravity(Gravity.CENTER);
        this.addView(textView);
        LayoutParams l2 = (LayoutParams) textView.getLayoutParams();
        l2.setMargins(0, 10, 0, 10);
        l2.width = LayoutParams.MATCH_PARENT;
        l2.height = LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(l2);
        // The listener is read at click time, so it may be set before or after setData. Until
        // setData runs, type is null.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onClick(type);
                }
            }
        });
    }

    /**
     * name is both the caption and the value reported on click. icon is a drawable resource id
     * loaded through Glide. An icon of 0 skips loading and leaves any earlier image in place.
     */
    public void setData(String name, int icon) {
        this.type = name;
        if (textView != null) {
            textView.setText(name);
        }
        if (icon != 0) {
            Glide.with(mContext).load(Integer.valueOf(icon)).into(imageView);
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener){
        this.onViewClickListener=onViewClickListener;
    }

    public interface OnViewClickListener{
        void onClick(String type);
    }
}
