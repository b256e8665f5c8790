/*
 * A full-width row that shows a fixed text with a delete icon. Both of its taps go through one
 * OnDeleteClick listener: the delete icon calls onDelete, and the row area rl calls onItemClick.
 * The text is set once while the view is built, so changing the field afterwards does not update
 * what is shown.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;

public class YcPbView extends LinearLayout {

    public Context mContext;
    public View view;
    public TextView tvContent;
    public String text;
    public ImageView ivDelete;
    public RelativeLayout rl;

    /**
     * Stretches the inflated child to full width and lets its height follow its content.
     */
    private void initSize() {
        // The layout was inflated with no parent, so it gets params only from addView; this must
        // run after addView.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int itemHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = itemHeight;
        view.setLayoutParams(params);
    }

    private void initView() {

        view = LayoutInflater.from(mContext).inflate(R.layout.view_yc_pb, null);
        tvContent = view.findViewById(R.id.tv_pb);
        rl = view.findViewById(R.id.rl);
        ivDelete = view.findViewById(R.id.iv_delete);
        tvContent.setText(text);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteClick != null) {
                    onDeleteClick.onDelete();
                }
            }
        });
        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteClick != null) {
                    onDeleteClick.onItemClick();
                }
            }
        });
        // Must come before initSize, which reads the params that addView assigns.
        addView(view);
        initSize();
    }

    public OnDeleteClick onDeleteClick;

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public interface OnDeleteClick {
        void onDelete();

        void onItemClick();
    }


    /**
     * text is stored before initView runs, because initView puts it into tvContent.
     */
    public YcPbView(Context context, String text) {
        super(context);
        this.mContext = context;
        this.text = text;
        initView();
    }
}
