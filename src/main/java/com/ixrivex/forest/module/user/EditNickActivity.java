/*
 * Shows the current nickname in an editable field and, when the keyboard's send or Enter action
 * fires, submits the trimmed text through SetUserPresenter. The presenter reports back through the
 * SetUserInfoView callbacks. On success the screen asks the presenter to check the stored token,
 * then saves the returned user info and closes. A loading indicator opened at submit stays up
 * until an error, a failure or the token check ends.
 */
package com.ixrivex.forest.module.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseActivity;
import com.ixrivex.forest.module.contract.SetUserInfoContract;
import com.ixrivex.forest.module.presenter.SetUserPresenter;
import com.ixrivex.forest.service.beans.UserInfoBeans;
import com.ixrivex.forest.util.UserUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EditNickActivity extends BaseActivity implements SetUserInfoContract.SetUserInfoView {

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.view_back)
    public View viewBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.view_delete)
    public View viewDelete;
    /**
     * Created and subscribed in doBusiness and unsubscribed in onDestroy, so it is null until
     * doBusiness runs.
     */
    public SetUserPresenter setUserPresenter;

    /**
     * Passes no extras: the screen reads the current nickname from UserUtils itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditNickActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_nick;
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusHeight(viewStatus);
        tvTitle.setText(R.string.user_info);
        // Prefills the field with the saved nickname so the user edits rather than retypes it.
        etName.setText(UserUtils.getNickName());
        setUserPresenter = new SetUserPresenter(mContext, this);
        setUserPresenter.subscribe();

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on the keyboard's Send action or on an Enter key-down event. The event is
                // null for plain IME actions, so it is checked before use. Returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //隐藏软件盘
                    hideKeyboard(etName);
                    // Trimming turns whitespace-only input such as "   " into "", which changeNick
                    // rejects.
                    changeNick(etName.getText().toString().trim());
                    return true;
                }
                // Returning false leaves every other editor action to the default handling.
                return false;
            }
        });
    }

    @OnClick({R.id.view_back, R.id.view_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.view_delete:
                // Only clears the field; nothing is sent until the user submits.
                etName.setText("");
                break;
        }
    }

    /**
     * 修改昵称
     *
     * @param name
     */
    private void changeNick(String name) {
        // TextUtils.isEmpty is true for both null and "", so an empty or all-space entry shows a
        // toast and sends no request.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入昵称");
            return;
        }
        // The map holds the single key "nickname", so only that field is sent for change.
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", name);
        // The loading indicator is not closed in onSetSuccess; it stays open through the token
        // check and is closed by checkSuccess, checkFailed, onSetError or onSetFailed.
        showLoading(this);
        setUserPresenter.changeUserInfo(map);
    }

    /**
     * 隐藏软件盘
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A flags value of 0 hides the keyboard with no extra conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 重新检测token
     */
    private void checkToken() {
        // Re-fetches the user record with the stored token so that checkSuccess can replace the
        // cached profile, including the new nickname.
        Map<String, Object> map = new HashMap<>();
        map.put("token", UserUtils.getToken());
        setUserPresenter.checkToken(map);
    }

    @Override
    public void onSetSuccess() {
        showToast("昵称修改成功");
        checkToken();
    }

    @Override
    public void onSetError(String error) {
        closeLoading();
        showToast(error);
    }

    @Override
    public void onSetFailed(String failed) {
        closeLoading();
        showToast(failed);
    }

    @Override
    public void checkSuccess(UserInfoBeans infoBeans) {
        // Saved before finish so that screens reading UserUtils afterwards see the updated
        // nickname.
        UserUtils.saveUserInfo(infoBeans);
        closeLoading();
        finish();
    }

    @Override
    public void checkFailed(String msg) {
        closeLoading();
        // The nickname change has already been reported as successful, so a failed check still
        // closes the screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before doBusiness created the presenter.
        if (setUserPresenter != null) {
            setUserPresenter.unSubscribe();
        }
    }

    /**
     * Left empty: this screen uploads nothing, and the load callbacks exist only to satisfy the
     * view contract.
     */
    @Override
    public void onLoadSuccess(File file, String url) {
    }

    @Override
    public void onLoadError(String error) {

    }

    @Override
    public void onLoadFailed(String failed) {

    }
}
