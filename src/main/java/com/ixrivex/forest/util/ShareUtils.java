package com.ixrivex.forest.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixrivex.forest.R;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shares to QQ and Qzone through the QQ SDK: a picture (saved first as a local file, which QQ
 * reads), or the invite link with the user's invite code. The outcome goes to the listener.
 */
public class ShareUtils {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**分享图片到QQ好友*/
    public static void qqShareImg(Activity activity, Bitmap bitmap, IUiListener listener) {
        Bundle params = imageParams(activity, bitmap);
        if (!imageSaved(params, listener)) return;
        Tencent.createInstance(QQ_APP_ID, activity).shareToQQ(activity, params, listener);
    }

    /**分享图片到QQ空间: Qzone takes no plain picture, so the QQ image share opens Qzone*/
    public static void qqQzoneImg(Activity activity, Bitmap bitmap, IUiListener listener) {
        Bundle params = imageParams(activity, bitmap);
        if (!imageSaved(params, listener)) return;
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        Tencent.createInstance(QQ_APP_ID, activity).shareToQQ(activity, params, listener);
    }

    /** Tells the listener when the picture file could not be written. */
    private static boolean imageSaved(Bundle params, IUiListener listener) {
        if (params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL) != null) return true;
        if (listener != null) listener.onError(new UiError(Constants.ERROR_IO, "share image not saved", null));
        return false;
    }

    /** A QQ image share of the picture, saved first as a local file. */
    private static Bundle imageParams(Activity activity, Bitmap bitmap) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, saveImage(activity, bitmap));
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
        return params;
    }

    /**邀请链接分享到QQ好友，与 InviteDialog 的微信分享同一链接和标题*/
    public static void qqShare(Activity activity, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, getInviteTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, activity.getString(R.string.app_name));
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, getInviteUrl());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
        Tencent.createInstance(QQ_APP_ID, activity).shareToQQ(activity, params, listener);
    }

    /**邀请链接分享到QQ空间*/
    public static void qqQzoneShare(Activity activity, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, getInviteTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, activity.getString(R.string.app_name));
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, getInviteUrl());
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, new ArrayList<String>());
        Tencent.createInstance(QQ_APP_ID, activity).shareToQzone(activity, params, listener);
    }

    private static String getInviteUrl() {
        return "https://api.host.example/h5/share?code=" + UserUtils.getInviteCode();
    }

    private static String getInviteTitle() {
        return "与" + UserUtils.getIdolName() + "谈场恋爱吧~";
    }

    /**
     * Writes the picture as share.jpg in the app's external cache folder, replacing the last one,
     * and gives its path, or null when it could not be written.
     */
    private static String saveImage(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getExternalCacheDir(), "share.jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            if (!written) return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
