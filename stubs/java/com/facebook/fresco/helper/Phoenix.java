// Stand-in for fresco-helper (not served): loads bitmaps through Glide.
package com.facebook.fresco.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.fresco.helper.listener.IResult;

public class Phoenix {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** One bitmap request; load() fetches the url and hands the bitmap to the result, on the main thread. */
    public static class Builder {

        private final Context mContext;
        private String mUrl;
        private int mWidth;
        private int mHeight;
        private IResult<Bitmap> mResult;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setResult(IResult<Bitmap> result) {
            mResult = result;
            return this;
        }

        public void load() {
            // Glide does the fetching here, where fresco-helper uses Fresco's image pipeline, so
            // Glide's cache and request rules apply.
            RequestBuilder<Bitmap> request = Glide.with(mContext).asBitmap().load(mUrl);
            if (mWidth > 0 && mHeight > 0) {
                request = request.override(mWidth, mHeight);
            }
            request.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (mResult != null) {
                        mResult.onResult(resource);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }
}
