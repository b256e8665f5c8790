/*
 * Shows the signed-in user's nickname, sex, avatar and birthday as stored in UserUtils, and lets
 * the user open the nickname editor, set a birthday once, or pick a photo for upload. doBusiness
 * creates the presenter, onDestroy unsubscribes it, and onStart redraws the fields each time the
 * screen starts. A picked photo is compressed into a timestamped file under crop_photo and handed
 * to doLoad; only a successful upload deletes that directory. A birthday change goes through
 * changeUserInfo, then checkToken re-reads the user, which is saved and redrawn. The loading
 * indicator stays up from changeBirth until a failure callback or the token check ends.
 */
package com.ixrivex.forest.module.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.module.contract.SetUserInfoContract;
import com.ixrivex.forest.module.presenter.SetUserPresenter;
import com.ixrivex.forest.service.beans.UserInfoBeans;
import com.ixrivex.forest.util.BitmapUtils;
import com.ixrivex.forest.util.DeleteFileUtil;
import com.ixrivex.forest.util.GlideEngine;
import com.ixrivex.forest.util.PhotoUtils;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CircleImageView;
import com.ixrivex.forest.view.DataPickerDialog;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description:个人信息界面</p>
 */
public class MineInfoActivity extends BaseActivity implements SetUserInfoContract.SetUserInfoView {

    /**
     * Passed to the album builder and matched in onActivityResult; 0xa3 is 163.
     */
    public static final int REQUEST_CODE_CHOOSE = 0xa3;

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rl_icon)
    public RelativeLayout rlIcon;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.rl_nickname)
    public RelativeLayout rlNickname;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.rl_sex)
    public RelativeLayout rlSex;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    public RelativeLayout rlBirthday;
    @BindView(R.id.iv_icon)
    public CircleImageView ivIcon;

    /**
     * First photo from the album result; handleFiles reads its uri.
     */
    public Photo selectPhoto;

    /**
     * Compressed image file passed to doLoad; it lives inside crop_photo, so delete removes it.
     */
    public File fileCropUri;

    /**
     * Null until doBusiness runs, which is why onDestroy checks it before unsubscribing.
     */
    public SetUserPresenter setUserPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_mine;
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusHeight(viewStatus);
        tvTitle.setText(R.string.mine_title);
        setUserPresenter = new SetUserPresenter(mContext,this);
        setUserPresenter.subscribe();
    }


    /**
     * Plain explicit intent with no extras, started from the given context.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MineInfoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redrawing here rather than once in doBusiness shows changes stored while another screen,
        // such as EditNickActivity, was on top.
        initUser();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code is ignored, leaving selectPhoto as it was.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // A missing or empty list does nothing; with several photos only index 0 is used.
            if (resultPhotos != null && resultPhotos.size() > 0) {
                selectPhoto = resultPhotos.get(0);
                handleFiles();
            }
        }
    }

    @OnClick({R.id.view_back, R.id.rl_icon, R.id.rl_nickname, R.id.rl_birthday, R.id.rl_sex})
    public void onViewClicked(View view) {
        // The view binding routes every bound row here; back finishes, nickname opens the editor,
        // birthday opens the picker.
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.rl_nickname:
                EditNickActivity.start(this);
                break;
            case R.id.rl_birthday:
                // the birthday can only be set once
                if (!TextUtils.isEmpty(UserUtils.getBirthDay())) {
                    return;
                }
                showPicker();
                break;
        }
    }

    /**
     * Kept in a field so onDestroy can dismiss it if it is still on screen.
     */
    public DataPickerDialog dataPickerDialog;



    /**
     * Each call builds a new dialog; the picked string is passed to changeBirth.
     */
    private void showPicker() {
        dataPickerDialog = new DataPickerDialog(this);
        dataPickerDialog.setOnBirthSelectListener(new DataPickerDialog.OnBirthSelectListener() {
            @Override
            public void onSelect(String birthday) {
                changeBirth(birthday);
            }
        });
        dataPickerDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is cleared only when the dialog was still showing.
        if (dataPickerDialog != null && dataPickerDialog.isShowing()) {
            dataPickerDialog.dismiss();
            dataPickerDialog = null;
        }

        if (setUserPresenter != null) {
            setUserPresenter.unSubscribe();
        }
    }

    /**
     * 打开相机（调用相册）
     */
    private void openCamera(int num) {
        // The second argument is true; num is handed to setCount, and the result comes back
        // through onActivityResult under REQUEST_CODE_CHOOSE.
        AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(MineInfoActivity.this,
                true,
                GlideEngine.getInstance());
        // The authority is the app's package name followed by ".fileprovider".
        builder.setFileProviderAuthority(getActivity().getPackageName() + ".fileprovider");
        builder.setCount(num);
        builder.start(REQUEST_CODE_CHOOSE);
    }


    /**
     * 初始化用户信息
     */
    private void initUser() {
        tvNickname.setText(UserUtils.getNickName());
        // Stored codes "1", "0" and "-1" map to 男, 女 and 未知; any other code leaves tvSex with its
        // earlier text.
        switch (UserUtils.getSex()) {
            case "1":
                tvSex.setText("男");
                break;
            case "0":
                tvSex.setText("女");
                break;
            case "-1":
                tvSex.setText("未知");
                break;
        }

        // An empty avatar skips Glide, so ivIcon keeps whatever it showed before.
        if (!TextUtils.isEmpty(UserUtils.getAvatar())) {
            Glide.with(this).load(UserUtils.getAvatar()).into(ivIcon);
        }
        tvBirthday.setText(UserUtils.getBirthDay());
    }

    /**
     * 处理相册信息
     */
    private void handleFiles() {
        // The directory is created on first use under the external storage root.
        String childPath = Environment.getExternalStorageDirectory().getPath() + "/crop_photo";
        File dir = new File(childPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A millisecond timestamp name, such as crop_photo/<millis>.jpg, keeps files from
        // successive picks apart.
        String filePath = childPath + "/" + System.currentTimeMillis() + ".jpg";
        fileCropUri = new File(filePath);
        Bitmap bitmap = PhotoUtils.getBitmapFromUri(selectPhoto.uri, getActivity());
        // The bitmap is decoded from the picked uri and written into fileCropUri before the upload
        // call reads that file.
        BitmapUtils.compressImage(bitmap, 500, fileCropUri);

        // The upload result comes back through onLoadSuccess, onLoadFailed or onLoadError.
        setUserPresenter.doLoad(fileCropUri,  "3");


    }

    @Override
    public void onLoadSuccess(File file, String id) {
        showToast("succee id=" + id);
        // Only this path clears crop_photo; after a failure or error the compressed file stays on
        // disk.
        delete();
    }


    @Override
    public void onLoadFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoadError(String error) {
        showToast(error);
    }


    /**
     * Deletes the whole crop_photo directory, not just the latest file, so every earlier
     * compressed image goes too.
     */
    private void delete() {
        String childPath = Environment.getExternalStorageDirectory().getPath() + "/crop_photo";
        File dir = new File(childPath);
        if (dir.exists()){
            DeleteFileUtil.deleteDirectory(childPath);
        }
    }


    private void changeBirth(String birth){
        // Null or empty input returns before the loading indicator is shown, so nothing is left to
        // close.
        if (TextUtils.isEmpty(birth)){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("birthday",birth);
        // Logs the map, for example {birthday=…}, at error level.
        Log.e("changeBirth",params.toString());
        showLoading(this);
        setUserPresenter.changeUserInfo(params);
    }


    @Override
    public void onSetSuccess() {
        checkToken();
    }

    @Override
    public void onSetFailed(String erro) {
        // The stored birthday is unchanged, so the picker can be opened again.
        closeLoading();
    }

    @Override
    public void onSetError(String err) {
        closeLoading();
    }

    private void checkToken() {
        // The stored token goes in a header named "token"; the reply arrives in checkSuccess or
        // checkFailed.
        Map<String, Object> headers = new HashMap<>();
        headers.put("token", UserUtils.getToken());
        setUserPresenter.checkToken(headers);
    }

    @Override
    public void checkSuccess(final UserInfoBeans info) {
        // Saving must come before initUser, because initUser reads every field back from
        // UserUtils.
        UserUtils.saveUserInfo(info);
        initUser();
        closeLoading();
    }

    @Override
    public void checkFailed(String error) {
        closeLoading();
    }
}
