/*
 * Bottom sheet for composing a mood post: text of up to 500 characters with emoji, up to six
 * pictures, sent through ReleasePresenter. Picker results arrive in onActivityResult, which adds
 * grid rows and hands the photos to handleFiles; handleFiles compresses each photo to a file and
 * asks the presenter to upload it. onLoadSuccess records each uploaded file and its returned
 * object name, and doRelease sends the mood id, the text and those names. cropFiles stays
 * index-aligned with mPhotoList, and fileList with pics. The release callbacks close the loading
 * dialog; on success the sheet posts "releaseFinish", clears the crop folder and dismisses.
 */
package com.ixrivex.forest.view;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.ReleaseContract;
import com.ixrivex.forest.module.main.adapter.PhotoAdapter;
import com.ixrivex.forest.module.main.beans.PhotoBean;
import com.ixrivex.forest.module.main.fragment.EmotionsFragment;
import com.ixrivex.forest.module.presenter.ReleasePresenter;
import com.ixrivex.forest.service.beans.MoodBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.ReleaseBean;
import com.ixrivex.forest.util.BitmapUtils;
import com.ixrivex.forest.util.DeleteFileUtil;
import com.ixrivex.forest.util.EmojiUtil;
import com.ixrivex.forest.util.GlideEngine;
import com.ixrivex.forest.util.PhotoUtils;
import com.ixrivex.forest.util.SoftKeyBoardListener;
import com.ixrivex.forest.util.SoftKeyboardUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.ixrivex.forest.util.ViewPagerAdapter;
import com.zyao89.view.zloading.Z_TYPE;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zyao89.view.zloading.ZLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ReleaseDialogFragment extends BottomSheetDialogFragment implements ReleaseContract.ReleaseView {

    /**
     * Used for inflating, Glide, toasts and dialogs, and cast to Activity in several places, so it
     * must be an Activity.
     */
    public Context mContext;
    public View view;
    public ImageView ivBack, iconImage, ivEmoji, ivPhoto;   //iconImage:图标  ivEmoji:键盘  ivPhoto:照片
    public TextView tvRelease, tvCount;
    public EditText etContent;
    public RecyclerView recyclerView;
    public List<PhotoBean> mPhotoList;
    public PhotoAdapter mAdapter;
    public GridLayoutManager gridLayoutManager;
    public MoodBean moodBean;
    public MyViewPager myViewPager;
    public List<BaseFragment> fragments;
    public EmotionsFragment emotionsFragment;
    public ReleasePresenter mReleasePresenter;
    /**
     * Characters left, recomputed from the whole text on every change; zero or less triggers the
     * input tip.
     */
    public int leftLength;
    /**
     * Only feeds leftLength; the counter label in onTextChanged writes 500 itself.
     */
    public int maxLength = 500;
    /**
     * Cap on pictures. The photo button asks the picker only for the free slots: with 2 shown, the
     * picker allows 4.
     */
    public int maxImageSize = 6;

    /**
     * The compressed file most recently written by handleFiles.
     */
    public File fileCropUri;
    /**
     * Compressed files whose upload succeeded, in completion order. Created in handleFiles, so it
     * is null until the first pick.
     */
    public List<File> fileList;
    /**
     * One compressed file per mPhotoList entry, in the same order; File equality is by path, which
     * is how upload results are matched.
     */
    private List<File> cropFiles = new ArrayList<>();
    public ZLoadingDialog dialog;
    /**
     * Passed to the picker and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 163;
    /**
     * Photos from the latest picker result only; cleared on each result.
     */
    public List<Photo> mSelected = new ArrayList<>();
    /**
     * Object names returned by uploads, sent as picture ids; index-aligned with fileList.
     */
    public List<String> pics = new ArrayList<>();


    /**
     * The only path that sets the mood and context, both of which onCreateView needs.
     */
    public ReleaseDialogFragment(Context context, MoodBean moodBean) {
        this.mContext = context;
        this.moodBean = moodBean;
    }

    public ReleaseDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the fragment manager, the sheet has lost its mood and the host's link to
        // it: it closes, and the host builds a new one when a mood is chosen again.
        if (moodBean == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a mood there is nothing to draw; the sheet is already closing from onCreate.
        if (moodBean == null) {
            return null;
        }
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_release_main, null);

        // initView must run first, because initR, initViewPager and initAdapter use the views it
        // finds.
        initView(view);
        initR();
        initViewPager();
        initAdapter();

        // Back press and outside taps do not close the sheet; only the back icon or a successful
        // release dismisses it.
        setCancelable(false);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mReleasePresenter = new ReleasePresenter(mContext, this);
        mReleasePresenter.subscribe();

        return view;
    }

    //初始化adapter
    private void initAdapter() {
        if (mPhotoList == null) {
            mPhotoList = new ArrayList<>();
        }
        mAdapter = new PhotoAdapter(getActivity(), mPhotoList);
        mAdapter.setOnDeleteClickListener(new PhotoAdapter.OnDeleteClickListener() {
            @Override
            public void doDelete(int position) {
                // cropFiles lines up with mPhotoList; fileList and pics line up with each other
                // in upload completion order, so the entry is looked up by its file.
                mPhotoList.remove(position);

                // Example: with photos A, B, C and uploads finishing B then A, fileList is [B, A].
                // Deleting position 0 removes A from cropFiles and finds it at index 1, so index 1
                // is dropped from fileList and pics. If A's upload has not finished, index is -1,
                // and onLoadSuccess later ignores it.
                int index = fileList.indexOf(cropFiles.remove(position));
                if (index >= 0) {
                    fileList.remove(index);
                    pics.remove(index);
                }
                mAdapter.notifyItemRemoved(position);

                Log.e("fileList==", fileList.toString());
                Log.e("pics==", pics.toString());
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    //初始化viewPager
    private void initViewPager() {
        fragments = new ArrayList<>();
        // Four emoji pages, indices 0 to 3, each inserting its pick at the cursor.
        for (int i = 0; i < 4; i++) {
            EmotionsFragment fragment = EmotionsFragment.getInstance(i);
            fragment.setOnEmojiSelectListener(new EmotionsFragment.OnEmojiSelectListener() {
                @Override
                public void onSelect(String emoji) {
                    if (!TextUtils.isEmpty(emoji)) {
                        addEmojiToEt(mContext, etContent, emoji);
                    }
                }
            });
            fragments.add(fragment);
        }
        // A reused sheet builds new emoji pages when shown again, so the pager must not restore
        // the old ones, which were destroyed with the dismissed sheet.
        myViewPager.setSaveEnabled(false);
        myViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        myViewPager.setCurrentItem(0);
        myViewPager.setNoScroll(false);
        // With a limit of 3, all four pages stay alive while swiping.
        myViewPager.setOffscreenPageLimit(fragments.size() - 1);

    }


    //设置图标
    public void updateMoodBean(MoodBean moodBean) {
        this.moodBean = moodBean;
        etContent.setText(moodBean.getName());
        if (!TextUtils.isEmpty(moodBean.getIconLink())) {
            Glide.with(mContext).load(moodBean.getIconLink())
                    .into(iconImage);
        }
    }

    //初始化view
    private void initView(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        iconImage = view.findViewById(R.id.icon_emoji);
        ivEmoji = view.findViewById(R.id.iv_emoji);
        ivPhoto = view.findViewById(R.id.iv_photo);
        tvRelease = view.findViewById(R.id.tv_release);
        tvCount = view.findViewById(R.id.tv_count);
        etContent = view.findViewById(R.id.et_content);
        recyclerView = view.findViewById(R.id.recycleView);
        myViewPager = view.findViewById(R.id.myViewPager);


        // With an empty link the icon keeps whatever the layout shows.
        if (!TextUtils.isEmpty(moodBean.getIconLink())) {
            Glide.with(mContext).load(moodBean.getIconLink())
                    .into(iconImage);
        }


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 498 characters gives 2 left. At 500 or more, the tip toast appears on
                // every further change.
                leftLength = maxLength - etContent.getText().length();
                tvCount.setText(etContent.getText().length() + "/500");
                if (leftLength <= 0) {
                    showToast(mContext.getString(R.string.input_tip));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 提交
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRelease();
            }
        });

        //添加图片
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is capped at the free slots, so the list reaches the cap exactly
                // rather than passing it.
                if (mPhotoList.size() == maxImageSize) {
                    showToast("已经6张图啦");
                } else {
                    openCamera(maxImageSize - mPhotoList.size());
                }

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Posted after dismissing, for subscribers that show the mood chooser again.
                EventBus.getDefault().post(new MessageEvent("showMoodChoose"));
            }
        });


        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewPager();
            }
        });

        // Hides the emoji pager when the keyboard appears, so the two are not shown together.
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });

    }

    private boolean isSoftShowing() {
        int screenHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Counts the keyboard as shown when the visible frame ends above two thirds of the window
        // height. Example: a window 1920 high gives a threshold of 1280, so a visible bottom of
        // 1100 returns true.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    private void showViewPager() {
        if (isSoftShowing()) {
            SoftKeyboardUtils.hideSystemSoftKeyboard((Activity) mContext, etContent);
        }
        // The 200 ms delay gives the keyboard time to close before the pager toggles; tapping
        // again hides the pager.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myViewPager.getVisibility() == View.VISIBLE) {
                    myViewPager.setVisibility(View.GONE);
                } else {
                    myViewPager.setVisibility(View.VISIBLE);
                }
            }
        }, 200);

    }

    private void initR() {
        // Picture grid with three columns.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void doRelease() {
        // Disabled first, to block double submits. It is re-enabled on empty text and in every
        // release callback.
        tvRelease.setClickable(false);
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            tvRelease.setClickable(true);
            return;
        }

        ReleaseBean releaseBean = new ReleaseBean();
        releaseBean.setMoodTypeId(moodBean.getId());
        releaseBean.setRichText(content);
        // Only uploads already finished are attached; pictures still uploading at tap time are not
        // in pics yet.
        if (pics != null && pics.size() > 0) {
            releaseBean.setPictureIds(pics);
        }
        Log.e("ReleaseBean==", releaseBean.toString());
        // Stays up until one of the onRelease callbacks closes it.
        showLoading(this.getActivity());
        mReleasePresenter.doRelease(releaseBean);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

            // Replaces only the last selection; earlier photos stay in mPhotoList and cropFiles.
            mSelected.clear();
            mSelected.addAll(resultPhotos);

            for (int i = 0; i < mSelected.size(); i++) {
                addToAdapter(mSelected.get(i).uri);
            }


            // Rows are added before the files, both in selection order, so mPhotoList and
            // cropFiles stay aligned.
            handleFiles();

        }
    }

    // 从本地选择图片
    private void openCamera(int count) {
        // true lets the picker offer the camera; count is the number of free slots.
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())                 // 参数：上下文，是否使用相机，图片加载引擎
                .setFileProviderAuthority(getActivity().getPackageName() + ".fileprovider")            // 配置FileProvider，需要和清单文件中的配置一致
                .setCount(count)       // 最大可选数
                .start(REQUEST_CODE_CHOOSE);


    }

    private void addToAdapter(Uri uri) {
        mPhotoList.add(new PhotoBean(uri));
        // Rebuilds the adapter over the same list so the grid shows the new row.
        initAdapter();
    }

    //压缩文件
    private void handleFiles() {
        if (mSelected == null || mSelected.size() == 0) {
            return;
        }
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        // All compressed files go under one folder, which delete() removes after a successful
        // release.
        String pathTest = Environment.getExternalStorageDirectory().getPath() + "/crop_photo";
        File filePath = new File(pathTest);
        //判断文件夹是否创建
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        String path;
        for (int i = 0; i < mSelected.size(); i++) {

            // The timestamp plus the loop index keeps names distinct within one batch, e.g.
            // …_0.jpg and …_1.jpg.
            path = Environment.getExternalStorageDirectory().getPath() +
                    "/crop_photo/" + System.currentTimeMillis() + "_" + i + ".jpg";
            fileCropUri = new File(path);
            cropFiles.add(fileCropUri);


            Bitmap bitmap = PhotoUtils.getBitmapFromUri(mSelected.get(i).uri, getActivity());

            // The file is written before its upload starts.
            BitmapUtils.compressImage(bitmap, 500, fileCropUri);
            // Each upload reports back through onLoadSuccess, onLoadError or onLoadFailed.
            mReleasePresenter.doLoad(fileCropUri, "1");

        }
    }

    private void delete() {
        // The folder is removed only when at least one picture was uploaded.
        if (pics != null && pics.size() != 0) {
            String pathTest = Environment.getExternalStorageDirectory().getPath() + "/crop_photo";
            File file = new File(pathTest);
            if (file.exists()) {
                DeleteFileUtil.deleteDirectory(pathTest);
            }
        }

    }

    //封装dialog
    public void showLoading(Context context) {
        // Built once, then reused on later submits.
        if (dialog == null) {
            dialog = new ZLoadingDialog(context);

            dialog.setLoadingBuilder(Z_TYPE.SINGLE_CIRCLE);
            dialog.setLoadingColor(ContextCompat.getColor(context, R.color.mainColor));
            dialog.setHintText(context.getString(R.string.loading));
            dialog.setHintTextSize(16.0F);
            dialog.setHintTextColor(Color.GRAY);
            dialog.setDurationTime(0.8);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setDialogBackgroundColor(getResources().getColor(R.color.white));
            dialog.show();
        } else {
            dialog.show();
        }

    }

    public void closeLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showToast(String s) {
        ToastUtil.showToast(mContext, s);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses mContext and the mdialog2 style instead of the default sheet dialog.
        return new BottomSheetDialog(mContext, R.style.mdialog2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes loading so the dialog does not outlive the sheet.
        closeLoading();
        // Checked because onCreateView may return early without registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mReleasePresenter != null) {
            mReleasePresenter.unSubscribe();
        }
    }

    @Override
    public void onLoadSuccess(File file, String objectName) {
        // A picture deleted while its upload ran stays out of the release.
        if (!cropFiles.contains(file)) return;
        // fileList exists here, because handleFiles creates it before any upload starts.
        fileList.add(file);
        pics.add(objectName);

        Log.e("fileList==", fileList.toString());
        Log.e("pics==", pics.toString());

    }

    /**
     * Upload errors are not shown; the picture stays in the grid but never reaches pics.
     */
    @Override
    public void onLoadError(String error) {

    }

    @Override
    public void onLoadFailed(String error) {

    }

    @Override
    public void onReleaseError(String error) {
        // Error and failure both restore the submit button and show the message.
        closeLoading();
        tvRelease.setClickable(true);
        showToast(error);
    }

    @Override
    public void onReleaseFailed(String error) {
        closeLoading();
        tvRelease.setClickable(true);
        showToast(error);
    }

    @Override
    public void onReleaseSuccess(MyMoodBean myMoodBean) {
        closeLoading();
        tvRelease.setClickable(true);
        // Carries the new mood to subscribers before the crop folder is cleared and the sheet
        // closes.
        EventBus.getDefault().post(new MessageEvent("releaseFinish", myMoodBean));
        delete();
        dismiss();
    }

    //用于添加emoji到文本中
    private void addEmojiToEt(Context context, EditText editText, String emoji) {
        // Inserts at the cursor, re-renders the text with emoji images and puts the cursor after
        // the insert: cursor 3 with an emoji of 4 characters ends at 7.
        int index = editText.getSelectionStart();
        StringBuilder stringBuilder = new StringBuilder(editText.getText().toString());
        stringBuilder.insert(index, emoji);
        editText.setText(EmojiUtil.getEmotionContent(context, editText, stringBuilder.toString()));
        editText.setSelection(index + emoji.length());
    }

}
