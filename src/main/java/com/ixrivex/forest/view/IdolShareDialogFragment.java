/*
 * Fragment wrapper that uses an IdolShareDialog as its dialog and clears the bottom-sheet
 * container's background, so the share layout's own background shows through. A context passed to
 * the constructor takes precedence. The no-argument constructor serves re-creation, and in that
 * case onAttach supplies the context before the dialog is built.
 */
package com.ixrivex.forest.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrivex.forest.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class IdolShareDialogFragment extends BottomSheetDialogFragment {
    public Context mContext;

    public IdolShareDialogFragment() {
    }

    public IdolShareDialogFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a constructor-supplied context instead of overwriting it with the attached one.
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * This fragment always hosts an IdolShareDialog built from the context given to the
     * constructor, or from the attached context when the fragment is re-created.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        IdolShareDialog idolShareDialog = new IdolShareDialog(mContext);
        return idolShareDialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The dialog already exists here because DialogFragment builds it before asking for the
        // view; returning the superclass result leaves the content that IdolShareDialog set in
        // place.
        View bottomSheet = getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
