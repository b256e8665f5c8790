/*
 * Idol settings screen that shows the idol's name and avatar above five clickable rows built from
 * titles. The rows either open another screen and close this one, load identity types for
 * IdolChooseDialog, or open IdolSetDialog to edit a nickname. Nickname and avatar changes go to
 * IdolSetPresenter through doIdolSet, and its results come back through the IdolSetView callbacks.
 * A successful set posts a "changeIdolInfo" event and refreshes data through TokenUtils, then
 * rebuilds the rows. To change the avatar, one photo is picked, compressed into a timestamped file
 * under crop_photo, and uploaded. The returned path is then set as the idol avatar, and the
 * crop_photo directory is deleted after every upload result.
 */
package com.ixrivex.forest.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.IdolSetContract;
import com.ixrivex.forest.module.presenter.IdolSetPresenter;
import com.ixrivex.forest.service.beans.IdolInfoBean;
import com.ixrivex.forest.service.beans.IdolTypeBean;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.util.BitmapUtils;
import com.ixrivex.forest.util.DeleteFileUtil;
import com.ixrivex.forest.util.GlideEngine;
import com.ixrivex.forest.util.PhotoUtils;
import com.ixrivex.forest.util.TokenUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.CommonNoImgClickView;
import com.ixrivex.forest.view.IdolChooseDialog;
import com.ixrivex.forest.view.IdolSetDialog;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdolSettingActivity extends BaseActivity implements IdolSetContract.IdolSetView {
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
    @BindView(R.id.iv_change_icon)
    public ImageView ivChange;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    /**
     * The order here must match the values list built in initInfo and the case numbers in its
     * click switch, because index i picks the label, the value and the action.
     */
    public String[] titles = {"切换爱豆", "爱豆身份", "我叫爱豆什么", "爱豆叫我什么", "语C爱豆"};
    public IdolChooseDialog idolChooseDialog;
    public IdolSetPresenter mIdolSetPresenter;
    public File fileCropUri;
    public IdolSetDialog idolSetDialog;


    /**
     * Request code used to match the photo picker's result in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 0xA3;
    public Photo selectPhoto;

    public static void start(Context context) {
        Intent starter = new Intent(context, IdolSettingActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_idol_setting;
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusHeight(viewStatus);
        tvTitle.setText(R.string.idol_setting);

        mIdolSetPresenter = new IdolSetPresenter(mContext, this);
        mIdolSetPresenter.subscribe();
        initInfo();
    }


    /**
     * Can run again after a successful set, so it removes the old rows first to avoid duplicates.
     */
    private void initInfo() {
        llMain.removeAllViews();
        tvName.setText(UserUtils.getIdolName());
        if (!TextUtils.isEmpty(UserUtils.getAvatar())) {
            Glide.with(this)
                    .load(UserUtils.getAvatar())
                    .into(ivIcon);
        }
        // One value per title in the same order: idol name, identity name, idol nickname, my
        // nickname, and an empty value for the last row.
        List<String> strings = new ArrayList<>();
        strings.add(UserUtils.getIdolName());
        strings.add(UserUtils.getIdolIdentityName());
        strings.add(UserUtils.getIdolNickName());
        strings.add(UserUtils.getMyNickName());
        strings.add("");
        // When both avatars are set, this second load into ivIcon replaces the first, so the idol
        // avatar is what shows.
        if (!TextUtils.isEmpty(UserUtils.getIdolAvatar())) {
            Glide.with(this)
                    .load(UserUtils.getIdolAvatar())
                    .into(ivIcon);
        }
        for (int i = 0; i < titles.length; i++) {
            CommonNoImgClickView commonClickView = new CommonNoImgClickView(this, titles[i], strings.get(i));
            // The loop index is copied into an effectively final local so the anonymous listener
            // can capture it.
            int finalI = i;
            commonClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (finalI) {
                        case 0:
                            // Rows 0 and 4 start another screen and close this one. Rows 1 to 3
                            // stay here and open a dialog.
                            IdolChooseActivity.start(IdolSettingActivity.this, true);
                            finish();
                            break;
                        case 1:
                            getIdolType();
                            break;
                        case 2:
                            showSetDialog(0);
                            break;
                        case 3:
                            showSetDialog(1);
                            break;
                        case 4:
                            YcIdolMainActivity.start(IdolSettingActivity.this);
                            finish();
                            break;
                        default:
                            break;

                    }
                }
            });
            llMain.addView(commonClickView);
        }
    }


    /**
     * Loads the identity types for the current idol. The loading indicator is closed in whichever
     * onGetType callback arrives.
     */
    private void getIdolType() {
        Map<String, Object> map = new HashMap<>();
        map.put("idolId", UserUtils.getIdolId());
        showLoading(this);
        mIdolSetPresenter.getIdolType(map);
    }


    private void showIdolChoose(List<IdolTypeBean> idolTypeBeans) {
        IdolInfoBean idolBean = new IdolInfoBean();
        idolBean.setId(UserUtils.getIdolId());
        idolBean.setName(UserUtils.getIdolName());
        idolChooseDialog = new IdolChooseDialog(this, idolBean, idolTypeBeans);
        idolChooseDialog.show();
    }

    private void showSetDialog(int type) {
        idolSetDialog = new IdolSetDialog(this, type);
        idolSetDialog.setOnSetListener(new IdolSetDialog.OnSetListener() {
            @Override
            public void onSet(String name, int type) {
                doSet(type, name);
            }
        });
        idolSetDialog.show();
    }

    /**
     * Any type other than 0 is sent as myNick. Nicknames and the avatar both go through doIdolSet
     * keyed by identityId, so onSetSuccess handles every kind of change.
     */
    private void doSet(int type, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("identityId", UserUtils.getIdolIdentityId());
        if (type == 0) {
            map.put("idolNick", name);
        } else {
            map.put("myNick", name);
        }
        showLoading(this);
        mIdolSetPresenter.doIdolSet(map);
    }


    @OnClick({R.id.iv_icon, R.id.iv_change_icon, R.id.view_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.iv_icon:
                // Opens a one-item preview that pairs the user avatar as the preview link with the
                // idol avatar as the full link.
                List<PictureBean> pictureBeans = new ArrayList<>();
                PictureBean pictureBean = new PictureBean();
                pictureBean.setPreviewLink(UserUtils.getAvatar());
                pictureBean.setLink(UserUtils.getIdolAvatar());
                pictureBeans.add(pictureBean);
                PhotoViewActivity.start(IdolSettingActivity.this, pictureBeans, 0, true);
                break;
            case R.id.iv_change_icon:
                // Passing 1 limits the picker to a single photo, which handleFiles relies on.
                openCamera(1);
                break;
            default:
                break;
        }
    }

    private void openCamera(int count) {
        AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, GlideEngine.getInstance());
        builder.setFileProviderAuthority(getActivity().getPackageName() + ".fileprovider");   // FileProvider 的 authority
        builder.setCount(count);       //最大选择图片数量
        builder.start(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Reads the picked photos from EasyPhotos' result extra. Only the first photo is used,
            // and an empty or missing list does nothing.
            ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                selectPhoto = selectedPhotos.get(0);
                handleFiles();
            }
        }
    }

    /**
     * Each pick gets a new file named by the current time in milliseconds, and the directory is
     * created if it is missing. The compressed image is written to that file, which is then
     * uploaded through the presenter.
     */
    private void handleFiles() {
        String pathDir = Environment.getExternalStorageDirectory().getPath() + "/crop_photo";
        File dir = new File(pathDir);
        if (!dir.exists()) {// 判断文件目录是否存在
            dir.mkdirs();
        }
        String path = Environment.getExternalStorageDirectory().getPath() + "/crop_photo/" + System.currentTimeMillis() + ".jpg";
        fileCropUri = new File(path);

        Bitmap bitmap = PhotoUtils.getBitmapFromUri(selectPhoto.uri, getActivity());
        BitmapUtils.compressImage(bitmap, 500, fileCropUri);
        mIdolSetPresenter.doLoad(fileCropUri, "3");
    }


    @Override
    public void onGetTypeSuccess(List<IdolTypeBean> idolTypeBeans) {
        Log.e("getTypeSuccess s=", idolTypeBeans.toString());
        closeLoading();
        showIdolChoose(idolTypeBeans);
    }

    @Override
    public void onGetTypeError(String error) {
        closeLoading();
        showToast(error);
    }

    @Override
    public void onGetTypeFailed(String error) {
        closeLoading();
        showToast(error);
    }

    @Override
    public void onLoadSuccess(File file, String path) {
        //头像上传成功，进行设置
        changeIdolIcon(path);

        delete();
    }


    @Override
    public void onLoadError(String error) {
        showToast(error);
        delete();
    }

    @Override
    public void onLoadFailed(String error) {
        showToast(error);
        delete();
    }

    private void changeIdolIcon(String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("identityId", UserUtils.getIdolIdentityId());
        map.put("userIdolAvatar", path);
        showLoading(this);
        mIdolSetPresenter.doIdolSet(map);

    }


    @Override
    public void onSetSuccess() {
        EventBus.getDefault().post(new MessageEvent("changeIdolInfo"));
        // The loading indicator stays up until the refresh finishes, and the rows are rebuilt only
        // after a successful refresh.
        TokenUtils.getInstance().upDate(new TokenUtils.OnRefreshFinishListener() {
            @Override
            public void onRefreshFinish() {
                showToast("信息设置成功");
                initInfo();
                closeLoading();
            }

            @Override
            public void onRefreshFailed() {
                showToast("信息设置失败");
                closeLoading();
            }
        });
    }

    @Override
    public void onSetError(String error) {
        closeLoading();
        showToast(error);
    }

    @Override
    public void onSetFailed(String error) {
        closeLoading();
        showToast(error);
    }

    /**
     * Removes the whole crop_photo directory, including files left over from earlier picks, not
     * just the last upload.
     */
    private void delete() {
        String pathDir = Environment.getExternalStorageDirectory().getPath() + "/crop_photo";
        File dir = new File(pathDir);
        if (dir.exists()) {// 判断文件目录是否存在
            DeleteFileUtil.deleteDirectory(pathDir);

        }
    }

    /**
     * Unsubscribes the presenter and closes an open set dialog before the activity goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mIdolSetPresenter) {
            mIdolSetPresenter.unSubscribe();
        }
        if (null != idolSetDialog && idolSetDialog.isShowing()) {
            idolSetDialog.dismiss();
            idolSetDialog = null;
        }
    }
}
