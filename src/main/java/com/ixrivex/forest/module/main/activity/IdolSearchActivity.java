/*
 * Idol search screen that places an IdolInfoView in llMain and feeds it queries from the search
 * box. Queries arrive from two sources, a TextWatcher that fires on every non-blank edit and the
 * keyboard search or Enter action, and both go through doSearch. doSearch lets one search run at a
 * time. While isSearch is true, each new query overwrites pendingSearch. The view's isSearchFinish
 * callback clears the flag and starts the waiting query. At most one query waits, so the
 * intermediate ones are dropped.
 */
package com.ixrivex.forest.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.view.IdolInfoView;

public class IdolSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    public IdolInfoView mIdolInfoView;
    /**
     * True from the moment a query goes to mIdolInfoView until its isSearchFinish callback
     * arrives.
     */
    public boolean isSearch;
    /**
     * Holds at most one waiting query, and null means nothing is waiting. For example, typing "a",
     * "ab" and "abc" during one running search starts "a". Then "ab" is overwritten by "abc", and
     * only "abc" runs after the finish callback.
     */
    private String pendingSearch;


    public static void start(Context context) {
        Intent starter = new Intent(context, IdolSearchActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_idol_search;
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusHeight(viewStatus, R.color.mainColor);
        setAndroidNativeLightStatusBar((Activity) mContext, false);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text is skipped, so clearing the box with iv_clear
                // starts no search.
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    doSearch(etSearch.getText().toString().trim());
                }
            }

        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both the IME search action and a hardware Enter key-down. The event is null
                // for IME actions, hence the null check. Unlike the text watcher, this path passes
                // empty text on to doSearch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    doSearch(etSearch.getText().toString().trim());
                    // Only this path hides the keyboard, because typing keeps it open for further
                    // edits.
                    hideKeyboard(etSearch);
                    return true;
                } else {
                    return false;
                }
            }
        });


        mIdolInfoView = new IdolInfoView(getActivity(), true, 0, true, "");
        mIdolInfoView.setOnIsSearchListener(new IdolInfoView.OnIsSearchListener() {
            @Override
            public void isSearchFinish(boolean isSearch) {
                // Clears the flag whatever boolean the view reports, so a failed search also lets
                // the next one start.
                IdolSearchActivity.this.isSearch = false;
                if (pendingSearch != null) {
                    String next = pendingSearch;
                    // Cleared before the call, because doSearch sets isSearch again and a stale
                    // pendingSearch would run the same query a second time after the next finish.
                    pendingSearch = null;
                    doSearch(next);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mIdolInfoView.setLayoutParams(params);
        if (null != llMain && null != mIdolInfoView) {
            llMain.addView(mIdolInfoView);

        }
    }


    /**
     * Either starts a search now and marks one as running, or parks the query in pendingSearch to
     * run when the current search finishes.
     */
    private void doSearch(String search) {
        if (isSearch) {
            pendingSearch = search;
            return;
        } else {
            Log.e("isSearch", "1111111");
            isSearch = true;
            mIdolInfoView.doSearch(search);
        }
    }

    /**
     * Hides the soft keyboard for the window the given view belongs to, and does nothing if the
     * input service is unavailable.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, but the blank check there means no
                // search is triggered.
                etSearch.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
