/*
 * Shows a fixed-width modal download dialog as soon as it is constructed, with a progress bar and
 * downloaded/total size texts. Callers push progress through updateProgress, which formats byte
 * counts with formatFileSize. When isFocus is false, a tv_back_load button lets the user close the
 * dialog and be notified through BackLoadListener. When isFocus is true that button is hidden and
 * the dialog cannot be dismissed by the user.
 */
package com.ixrivex.forest.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;

import java.text.DecimalFormat;

public class DownLoadDialog extends Dialog {


    public Context mContext;
    public boolean isFocus;
    public ProgressBar progressBar;
    public TextView tvBackLoad;
    public TextView tvSize;
    public TextView tvTotalSize;
    public BackLoadListener backLoadListener;

    public DownLoadDialog(Context context, boolean isFocus){
        super(context, R.style.mdialog);
        this.mContext = context;
        this.isFocus = isFocus;
        initView();
    }

    /**
     * 格式化单位，B，KB，MB，GB
     */
    public static String formatFileSize(long size) {
        //定义 GB的计算常量
        int GB = 1024 * 1024 * 1024;
        //定义 MB的计算常量
        int MB = 1024 * 1024;
        int KB = 1024;
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero needs its own branch because the "#.00" pattern would render it as ".00". Otherwise
        // the largest unit not above the size is chosen: 1536 gives 1536/1024 = 1.5, shown as
        // "1.50KB", and 500 gives "500.00B".
        if (size == 0) {
            return "0B";
        } else if (size < KB) {
            return df.format((double) size) + "B";
        } else if (size < MB) {
            return df.format(size / (double) KB) + "KB";
        } else if (size < GB) {
            return df.format(size / (double) MB) + "MB";
        } else {
            return df.format(size / (double) GB) + "GB";
        }
    }

    /**
     * Fixes the content at 300dp wide and lets its height follow the content; the window itself
     * wraps around this.
     */
    private void initSize(View view){
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenUtils.dp2px(mContext,300);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        progressBar = view.findViewById(R.id.progressBar);
        tvBackLoad = view.findViewById(R.id.tv_back_load);
        tvSize = view.findViewById(R.id.tv_size);
        tvTotalSize = view.findViewById(R.id.tv_total_size);

        // isFocus hides the background option, so the user has no way to leave the dialog.
        tvBackLoad.setVisibility(isFocus ? View.GONE : View.VISIBLE);
        tvBackLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener sees it already
                // dismissed.
                DownLoadDialog.this.dismiss();
                if (backLoadListener != null) {
                    backLoadListener.doBackLoad();
                }
            }
        });


        this.setContentView(view);
        // Back key and outside touches cannot close it; only tv_back_load or code can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(wl);
        // Called after setContentView, because before that the view has no parent and
        // getLayoutParams would return null.
        initSize(view);
        // The dialog is already visible when the constructor returns, so setBackLoadListener is
        // always called on a showing dialog.
        show();
    }

    public void setBackLoadListener(BackLoadListener backLoadListener) {
        this.backLoadListener = backLoadListener;
    }

    /**
     * progress goes to the bar unchanged, so its scale depends on the bar's max in the layout.
     * Sizes 1536 and 3145728 display as "1.50KB" and "/3.00MB".
     */
    public void updateProgress(int progress, long downLoadSize, long totalSize){
        if(progressBar != null){
            progressBar.setProgress(progress);
        }

        tvSize.setText(formatFileSize(downLoadSize));
        tvTotalSize.setText("/"+formatFileSize(totalSize));
    }

    public interface BackLoadListener{
        void doBackLoad();
    }
}
