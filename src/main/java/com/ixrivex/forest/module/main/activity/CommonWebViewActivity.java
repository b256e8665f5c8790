/*
 * Hosts a page in a BridgeWebView that is built at runtime and added to llMain, with the title and
 * target url taken from the launching intent. doBusiness reads the extras, sets the title and
 * calls webViewInit. webViewInit configures the WebView, registers the JavaScript bridge handlers
 * and loads the page, adding user query parameters for the certificate page and the idol id for
 * the dynamic page. Bridge calls can hand the login token to pages on the app host, open a contact
 * dialog filled from a server request, show a certificate dialog parsed from JSON, or open a
 * one-photo viewer. onDestroy cancels the pending request, dismisses the dialogs and tears down
 * the WebView.
 */
package com.ixrivex.forest.module.main.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.module.main.beans.CeBean;
import com.ixrivex.forest.service.ResponseBean;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.service.beans.ServerBean;
import com.ixrivex.forest.util.GlideEngine;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.CertificateDialog;
import com.ixrivex.forest.view.WxDialog;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonWebViewActivity extends BaseActivity {
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Filled from the intent extras in doBusiness. It must be present, because webViewInit calls
     * equals on it.
     */
    public String url;
    public String title;
    /**
     * Only read by getUrlWithIdolId; a missing extra leaves it null, which is then appended as the
     * text "null".
     */
    public String idolId;
    public BridgeWebView webview;
    /**
     * Pending file chooser callbacks. onActivityResult delivers one result to whichever is set and
     * then clears it, so each callback is answered once.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public final static int FILE_CHOOSER_RESULT_CODE = 10000;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    public static void start(Context context, String url, String title, String idolId) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("idolId", idolId);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_webview;
    }

    /**
     * Appends nickname, idol name and avatar as query parameters, with % & # = + and spaces
     * escaped, so the base url must have no query of its own. A null value is appended as the text "null". Example:
     * ".../certificate?name=A&idolName=B&avatar=C".
     */
    private String getUrl(String url) {
        StringBuffer stringBuffer = new StringBuffer(url);
        stringBuffer.append("?name=")
                .append(encodeParam(UserUtils.getNickName()))
                .append("&idolName=")
                .append(encodeParam(UserUtils.getIdolName()))
                .append("&avatar=").
                append(encodeParam(UserUtils.getAvatar()))
        ;
        return stringBuffer.toString();
    }

    /** Escapes only what splits or ends a query value; null stays null. */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("%", "%25").replace("&", "%26").replace("#", "%23")
                .replace("=", "%3D").replace("+", "%2B").replace(" ", "%20");
    }

    /**
     * Appends idolId unescaped as the only query parameter, for example base + "?idolId=12".
     */
    private String getUrlWithIdolId(String url) {
        StringBuffer stringBuffer = new StringBuffer(url);
        stringBuffer.append("?idolId=")
                .append(idolId)
        ;
        return stringBuffer.toString();
    }

    @OnClick(R.id.view_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Each extra is read only if it is present, so a field keeps its null default when its
        // extra is absent.
        if (getIntent() != null) {
            if (getIntent().hasExtra("url")) {
                url = getIntent().getStringExtra("url");
            }
            if (getIntent().hasExtra("title")) {
                title = getIntent().getStringExtra("title");
            }
            if (getIntent().hasExtra("idolId")) {
                idolId = getIntent().getStringExtra("idolId");
            }
        }
        tvTitle.setText(title);
        webViewInit();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setStatusHeight(viewStatus);
    }

    /**
     * Only on API 17 to 23, reflectively calls setDrawDuringWindowsAnimating(true) on the root
     * view's parent, the view root. Any reflection failure is printed and ignored, so the page
     * still loads.
     */
    private void setDrawDuringWindowsAnimating(View targetView) {
        int version = Build.VERSION.SDK_INT;
        // 仅在 API 17 ~ 23 上处理
        if (23 < version || version < 17) {
            return;
        }
        if (version < 17) {
            handleDispatchDoneAnimating(targetView);
        } else {
            try {
                Class viewRootImpl = targetView.getRootView().getParent().getClass();
                Method setDrawDuringWindowsAnimating = viewRootImpl.getDeclaredMethod("setDrawDuringWindowsAnimating", boolean.class);
                setDrawDuringWindowsAnimating.setAccessible(true);
                setDrawDuringWindowsAnimating.invoke(targetView.getRootView().getParent(), true);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Reflectively calls the no-argument handleDispatchDoneAnimating on the root view's parent;
     * exceptions are printed and swallowed.
     */
    private void handleDispatchDoneAnimating(View targetView) {
        try {
            Class viewRootImpl = targetView.getRootView().getParent().getClass();
            Method handleDispatchDoneAnimating = viewRootImpl.getDeclaredMethod("handleDispatchDoneAnimating");
            handleDispatchDoneAnimating.setAccessible(true);
            handleDispatchDoneAnimating.invoke(targetView.getRootView().getParent());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 初始化view的宽高
     *
     * @param view
     */
    private void initSize(View view) {
        // Needs the view to already have layout params, which addView to llMain supplies, so this
        // must run after that call.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 缓存路径
     */
    public final static String APP_CACHE_DIRNAME = "/webcache";

    private void webViewInit() {
        // The WebView is created in code rather than in the layout, added to llMain and then sized
        // to fill it; onDestroy removes and destroys it.
        webview = new BridgeWebView(this);
        llMain.addView(webview);
        initSize(webview);
        setDrawDuringWindowsAnimating(webview);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//js要启用 让js可以打开新的页面
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        //网页缓存及图片加载等等
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String dir = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        webSettings.setDatabasePath(dir);
        webSettings.setAppCachePath(dir);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);//开启 database storage API功能
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片
        webSettings.setBlockNetworkImage(false);

        // 允许加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http content, such as images,
            // instead of blocking all of it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webview.setDefaultHandler(new DefaultHandler());
        webview.setWebChromeClient(new WebChromeClient());


        webview.registerHandler("getUserToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The token is given only when the WebView's current page is https on the app's
                // host. For any other page the handler returns without calling function, so the
                // page gets no reply.
                if (webview == null || !isAppPage(webview.getUrl())) {
                    return;
                }
                function.onCallBack(UserUtils.getToken());
            }
        });


        // 显示联系方式弹窗
        webview.registerHandler("showContactPopup", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The data argument is ignored; the dialog's content comes from the server request
                // in getData.
                getData();


            }
        });
        webview.registerHandler("showCertificatePopup", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {//JSbridge 接收
                Log.e("showCertificatePopup==", data);
                // data is JSON parsed directly into CeBean for the dialog.
                CeBean ceBean = new Gson().fromJson(data, CeBean.class);//转换为自己的参数类型
                showCertificateDialog(CommonWebViewActivity.this, ceBean);


            }
        });
        webview.registerHandler("showPhotoPopup", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The data string serves as both the preview link and the full link of a one-photo
                // list, which opens at index 0.
                List<PictureBean> picList = new ArrayList<>();
                PictureBean pictureBean = new PictureBean();
                pictureBean.setPreviewLink(data);
                pictureBean.setLink(data);
                picList.add(pictureBean);
                PhotoViewActivity.start(CommonWebViewActivity.this, picList, 0, true, true);
            }
        });
        // 加载网页的方式
        if (url.equals("https://api.app.example/h5/certificate")) {
            webview.loadUrl(getUrl(url));
        } else if (url.equals("https://app.example/h5/dynamic")) {
            webview.loadUrl(getUrlWithIdolId(url));
        } else {
            webview.loadUrl(url);
        }
    }

    /**
     * Compares only the scheme and the host against the certificate page's host, ignoring path and
     * port. A null url, or one without that host, is rejected.
     */
    private boolean isAppPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        String appHost = Uri.parse("https://api.app.example/h5/certificate").getHost();
        return "https".equalsIgnoreCase(page.getScheme())
                && appHost != null && appHost.equalsIgnoreCase(page.getHost());
    }

    public CertificateDialog certificateDialog;

    /**
     * Each call creates a new dialog and keeps only the latest one in certificateDialog, which
     * onDestroy dismisses.
     */
    private void showCertificateDialog(Context context, CeBean ceBean) {
        certificateDialog = new CertificateDialog(context);
        certificateDialog.setmCeBean(ceBean);
        certificateDialog.show();
    }


    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    public static final int REQUEST_CODE_CHOOSE = 0x00a3;

    private void openCamera() {
        AlbumBuilder builder = com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, GlideEngine.getInstance());
        builder.setFileProviderAuthority(getPackageName() + ".fileprovider");
        builder.setCount(1);
        builder.start(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only results for REQUEST_CODE_CHOOSE are handled, and only while a chooser callback is
        // waiting.
        if (requestCode == REQUEST_CODE_CHOOSE) {
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            if (null != uploadMessageAboveL) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // The first returned photo's uri is delivered only on RESULT_OK; otherwise null is
                // passed.
                Uri result = resultPhotos.get(0).uri == null || resultCode != RESULT_OK ? null : resultPhotos.get(0).uri;
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_CHOOSE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // A result other than RESULT_OK passes null, which the WebView treats as the chooser being
        // cancelled.
        if (resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            results = new Uri[]{resultPhotos.get(0).uri};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    /**
     * 键盘监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when canGoBack is false does the key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {  //表示按返回键网页可以返回
            webview.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        closeLoading();
        // Clearing the disposables drops the pending server request, so its callback cannot show a
        // dialog after destroy.
        disposables.clear();
        if (certificateDialog != null && certificateDialog.isShowing()) {
            certificateDialog.dismiss();
        }
        certificateDialog = null;

        if (wxDialog != null && wxDialog.isShowing()) {
            wxDialog.dismiss();
            wxDialog = null;
        }
        if (webview != null) {
            // Loading an empty page and clearing the history first stops the current page. The
            // WebView is then removed from llMain before destroy, because it should not be
            // attached when destroyed.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();
            if (llMain != null) {
                llMain.removeAllViews();
            }

            webview.destroy();
            webview = null;
        }
    }

    public WxDialog wxDialog;

    private void showWxDialog(String wx) {
        // The dialog is built once with the first code passed in and reused by later calls.
        if (wxDialog == null) {
            wxDialog = new WxDialog(this, wx);
        }
        wxDialog.show();
    }


    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Requests server info on the io scheduler and handles the response on the main thread. On
     * success, the getWechat value is saved and shown in the dialog; failures and unsuccessful
     * responses are ignored.
     */
    private void getData() {
        ServiceManager serviceManager = new ServiceManager(this);
        disposables.add(serviceManager.getServerInfo(new HashMap<>()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<ServerBean>>() {

            @Override
            public void accept(ResponseBean<ServerBean> bean) throws Exception {

                if (bean != null) {
                    if (bean.isSuccess()) {
                        UserUtils.saveWxCode(bean.getData().getWechat());
                        showWxDialog(bean.getData().getWechat());
                    }
                }

            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

}
