/*
 * Builds a display-only row from item_no_img_view, with the title on the left and msg on the
 * right, at full screen width and 64dp high. It registers no click listeners, so taps on the row
 * do nothing here.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;

public class CommonNoImgClickView extends RelativeLayout {

    public Context mContext;
    public String  title;
    public String  msg;
    public TextView   tvTitle;
    public View       viewCopy;
    public TextView   tvRight;

    public CommonNoImgClickView(Context context, String title, String msg){
        super(context);

        this.mContext = context;
        this.title = title;
        this.msg = msg;
        initView();
    }

    /**
     * Must follow addView, since only then do the inflated view's layout params exist to be
     * resized.
     */
    private void initSize(View view){
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = screenWidth;
        params.height = ScreenUtils.dp2px(mContext, 64);
        view.setLayoutParams(params);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_no_img_view, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRight = view.findViewById(R.id.tv_right);
        tvTitle.setText(title);
        tvRight.setText(msg);

        addView(view);
        initSize(view);
    }

}
