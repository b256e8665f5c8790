/*
 * Downloads a file through ServiceManager.down into update.apk in the app's external download
 * folder, then hands it to the package installer. uploadApk subscribes on the io scheduler, and
 * writeFile streams the body there while posting percentages to the dialog on the main thread.
 * Only after the copy ends does the main thread dismiss the dialog and call installApk. On any
 * error the dialog is dismissed and a failure toast is shown instead.
 */
package com.ixrivex.forest.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.view.DownLoadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Downloads the update APK from the link the server gave, into the app's external download
 * folder, shows the progress in the DownLoadDialog, then opens the installer.
 */
public class DownloadUtils {

    public static void uploadApk(final Context context, final DownLoadDialog dialog, String url) {
        // The fixed name means each download overwrites the last one, since FileOutputStream
        // truncates the file.
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The body is read on the io thread; progress and the end go to the main thread.
        new ServiceManager(context).down(url).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        writeFile(body, file, dialog);
                        // Runs after writeFile returns, so the installer only sees a fully written
                        // and closed file; a throw from writeFile goes to the error consumer
                        // instead.
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                installApk(context, file);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                ToastUtil.showToast(context, "下载失败");
                            }
                        });
                    }
                });
    }

    /**
     * Copies the body to the file. The dialog is updated each time the whole percent changes; an
     * unknown length (-1) shows 0%.
     */
    private static void writeFile(ResponseBody body, File file, final DownLoadDialog dialog) throws Exception {
        final long total = body.contentLength();
        InputStream is = body.byteStream();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            long sum = 0;
            // Starting at -1 makes the first chunk always post, even when it rounds to 0%.
            int lastProgress = -1;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // sum is a long, so sum * 100 does not overflow for large files; for example 8192
                // of 200000 bytes gives 819200 / 200000 = 4%.
                final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    // The Runnable needs final copies, since sum keeps changing on this thread.
                    final long downLoadSize = sum;
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            dialog.updateProgress(progress, downLoadSize, total);
                        }
                    });
                }
            }
            fos.flush();
        } finally {
            // The nested finally closes the body even if closing either stream throws.
            try {
                if (fos != null) {
                    fos.close();
                }
                is.close();
            } finally {
                body.close();
            }
        }
    }

    /**安装 APK；Android 7 起通过本应用的 FileProvider 交出文件*/
    private static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this app that covers this path,
            // or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
