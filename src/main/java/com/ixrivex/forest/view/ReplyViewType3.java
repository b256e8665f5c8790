/*
 * Reply row that shows plain text, left unchanged when the text is empty.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivex.forest.R;

/*
        文本
 */
public class ReplyViewType3 extends LinearLayout {

    public Context mContext;
    public View view;
    public TextView tvData;

    public ReplyViewType3(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_reply_type3, null);
        tvData = view.findViewById(R.id.tv_data);
        addView(view);
    }

    public void setData(String data) {

        if (!TextUtils.isEmpty(data)) {
            tvData.setText(data);
        }

    }
}
