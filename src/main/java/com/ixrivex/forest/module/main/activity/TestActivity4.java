/*
 * Shows the activity_test4 layout and hands its tv text view to EmojiUtil. It passes a sample
 * string and the marker "@1312321", which occurs inside that string.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.util.EmojiUtil;

public class TestActivity4 extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_test4;
    }

    @Override
    public void doBusiness(Context mContext) {
        TextView textView = findViewById(R.id.tv);
        EmojiUtil.setContext(mContext, textView, "我今福建发卡机安监局福利卡积分加数据@1312321圣诞节快乐前到家去录课", "@1312321");
    }
}
