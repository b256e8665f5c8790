// Stand-in for the QQ open SDK (not served): login and share answer at once, made on this device.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * No QQ app is asked. login answers onComplete with the JSON the SDK gives (ret, openid,
 * access_token, pay_token, expires_in, msg); openid and access_token are made once per
 * install and kept, as a QQ session lasts, so the backend sees the same account each time.
 * A share answers onComplete as sent.
 */
public class Tencent {

    private final SharedPreferences mPrefs;
    private boolean mSessionValid;

    private Tencent(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("tencent_session", Context.MODE_PRIVATE);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    public boolean isSessionValid() {
        return mSessionValid;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (!mPrefs.contains("openid")) {
            mPrefs.edit()
                    .putString("openid", newId())
                    .putString("access_token", newId())
                    .apply();
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0)
                    .put("openid", mPrefs.getString("openid", ""))
                    .put("access_token", mPrefs.getString("access_token", ""))
                    .put("pay_token", newId())
                    .put("expires_in", 7776000)
                    .put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mSessionValid = true;
        listener.onComplete(response);
        return 0;
    }

    public void logout(Context context) {
        mSessionValid = false;
    }

    /** Every answer was given at the call, so no activity result is left to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        sent(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        sent(listener);
    }

    private static void sent(IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(response);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
