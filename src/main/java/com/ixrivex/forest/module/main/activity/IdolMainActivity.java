/*
 * Shows one idol's forest page: a header with avatar, name and tree counts, three contribution
 * ranking tabs, a scrolling barrage overlay and a short recent-activity list. doBusiness
 * subscribes the presenter, resolves idolId, fires the home, barrage and activity requests,
 * prepares the DanMuView with DanMuHelper and builds the tabs. Each request returns through
 * success, error or failed callbacks that fill the header, start barrage playback or build
 * activity rows. Barrage replay loops between the runnable and MyHandler. onDestroy stops that
 * loop by clearing the handler's queue, releases the helper, unsubscribes and dismisses the send
 * dialog.
 */
package com.ixrivex.forest.module.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.module.contract.IdolMainContract;
import com.ixrivex.forest.module.main.DanMuHelper;
import com.ixrivex.forest.module.main.DanmakuEntity;
import com.ixrivex.forest.module.main.adapter.FragmentAdapter;
import com.ixrivex.forest.module.main.fragment.IdolContributeFragment;
import com.ixrivex.forest.module.presenter.IdolMainPresenter;
import com.ixrivex.forest.service.beans.ActivityBean;
import com.ixrivex.forest.service.beans.ActivityItemBean;
import com.ixrivex.forest.service.beans.BarrageBean;
import com.ixrivex.forest.service.beans.IdolHomeBean;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.SoftKeyboardUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.SendBarrageDialogFragment;
import com.ixrivex.forest.view.danmuku.DanMuView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdolMainActivity extends BaseActivity implements IdolMainContract.IdolMainView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_icon)
    public CircleImageView ivIcon;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_info)
    public LinearLayout rlInfo;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_week)
    public TextView tvWeek;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_post)
    public ImageView ivPost;
    @BindView(R.id.ll_dynamic)
    public LinearLayout llDynamic;
    @BindView(R.id.ll_dynamic_main)
    public LinearLayout llDynamicMain;

    /**
     * Taken from the intent when present, otherwise from UserUtils; every request, fragment and
     * the more link use it.
     */
    public String idolId;

    /**
     * Parallel to mTypes: tab i is titled mTabs[i] and its fragment loads type mTypes[i], so both
     * arrays must keep the same length.
     */
    public String[] mTabs = {"周榜", "月榜", "总榜"};
    public String[] mTypes = {"week", "month", "all"};
    public List<BaseFragment> mFragments;
    public FragmentAdapter mAdapter;

    public IdolMainPresenter mIdolMainPresenter;
    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    public SendBarrageDialogFragment sendBarrageDialogFragment;

    public DanMuView mDanMuContainerRoom;
    public DanMuHelper mDanMuHelper;
    /**
     * Last barrage list received; the replay runnable reads it each cycle.
     */
    public List<BarrageBean> barrageBeans;
    /**
     * The handler holds this activity only weakly; onDestroy empties its queue.
     */
    public MyHandler myHandler = new MyHandler(this);

    public static void start(Context context, String idolId) {
        Intent intent = new Intent(context, IdolMainActivity.class);
        intent.putExtra("idolId", idolId);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_idol_info_main;
    }

    @Override
    public void doBusiness(Context context) {
        mIdolMainPresenter = new IdolMainPresenter(context, this);
        mIdolMainPresenter.subscribe();

        // Falls back to the user's own idol when no idol id was passed in.
        if (getIntent() != null && getIntent().hasExtra("idolId")) {
            idolId = getIntent().getStringExtra("idolId");
        } else {
            idolId = UserUtils.getIdolId();
        }

        // getData runs before mDanMuHelper exists; addRoomDanmaku checks the helper for null, so a
        // barrage posted before then is dropped.
        getData();

        mDanMuHelper = new DanMuHelper(this);
        mDanMuContainerRoom = findViewById(R.id.danmaku_container_room);
        mDanMuContainerRoom.prepare();
        mDanMuHelper.add(mDanMuContainerRoom);

        initFragments();
    }

    @OnClick({R.id.iv_back, R.id.iv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_post:
                postBarrage();
                break;
        }
    }

    private void handleBarrage(List<BarrageBean> list) {
        barrageBeans = list;

        // Each barrage is shown once, and the last one sends message 0, which starts the replay
        // cycle. For example, three barrages are posted at i = 0, 1, 2 and the message goes out at
        // i = 2; an empty list sends nothing, so no replay starts.
        for (int i = 0; i < list.size(); i++) {
            post(list.get(i));

            if (i == list.size() - 1) {
                myHandler.sendEmptyMessage(0);
            }
        }
    }

    private void getData() {
        // The home and barrage requests share one map holding only idolId. The activity request
        // gets its own map asking for page 1 with five items, matching the five-row cap in
        // addView.
        Map<String, Object> map = new HashMap<>();
        map.put("idolId", idolId);
        mIdolMainPresenter.getHomeMain(map);
        mIdolMainPresenter.getBarrageList(map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("idolId", idolId);
        map1.put("pageNumber", "1");
        map1.put("pageSize", "5");
        mIdolMainPresenter.getActivities(map1);
    }

    private void handleHomeData(IdolHomeBean data) {
        // A null response leaves the header as laid out.
        if (data == null) {
            return;
        }

        Glide.with(this).load(data.getIdolAvatar()).into(ivIcon);
        tvTitle.setText(data.getIdolName() + "的森林");
        // Concatenation with an empty string turns each count into text for the TextView.
        tvRank.setText("" + data.getTreeRank());
        tvTotal.setText("" + data.getTotalTreeNum());
        tvWeek.setText("" + data.getWeekTreeNum());
    }

    private void initFragments() {
        // A repeated call rebuilds the fragment list in place and only notifies the existing
        // adapter, skipping the pager and tab setup done the first time.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            mFragments.clear();
        }

        for (int i = 0; i < mTabs.length; i++) {
            mFragments.add(IdolContributeFragment.getInstance(mTypes[i], idolId));
        }

        if (mAdapter == null) {
            mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTabs);
            viewPager.setAdapter(mAdapter);

            viewPager.setCurrentItem(0);
            // One less than the tab count, here 2, keeps all three ranking pages alive.
            viewPager.setOffscreenPageLimit(mTabs.length - 1);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The selected tab becomes a custom TextView in the main colour.
                    // applyDimension with the pixel unit returns 18 unchanged, so the size is
                    // 18sp.
                    TextView textView = new TextView(getActivity());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
                    textView.setTextColor(getResources().getColor(R.color.mainColor));
                    textView.setText(tab.getText());
                    textView.setGravity(Gravity.CENTER);
                    tab.setCustomView(textView);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Removing the custom view returns the tab to its default look.
                    tab.setCustomView((View) null);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < mTabs.length; i++) {
                tabLayout.getTabAt(i);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void postBarrage() {
        showAddCommentDialog(this);
    }

    private void showAddCommentDialog(Context context) {
        // A new dialog is built on each tap, and the field holds the latest one.
        sendBarrageDialogFragment = new SendBarrageDialogFragment(context, null);
        sendBarrageDialogFragment.setOnSendClickListener(new SendBarrageDialogFragment.OnSendClickListener() {
            @Override
            public void onSend(String content) {
                // The text goes to the server with the idol id; it appears on screen only when
                // onPostSuccess shows the returned barrage.
                Map<String, Object> map = new HashMap<>();
                map.put("idolId", idolId);
                map.put("content", content);
                mIdolMainPresenter.postBarrage(map);
            }
        });
        sendBarrageDialogFragment.show(getSupportFragmentManager(), "AddCommentDialogFragment");
    }

    @Override
    public void onDestroy() {
        // Releasing and nulling the helper turns later addRoomDanmaku calls into no-ops.
        if (mDanMuHelper != null) {
            mDanMuHelper.release();
            mDanMuHelper = null;
        }

        if (null != mIdolMainPresenter) {
            mIdolMainPresenter.unSubscribe();
        }

        if (null != sendBarrageDialogFragment) {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // once the activity state has been saved.
            sendBarrageDialogFragment.dismissAllowingStateLoss();
            sendBarrageDialogFragment.onDestroy();
        }

        // A null token removes every pending message and runnable, which ends the replay loop.
        myHandler.removeCallbacksAndMessages(null);

        // super.onDestroy runs last, after the helper, presenter, dialog and handler are cleaned
        // up.
        super.onDestroy();
    }

    // Re-posts the barrage loop every 5 seconds while the activity is alive
    private static class MyHandler extends Handler {
        /**
         * Weak, so handleMessage does nothing once the activity has been collected.
         */
        public WeakReference<Activity> mActivity = null;

        public MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            IdolMainActivity activity = (IdolMainActivity) mActivity.get();
            if (activity != null) {
                // Schedules the runnable 5000 ms later. The runnable posts every barrage again
                // and, at the last one, sends message 0 back here, so playback repeats about every
                // five seconds until onDestroy clears the queue.
                postDelayed(activity.runnable, 5000);
            }
        }
    }

    public int count = 0;
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Same pass as handleBarrage over the stored list; an empty list sends no message and
            // so ends the loop.
            for (int i = 0; i < barrageBeans.size(); i++) {
                post(barrageBeans.get(i));

                if (i == barrageBeans.size() - 1) {
                    myHandler.sendEmptyMessage(0);
                }
            }
        }
    };

    private void post(BarrageBean barrageBean) {
        // Each barrage becomes a DanmakuEntity of type 1 carrying the author's avatar and the
        // text.
        DanmakuEntity entity = new DanmakuEntity();
        entity.setType(1);
        entity.setAvatar(barrageBean.getAuthorAvatar());
        entity.setText(barrageBean.getContent());
        addRoomDanmaku(entity);
    }

    @Override
    public void onHomeSuccess(IdolHomeBean data) {
        handleHomeData(data);
    }

    @Override
    public void onHomeError(String message) {
        showToast(message);
    }

    @Override
    public void onHomeFailed(String message) {
        showToast(message);
    }

    @Override
    public void onBarrageListSuccess(List<BarrageBean> list) {
        handleBarrage(list);
    }

    @Override
    public void onBarrageListError(String message) {

    }

    @Override
    public void onBarrageListFailed(String message) {

    }

    @Override
    public void onPostSuccess(BarrageBean data) {
        // The returned barrage is shown at once but is not added to barrageBeans, so the replay
        // loop does not include it.
        post(data);
        SoftKeyboardUtils.hideSystemSoftKeyboard(this, viewPager);
        showToast("发送成功");
    }

    @Override
    public void onPostError(String message) {
        showToast(message);
    }

    @Override
    public void onPostFailed(String message) {
        showToast(message);
    }

    private void addRoomDanmaku(DanmakuEntity entity) {
        // The null check drops entries before the helper is created and after onDestroy releases
        // it.
        if (null != mDanMuHelper) {
            mDanMuHelper.addDanMu(entity, false);
        }
    }

    @Override
    public void onActivitySuccess(ActivityBean data) {
        addView(this, data);
    }

    @Override
    public void onActivityError(String message) {
        // Error and failure both hide the whole activity section.
        llDynamicMain.setVisibility(View.GONE);
    }

    @Override
    public void onActivityFailed(String message) {
        llDynamicMain.setVisibility(View.GONE);
    }

    private void addView(Context context, ActivityBean data) {
        // A null response hides the section; otherwise the section is shown and its rows rebuilt.
        if (data == null) {
            llDynamicMain.setVisibility(View.GONE);
            return;
        }

        llDynamicMain.setVisibility(View.VISIBLE);
        List<ActivityItemBean> infoBeans = data.getContent();

        if (infoBeans != null && infoBeans.size() > 0) {
            List<ActivityItemBean> beans;

            // At most five rows: seven items show the first five, three items show all three.
            if (infoBeans.size() < 5) {
                beans = infoBeans.subList(0, infoBeans.size());
            } else {
                beans = infoBeans.subList(0, 5);
            }

            // Clearing first stops a repeated response from adding rows twice.
            llDynamic.removeAllViews();

            for (int i = 0; i < beans.size(); i++) {
                ActivityItemBean infoBean = beans.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic, null);
                View lineTop = view.findViewById(R.id.line_top);
                CircleImageView ivIcon = view.findViewById(R.id.iv_icon);
                TextView tv = view.findViewById(R.id.tv);
                TextView tvTime = view.findViewById(R.id.tv_time);

                // The connecting line above a row is hidden only for the first row.
                lineTop.setVisibility(i == 0 ? View.GONE : View.VISIBLE);

                Glide.with(this)
                        .load(infoBean.getIcon())
                        .into(ivIcon);
                tv.setText(infoBean.getContent());
                tvTime.setText(AppUtils.getDottedDate(infoBean.getTime()));

                llDynamic.addView(view);
            }

            // The more row is added only when at least one item exists; it opens a web page titled
            // "动态" and passes idolId.
            View viewMore = LayoutInflater.from(context).inflate(R.layout.item_more, null);
            viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonWebViewActivity.start(IdolMainActivity.this, "https://app.example/h5/dynamic", "动态", idolId);
                }
            });
            llDynamic.addView(viewMore);
        } else {
            // An empty or missing content list also hides the section.
            llDynamicMain.setVisibility(View.GONE);
        }
    }
}
