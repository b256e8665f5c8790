/*
 * Lets the user pick up to six images with the album picker, compresses each into a JPEG under a
 * crop_photo directory on external storage, and uploads each one through FileUploadPresenter,
 * whose results come back through onLoadSuccess, onLoadFailed and onLoadError. Each of those
 * callbacks increments count, and the callback that makes count equal mSelected.size() closes the
 * loading dialog; if that last one is a success, the temporary directory is also deleted. Every
 * successful upload posts a MessageEvent tagged "expression" that carries a PictureBean, and
 * receiving an event with that tag finishes the activity. Two ExpressionFragment pages sit in a
 * ViewPager linked to a TabLayout, and pos tracks the current page so the shared-element return
 * transition reaches the right fragment.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.FileUploadContract;
import com.ixrivex.forest.module.main.adapter.FragmentAdapter;
import com.ixrivex.forest.module.main.fragment.ExpressionFragment;
import com.ixrivex.forest.module.presenter.FileUploadPresenter;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.service.beans.UploadBean;
import com.ixrivex.forest.util.BitmapUtils;
import com.ixrivex.forest.util.DeleteFileUtil;
import com.ixrivex.forest.util.GlideEngine;
import com.ixrivex.forest.util.PhotoUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.hw.ycshareelement.YcShareElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择并上传表情图
 */
public class ExpressionChooseActivity extends BaseActivity implements FileUploadContract.FileUploadView {
    /**
     * Passed to the album picker and checked in onActivityResult to recognise the picker's result.
     */
    public static final int REQUEST_CODE_CHOOSE = 163;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_icon)
    public CircleImageView ivIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.ll_load)
    public LinearLayout llLoad;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Number of upload callbacks (success, failure or error) received for the current batch;
     * handleFiles resets it to zero.
     */
    public int count;
    public int maxImageSize = 6;//最多能选的图片数量
    public List<Photo> mSelected = new ArrayList<>();
    /**
     * The length of this array also sets how many fragments are created and the offscreen page
     * limit.
     */
    public String[] mTabsTitle = {"在线表情图", "我的表情图"};
    public List<BaseFragment> mFragments;
    public FragmentAdapter mAdapter;
    public TabLayout.Tab tab1, tab2;
    /**
     * Index of the last page selected in viewPager, used by onActivityReenter to pick the
     * fragment.
     */
    public int pos;
    /**
     * Holds only the file written by the most recent loop iteration in handleFiles.
     */
    public File fileCropUri;
    public FileUploadPresenter fileUploadPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExpressionChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_exp_choose;
    }

    @Override
    public void doBusiness(Context mContext) {
        //设置沉浸式状态栏
        setStatusHeight(viewStatus);
        tvTitle.setText(R.string.choose);
        tvName.setText(UserUtils.getNickName());
        String headUrl = UserUtils.getAvatar();
        if (!TextUtils.isEmpty(headUrl)) {
            // 加载头像
            Glide.with(mContext).load(headUrl).into(ivIcon);
        }
        // Subscribed here and unsubscribed in onDestroy; upload results reach this activity
        // through the FileUploadView callbacks.
        fileUploadPresenter = new FileUploadPresenter(mContext, this);
        fileUploadPresenter.subscribe();
        initFragments();
        // 初始化共享元素转场
        YcShareElement.enableContentTransition(getActivity().getApplication());
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTabsTitle.length; i++) {
            // Each fragment is created with its tab index, so page order matches mTabsTitle.
            ExpressionFragment mFragment = ExpressionFragment.getInstance(i);
            mFragments.add(mFragment);
        }
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTabsTitle);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // With two titles the limit is 1, so the page that is not shown is also kept alive.
        viewPager.setOffscreenPageLimit(mTabsTitle.length - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                pos = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a centred TextView in mainColor, and onTabUnselected
                // removes it again, so only the selected tab shows the custom style.
                TextView textView = new TextView(getActivity());
                // applyDimension with COMPLEX_UNIT_PX returns 18 unchanged, so the text is 18sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        18, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(R.color.mainColor));
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView((View) null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager builds the tabs from the adapter's page titles, so getTabAt returns
        // tabs only after this call.
        tabLayout.setupWithViewPager(viewPager);
        tab1 = tabLayout.getTabAt(0);
        tab2 = tabLayout.getTabAt(1);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent intent) {
        super.onActivityReenter(resultCode, intent);
        YcShareElement.onActivityReenter(
                this,
                resultCode,
                intent,
                new com.hw.ycshareelement.transition.IShareElementSelector() {
                    @Override
                    public void selectShareElements(List<ShareElementInfo> shareElementInfos) {
                        // 共享元素结束
                        ((ExpressionFragment) mFragments.get(pos)).selectShareElement(null);
                    }
                });
    }

    @OnClick({R.id.view_back, R.id.ll_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.ll_load:
                openCamera(maxImageSize);
                break;
        }
    }

    /**
     * 调用相机相册选择文件
     */
    private void openCamera(int maxSize) {
        // Glide is the image engine; the FileProvider authority is the package name followed by
        // ".fileprovider".
        AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true,
                GlideEngine.getInstance());
        builder.setFileProviderAuthority(getActivity().getPackageName() + ".fileprovider");
        builder.setCount(maxSize);
        builder.start(REQUEST_CODE_CHOOSE);
    }

    // 处理选择的图片
    private void handleFiles() {
        // Reset before the early return, so every new batch counts its callbacks from zero.
        count = 0;
        if (mSelected == null || mSelected.size() == 0) {
            return;
        }
        String cropDirPath = Environment.getExternalStorageDirectory().getPath() + "/" + "crop_photo";
        File dir = new File(cropDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < mSelected.size(); i++) {
            // The loop index is appended to the timestamp so two files created in the same
            // millisecond still get different names.
            String cropFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + "crop_photo/" + System.currentTimeMillis() + "_" + i + ".jpg";
            fileCropUri = new File(cropFilePath);
            //将bitmap压缩并写入新文件
            final Bitmap bitmap = PhotoUtils.getBitmapFromUri(mSelected.get(i).uri, getActivity());
            BitmapUtils.compressImage(bitmap, 500, fileCropUri);
            // Runs once per selected photo, before that photo's upload is started.
            showLoading(this);
            // Upload type "5"; the outcome arrives in one of the three onLoad callbacks, each of
            // which counts toward the batch.
            fileUploadPresenter.doLoad(fileCropUri, "5");
        }
    }

    /**
     * 上传完成后删除压缩图片目录
     */
    private void delete() {
        // Removes the whole crop_photo directory, including files from earlier batches.
        String cropDirPath = Environment.getExternalStorageDirectory().getPath() + "/" + "crop_photo";
        if (new File(cropDirPath).exists()) {
            DeleteFileUtil.deleteDirectory(cropDirPath);
        }
    }

    @Override
    public void onLoadSuccess(UploadBean uploadBean) {
        Log.e("UploadBean ", uploadBean.toString());
        // Only the id and preview link of the upload result are copied into the bean posted with
        // the event.
        PictureBean pictureBean = new PictureBean();
        pictureBean.setId(uploadBean.getId());
        pictureBean.setPreviewLink(uploadBean.getPreviewLink());
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("expression", pictureBean));
        count++;
        // With three photos, only the third callback closes loading, and the toast and cleanup run
        // only if that third callback is a success.
        if (mSelected.size() == count) {
            closeLoading();
            showToast("上传成功");
            delete();
        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        // A failure still counts toward the batch, so loading closes even when some uploads fail,
        // but the temporary files are kept.
        count++;
        if (mSelected.size() == count) {
            closeLoading();
        }
    }

    @Override
    public void onLoadError(String errorMessage) {
        count++;
        if (mSelected.size() == count) {
            closeLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection untouched and uploads nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // The key under which the picker returns the chosen photos.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // The new selection replaces the old one, so mSelected.size() matches the batch being
            // uploaded.
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            handleFiles();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (null != event) {
            String tag = event.getMessage();
            if (tag.equals("expression")) {
                finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in doBusiness, so the check covers destruction before it was
        // created.
        if (null != fileUploadPresenter) {
            fileUploadPresenter.unSubscribe();
        }
    }
}
