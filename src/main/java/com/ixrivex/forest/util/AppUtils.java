package com.ixrivex.forest.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * App, device and clipboard helpers, and the date texts. Every int or long time here is an epoch
 * time in seconds, as the server sends it.
 */
public class AppUtils {

    /**版本名*/
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 设备id: ANDROID_ID, or when the system gives none a UUID made once and kept in SPTools, so
     * the id stays the same for this install.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SPTools.getString("deviceId", "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                SPTools.saveString("deviceId", deviceId);
            }
        }
        return deviceId;
    }

    /**读取清单文件里 application 的 meta-data*/
    public static String getAppMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                value = info.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**复制到剪贴板*/
    public static void copyMsg(Context context, String msg) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", msg));
        ToastUtil.showCenterToast(context, "复制成功");
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**月日，如 03月08日：心情列表的日期头*/
    public static String getMonthDay(long time) {
        return format("MM月dd日", time);
    }

    /**时分，如 14:05：日期头下面的心情时间*/
    public static String getHourMinute(int time) {
        return format("HH:mm", time);
    }

    /**年月日，如 2021.03.08：活动时间*/
    public static String getDottedDate(int time) {
        return format("yyyy.MM.dd", time);
    }

    /**
     * 刚刚 / N分钟前 / N小时前 / N天前，a week or more back the date: comments, messages and
     * role-plays.
     */
    public static String getTimeAgo(int time) {
        long diff = System.currentTimeMillis() / 1000 - time;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 60 * 60) {
            return diff / (60 * 60) + "小时前";
        } else if (diff < 7 * 24 * 60 * 60) {
            return diff / (24 * 60 * 60) + "天前";
        }
        return format("yyyy-MM-dd", time);
    }

    /**年月日时分，如 2021-03-08 14:05：MineYcAdapter*/
    public static String getDateTime(int time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**年月日，如 2021年03月08日：证书上的截止日期*/
    public static String getChineseDate(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }

    /**倒计时文字：89 秒为 01:29，一小时以上为 01:00:00*/
    public static String secToTime(int time) {
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
