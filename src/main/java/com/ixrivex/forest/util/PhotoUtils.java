/*
 * Decodes the full picture behind a content uri into a Bitmap, with no downsampling.
 */
package com.ixrivex.forest.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class PhotoUtils {

    /**
     * 把选中的图片读成 Bitmap。An unreadable uri gives null after the stack trace.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
