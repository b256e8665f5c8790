/*
 * Turns DanmakuEntity objects into DanMuModel bullet comments and hands them to a display layer
 * registered through add. Parents are held in weak references, and addDanMu only ever posts to the
 * first one registered, so add must run before addDanMu. Type 1 entities get a circular avatar
 * loaded asynchronously, emoticon images in place of bracketed keywords, and touch handling. Every
 * other type is plain white text on the rounded background. release tears down all live parents
 * and nulls the shared list and context, after which add and addDanMu do nothing.
 */
package com.ixrivex.forest.module.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.ixrivex.forest.R;
import com.ixrivex.forest.util.EmotionUtils;
import com.ixrivex.forest.view.danmuku.model.DanMuModel;
import com.ixrivex.forest.view.danmuku.model.utils.DimensionUtil;
import com.ixrivex.forest.view.danmuku.view.IDanMuParent;
import com.ixrivex.forest.view.danmuku.view.OnDanMuTouchCallBackListener;

import com.facebook.fresco.helper.listener.IResult;
import com.facebook.fresco.helper.utils.CircleBitmapTransform;
import com.facebook.fresco.helper.Phoenix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DanMuHelper {

    /**
     * Weak references let a registered view that goes away be collected, so an entry's get may
     * later return null; addDanMu and release check for that before using it.
     */
    public ArrayList<WeakReference<IDanMuParent>> mDanMuViewParents;
    public Context mContext;

    public DanMuHelper(Context context) {
        // The application context is kept instead of the caller's, so the helper does not hold an
        // activity alive.
        mContext = context.getApplicationContext();
        mDanMuViewParents = new ArrayList<>();
    }

    /**
     * Builds one model per entity. Both branches share 14sp white text, a 5dp text margin and the
     * corners_danmu background with a 15dp left margin, 3dp vertical padding and 15dp right
     * padding. They differ only in the avatar, the emoticon spans and touch.
     */
    private DanMuModel createDanMuView(DanmakuEntity danmakuEntity) {
        final DanMuModel danMuView = new DanMuModel();
        danMuView.setDisplayType(1);
        danMuView.setPriority(50);
        danMuView.marginLeft = DimensionUtil.dpToPx(mContext, 30);
        if (danmakuEntity.getType() == 1) {
            danMuView.avatarWidth = danMuView.avatarHeight = DimensionUtil.dpToPx(mContext, 30);
            String avatarUrl = danmakuEntity.getAvatar();
            Phoenix.Builder imageRequest = Phoenix.with(mContext);
            imageRequest.setUrl(avatarUrl);
            imageRequest.setWidth(danMuView.avatarWidth);
            imageRequest.setHeight(danMuView.avatarHeight);
            // The bitmap arrives after this method has returned, possibly after the model is
            // already on screen, so the avatar is filled in later. If the load never reports a
            // result, the model stays without an avatar.
            imageRequest.setResult(new IResult<Bitmap>() {
                @Override
                public void onResult(Bitmap resource) {
                    danMuView.avatar = CircleBitmapTransform.transform(resource);
                }
            });
            imageRequest.load();

            String body = danmakuEntity.getText();
            SpannableString ss = new SpannableString(body);

            danMuView.textSize = DimensionUtil.spToPx(mContext, 14);
            danMuView.textColor = androidx.core.content.ContextCompat.getColor(mContext, R.color.white);
            danMuView.textMarginLeft = DimensionUtil.dpToPx(mContext, 5);

            Resources resources = mContext.getResources();
            // 匹配 [xxx] 形式的表情文字，替换为表情图片
            Pattern pattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
            Matcher matcher = pattern.matcher(ss);
            // Each match is a bracketed run of CJK letters or word characters. Only keys found in
            // EMOTION_STATIC_MAP become images; the others stay as literal text.
            while (matcher.find()) {
                String key = matcher.group();
                int start = matcher.start();
                Integer imgRes = EmotionUtils.EMOTION_STATIC_MAP.get(key);
                if (imgRes != null) {
                    // Emoticons are drawn at 13/8 of the text size using integer division. For
                    // example, a 14sp size of 42px gives 42*13/8 = 68px square.
                    int size = DimensionUtil.spToPx(mContext, 14) * 13 / 8;
                    Bitmap bitmap = BitmapFactory.decodeResource(resources, imgRes);
                    bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    ImageSpan span = new ImageSpan(mContext, bitmap);
                    // The span covers exactly the matched key, so a 6-character key found at
                    // offset 3 covers characters 3 to 9.
                    ss.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            danMuView.text = ss;
            danMuView.textBackground = androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.corners_danmu);
            danMuView.textBackgroundMarginLeft = DimensionUtil.dpToPx(mContext, 15);
            danMuView.textBackgroundPaddingTop = danMuView.textBackgroundPaddingBottom = DimensionUtil.dpToPx(mContext, 3);
            danMuView.textBackgroundPaddingRight = DimensionUtil.dpToPx(mContext, 15);
            // Only type 1 comments accept touch; the other branch disables it.
            danMuView.enableTouch(true);
            danMuView.setOnTouchCallBackListener(new OnDanMuTouchCallBackListener() {
                @Override
                public void callBack(DanMuModel view) {
                }
            });
        } else {
            danMuView.textSize = DimensionUtil.spToPx(mContext, 14);
            danMuView.textColor = androidx.core.content.ContextCompat.getColor(mContext, R.color.white);
            danMuView.textMarginLeft = DimensionUtil.dpToPx(mContext, 5);
            danMuView.text = danmakuEntity.getText();
            danMuView.textBackground = androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.corners_danmu);
            danMuView.textBackgroundMarginLeft = DimensionUtil.dpToPx(mContext, 15);
            danMuView.textBackgroundPaddingTop = danMuView.textBackgroundPaddingBottom = DimensionUtil.dpToPx(mContext, 3);
            danMuView.textBackgroundPaddingRight = DimensionUtil.dpToPx(mContext, 15);
            danMuView.enableTouch(false);
        }
        return danMuView;
    }

    /**
     * Clears the parent before registering it, so it starts without leftover comments. A null
     * parent is still wrapped and stored, giving a reference whose get returns null.
     */
    public void add(IDanMuParent danMuParent) {
        if (danMuParent != null) {
            danMuParent.clear();
        }
        if (mDanMuViewParents != null) {
            mDanMuViewParents.add(new WeakReference<>(danMuParent));
        }
    }

    /**
     * Always posts to the first registered parent. With an empty list, get(0) throws
     * IndexOutOfBoundsException; after release, the null list makes this call a no-op.
     */
    public void addDanMu(DanmakuEntity danmakuEntity, boolean is) {
        if (mDanMuViewParents != null) {
            WeakReference<IDanMuParent> reference = mDanMuViewParents.get(0);
            //添加弹幕到显示层
            final DanMuModel danMuView = createDanMuView(danmakuEntity);
            if (reference != null && danMuView != null && reference.get() != null) {
                reference.get().add(danMuView);
            }
        }
    }

    /**
     * Releases every parent that is still alive, then nulls the list and the context so later
     * calls to add or addDanMu skip their work.
     */
    public void release() {
        if (mDanMuViewParents != null) {
            for (WeakReference<IDanMuParent> refrence : mDanMuViewParents) {
                if (refrence != null) {
                    IDanMuParent danMuParent = refrence.get();
                    if (danMuParent != null) {
                        danMuParent.release();
                    }
                }
            }
            mDanMuViewParents.clear();
            mDanMuViewParents = null;
        }
        mContext = null;
    }
}
