/*
 * Centered dialog with report and cancel actions. Report shows a toast and closes the dialog, and
 * cancel just closes it. Its width is the screen width less 80 dp.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ToastUtil;

public class ReportDialog extends AppCompatDialog {
    public Context mContext;
    public TextView tvReport, tvCancel;

    public ReportDialog(Context context) {
        // Both constructors end up using the mdialog style.
        this(context,0);
    }

    public ReportDialog(Context context, int themeResId) {
        super(context, R.style.mdialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_report,null);
        tvReport = view.findViewById(R.id.tv_report);
        tvCancel = view.findViewById(R.id.tv_cancel);

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent from here; the dialog only confirms and closes.
                ToastUtil.showCenterToast(mContext,"举报成功");
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Window attributes are set after setContentView so they apply to the shown content.
        initWindows();

        // Must follow setContentView, which gives the view the layout params read here.
        initSize(view);
    }

    //设置窗口的宽高及显示效果
    private void initWindows() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;//居中
        window.setAttributes(wl);
    }
    //对弹出框的大小进行调整
    private void initSize(View view) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: a 1080 px screen at density 3 makes 80 dp equal 240 px, giving a width of 840.
        layoutParams.width = screenWidth - ScreenUtils.dp2px(mContext,80);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }
}
