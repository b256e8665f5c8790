/*
 * Builds a full-screen-width, 64dp-tall row from item_click_view that shows a title and an icon
 * loaded by Glide from a resource id. The constructor stores the title and image id before calling
 * initView, which reads both. Taps anywhere on the inflated row go to the OnViewClick callback set
 * through setOnViewClick, and are ignored while it is null. setRight fills the right-hand text and
 * makes it visible.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;

import com.bumptech.glide.Glide;

public class CommonClickView extends RelativeLayout {

    public Context mContext;
    public String  title;
    public int     imageId;
    public TextView   tvTitle;
    public ImageView  ivIcon;
    public TextView   tvRight;
    public OnViewClick onViewClick;

    public CommonClickView(Context context, String title, int imageId){
        super(context);

        this.mContext = context;
        this.title = title;
        this.imageId = imageId;
        initView();
    }

    /**
     * Casts to RelativeLayout.LayoutParams, which exist only once addView has attached the child.
     * A view inflated with no parent has null params, so this must run after addView.
     */
    private void initSize(View view){
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = screenWidth;
        params.height = ScreenUtils.dp2px(mContext, 64);
        view.setLayoutParams(params);
    }

    private void initView() {
        // Inflated with no parent, so the layout root's own size attributes are dropped; initSize
        // sets the width and height afterwards instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_click_view, null);
        tvTitle = view.findViewById(R.id.tv_title);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvRight = view.findViewById(R.id.tv_right);
        tvTitle.setText(title);
        Glide.with(mContext).load(imageId).into(ivIcon);

        // The listener reads onViewClick at click time, so a callback set after construction still
        // takes effect.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onViewClick != null){
                    onViewClick.onClick();
                }
            }
        });
        addView(view);
        initSize(view);
    }

    public void setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    /**
     * Besides setting the text, this forces tv_right visible; the null check only matters if the
     * layout has no tv_right.
     */
    public void setRight(String str){
        if(tvRight != null){
            tvRight.setText(str);
            tvRight.setVisibility(View.VISIBLE);
        }
    }


    public interface OnViewClick{
        void onClick();
    }
}
