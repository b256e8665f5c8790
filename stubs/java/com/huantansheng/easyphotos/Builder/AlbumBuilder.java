// Stand-in for EasyPhotos 3.x (not served): starts the stand-in album activity for a result.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * The result goes to the activity or fragment the album was created from. The camera flag and
 * the FileProvider authority are kept by the real library for its camera; the system picker
 * needs neither.
 */
public class AlbumBuilder {

    private final Activity activity;
    private final Fragment fragment;
    private int count = 1;

    public AlbumBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        count = selectorMaxCount;
        return this;
    }

    public void start(int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_COUNT, count), requestCode);
        } else {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_COUNT, count), requestCode);
        }
    }
}
