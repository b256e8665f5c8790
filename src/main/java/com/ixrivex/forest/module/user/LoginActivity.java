/*
 * Login screen that offers one button per third-party login type and requires the agreement
 * checkbox before any login starts. A QQ login returns an access token through BaseUiListener, and
 * a WeChat login returns a code through a "wxLoginId" message event. Either value goes to
 * userLogin, which sends it to LoginPresenter with a type flag. The presenter's result decides the
 * next screen: sex selection, idol choice or the main screen. On first run an agreement dialog is
 * shown, and on destroy the QQ session is logged out and the presenter unsubscribed.
 */
package com.ixrivex.forest.module.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.base.AppManager;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.LoginContract;
import com.ixrivex.forest.module.main.activity.CommonWebViewActivity;
import com.ixrivex.forest.module.main.activity.IdolChooseActivity;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.module.main.activity.SexSelectActivity;
import com.ixrivex.forest.module.presenter.LoginPresenter;
import com.ixrivex.forest.module.user.bean.QQAuthBean;
import com.ixrivex.forest.service.beans.ThirdLoginBean;
import com.ixrivex.forest.service.beans.UserInfoBeans;
import com.ixrivex.forest.util.SPTools;
import com.ixrivex.forest.util.UserUtils;
import com.ixrivex.forest.view.AgreementDialog;
import com.ixrivex.forest.view.ThirdLoginView;
import com.ixrivex.forest.view.UnderLineTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import com.hjq.permissions.XXPermissions;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户登录页面
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    public static final String TAG = "QQ_LOGIN";

    @BindView(R.id.ll_login_btn)
    public LinearLayout llLoginBtn;
    @BindView(R.id.cb)
    public CheckBox checkBox;
    @BindView(R.id.tv_agreement)
    public UnderLineTextView tvAgreement;

    /**
     * Parallel to loginImage: index i gives both the label and the icon of the i-th button, so the
     * two arrays must keep the same length and order.
     */
    public String[] loginType = {"微信", "QQ"};
    public int[] loginImage = {R.mipmap.wx, R.mipmap.qq};

    public LoginPresenter mLoginPresenter;
    /**
     * Mirrors the agreement checkbox; it starts false, so login is blocked until the box is
     * ticked.
     */
    public boolean isChecked;
    public AgreementDialog agreementDialog;
    //QQ
    public BaseUiListener mIUiListener;
    public Tencent mTencent;
    public com.tencent.connect.UserInfo mUserInfo;
    /**
     * Set by the permission callback to record whether READ_PHONE_STATE was granted.
     */
    public boolean permissionState = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void doBusiness(final Context mContext) {
        //移除掉上一个activity
        AppManager.getInstance().finishBackActivity(this);
        mLoginPresenter = new LoginPresenter(mContext, this);
        mLoginPresenter.subscribe();

        // Clearing first keeps a repeated doBusiness call from adding duplicate buttons.
        llLoginBtn.removeAllViews();
        for (int i = 0; i < loginType.length; i++) {
            ThirdLoginView loginView = new ThirdLoginView(mContext);
            loginView.setData(loginType[i], loginImage[i]);
            loginView.setOnViewClickListener(new ThirdLoginView.OnViewClickListener() {
                @Override
                public void onClick(String type) {
                    if (!isChecked) {
                        showToast("请同意用户用户协议");
                        return;
                    }
                    // Dispatch compares the label text, so "微信" starts the WeChat flow and any
                    // other label, here only "QQ", starts the QQ flow.
                    if (type.equals("微信")) {
                        wxGetCode();
                    } else {
                        qqLogin();
                    }
                }
            });
            llLoginBtn.addView(loginView);
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The parameter shadows the field, hence the qualified LoginActivity.this.
                LoginActivity.this.isChecked = isChecked;
            }
        });

        // The default of true shows the dialog on first run; refusing the agreement stores true
        // again, so the dialog returns next time.
        if (SPTools.getBoolean("isFirst", true)) {
            showDialog(mContext);
        }

        //QQ登录接入
        //Tencent是QQ登录的开放接口调用入口类
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        requestPermission();
    }

    /**
     * QQ登录
     */
    private void qqLogin() {
        // A login starts only when no valid session exists; with a valid session this call does
        // nothing.
        if (!mTencent.isSessionValid()) {
            //QQ登录仅需要当前用户去给APP授权，不需要关注整个授权过程状态
            //所以BaseUiListener只是一个简单授权认证的Callback
            mIUiListener = new BaseUiListener();
            //调用登录方法
            mTencent.login(this, "get_simple_userinfo", mIUiListener);
        }
    }

    /**
     * Receives the QQ authorization result. The response is turned into a JSON string, parsed into
     * QQAuthBean, and its access token is sent to userLogin with isWechat false, which gives type
     * "2".
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Log.e(TAG, "授权失败null");
                return;
            } else {
                QQAuthBean qqAuthBean = new Gson().fromJson(String.valueOf(response), QQAuthBean.class);
                userLogin(LoginActivity.this, false, qqAuthBean.getAccess_token());
            }
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信获取code
     */
    private void wxGetCode() {
        // sendReq only opens the authorization; the resulting code comes back later as the
        // "wxLoginId" MessageEvent handled in onMessageEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        App.getApi().sendReq(req);
    }

    public void logout() {
        mTencent.logout(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "-->onActivityResult " + requestCode
                + " resultCode=" + resultCode);
        // QQ登录及应用栏的请求码
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestPermission() {
        // The request runs only when READ_PHONE_STATE is not already granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            XXPermissions helper = XXPermissions.with(this);
            helper.constantRequest();
            helper.permission(Manifest.permission.READ_PHONE_STATE);
            helper.request(new com.hjq.permissions.OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    if (isAll) {
                        permissionState = true;
                    } else {
                        permissionState = false;
                        showToast(getString(R.string.per_error));
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // When quick is true the permission settings screen is opened; otherwise only
                    // a toast is shown.
                    if (quick) {
                        XXPermissions.gotoPermissionSettings((Context) LoginActivity.this);
                    } else {
                        showToast(getString(R.string.per_failed));
                    }
                }
            });
        }
    }

    /**
     * code is a WeChat authorization code or a QQ access token, told apart by type: "1" for
     * WeChat, "2" for QQ.
     */
    private void userLogin(Context mContext, boolean isWechat, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("type", isWechat ? "1" : "2");
        showLoading(mContext);
        mLoginPresenter.userLogin(map);
    }

    private void checkToken(Context context) {
        //测试使用
        UserUtils.setTestToken();

        Map<String, Object> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        showLoading(context);
        mLoginPresenter.checkToken(map);
    }

    @Override
    public void onLoginSuccess(ThirdLoginBean thirdLoginBean) {
        Log.e("login userlogin", thirdLoginBean.toString());
        closeLoading();
        UserUtils.saveThirdUserInfo(thirdLoginBean);

        Log.e("getIdolId==", UserUtils.getIdolId());
        // A stored idol id of "-1" sends the user to sex selection if no sex is saved, else to
        // idol choice; any other id goes to the main screen.
        if (UserUtils.getIdolId().equals("-1")) {
            if (TextUtils.isEmpty(UserUtils.getSex())) {
                //填写用户性别
                SexSelectActivity.start(this);
            } else {
                //未选择偶像
                IdolChooseActivity.start(this);
            }
        } else {
            MainActivity.start(this);
        }
        // Finishing after starting the next screen keeps Back from returning to login.
        finish();
    }

    @Override
    public void onLoginFailed(String failed) {
        closeLoading();
        showToast(failed);
    }

    @OnClick(R.id.tv_agreement)
    public void onViewClicked() {
        //用户协议
        CommonWebViewActivity.start(LoginActivity.this, "https://api.example/h5/agreement", "用户协议");
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only the "wxLoginId" event is handled here, and its data is taken as the WeChat code.
        if (event.getMessage().equals("wxLoginId")) {
            userLogin(this, true, event.getData());
        }
    }

    @Override
    public void checkSuccess(UserInfoBeans userInfoBeans) {
        Log.e("login check", userInfoBeans.toString());
        closeLoading();
        UserUtils.saveUserInfo(userInfoBeans);
        // Unlike onLoginSuccess, this branch tests for an empty idol id rather than "-1".
        if (TextUtils.isEmpty(UserUtils.getIdolId())) {
            if (TextUtils.isEmpty(UserUtils.getSex())) {
                //填写用户性别
                SexSelectActivity.start(this);
            } else {
                //未选择偶像
                IdolChooseActivity.start(this);
            }
        } else {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void checkFailed(String failed) {
        closeLoading();
        showToast(failed);
    }

    private void showDialog(Context context) {
        // The dialog and its listener are built once and reused on later calls.
        if (agreementDialog == null) {
            agreementDialog = new AgreementDialog(context);
            agreementDialog.setOnUnAgreeClickListener(new AgreementDialog.OnUnAgreeClickListener() {
                @Override
                public void onAgreeClick() {
                    checkBox.setChecked(true);
                }

                @Override
                public void onUnAgreeClick() {
                    // Refusing saves the first-run flag as true and closes login.
                    SPTools.saveBoolean("isFirst", true);
                    LoginActivity.this.finish();
                }
            });
        }
        agreementDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any QQ session when the screen goes away.
        if (mTencent != null) {
            logout();
        }
        if (mLoginPresenter != null) {
            mLoginPresenter.unSubscribe();
        }
        // Dismissing a dialog that is still showing keeps it from outliving the activity's window.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
    }
}
