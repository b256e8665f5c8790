/*
 * Builds the same 64dp, full-width row from item_copy_view, showing a title on the left and the
 * msg text on the right. The row has two tap targets. view_copy copies msg through
 * AppUtils.copyMsg, while rl_main forwards to the OnViewClick callback when one is set. Both
 * listeners read their fields when tapped, so setOnViewClick can be called at any time after
 * construction.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.ScreenUtils;

public class CommonCopyView extends RelativeLayout {

    public Context mContext;
    public String  title;
    public String  msg;
    public TextView   tvTitle;
    public View       viewCopy;
    public TextView   tvRight;
    public RelativeLayout rlMain;
    public OnViewClick onViewClick;

    public CommonCopyView(Context context, String title, String msg){
        super(context);

        this.mContext = context;
        this.title = title;
        this.msg = msg;
        initView();
    }

    /**
     * Runs only after addView, because the inflated view has no layout params until it is attached
     * to this RelativeLayout.
     */
    private void initSize(View view){
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = screenWidth;
        params.height = ScreenUtils.dp2px(mContext, 64);
        view.setLayoutParams(params);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_copy_view, null);
        tvTitle = view.findViewById(R.id.tv_title);
        viewCopy = view.findViewById(R.id.view_copy);
        tvRight = view.findViewById(R.id.tv_right);
        rlMain = view.findViewById(R.id.rl_main);
        tvTitle.setText(title);
        tvRight.setText(msg);

        // Copies the msg field, not whatever tvRight currently displays, so changing the text view
        // alone does not change what is copied.
        viewCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyMsg(mContext, msg);
            }
        });

        // Taps on rl_main are dropped silently while no OnViewClick has been set.
        rlMain.setOnClickListener(new OnClickListener() {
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


    public interface OnViewClick{
        void onClick();
    }
}
