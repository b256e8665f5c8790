package com.ixrivex.forest.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrivex.forest.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows [xxx] emoticon codes as images from EmotionUtils.EMOTION_STATIC_MAP, sized to the
 * TextView's text. Codes missing from the map stay as plain text.
 */
public class EmojiUtil {

    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source);
        // 匹配 [xxx] 形式的表情文字，与 DanMuHelper 相同
        Pattern pattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            int start = matcher.start();
            Integer imgRes = EmotionUtils.EMOTION_STATIC_MAP.get(key);
            if (imgRes != null) {
                // The image is 13/10 of the text size, for example 42px text gives 54px.
                int size = (int) tv.getTextSize() * 13 / 10;
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgRes);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                ImageSpan span = new ImageSpan(context, scaleBitmap);
                spannableString.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**评论里的引用回复：emoticons as images, the quoted "@nickname" in the main colour*/
    public static void setContext(Context context, TextView tv, String text, String highlight) {
        SpannableString spannableString = getEmotionContent(context, tv, text);
        int start = text.indexOf(highlight);
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor)),
                    start, start + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }

    /**证书文字：the tree count in bold and the main colour*/
    public static void setCeTip(Context context, TextView tv, String text, String highlight) {
        SpannableString spannableString = getEmotionContent(context, tv, text);
        int start = text.indexOf(highlight);
        if (start >= 0) {
            int end = start + highlight.length();
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.mainColor)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }
}
