/*
 * Full-height bottom sheet that shows the share layout and cannot be closed by back or an outside
 * touch, so only controls in its own layout can close it. show() stretches the material library's
 * sheet container to fill its parent and forces the expanded state, so the sheet opens fully
 * rather than at a peek height.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixrivex.forest.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class IdolShareDialog extends BottomSheetDialog {

    public Context mContext;
    public View view;
    public IdolShareDialog(Context context) {
        super(context, R.style.mdialog);
        mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_idol_share, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
    @Override
    public void show() {
        super.show();
        FrameLayout bottomSheet = (FrameLayout)
                findViewById(R.id.design_bottom_sheet);
        // Runs after super.show(), once the dialog is showing; the container id comes from the
        // material bottom-sheet layout, and the cast assumes that container is a FrameLayout.
        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(bottomSheet.getLayoutParams());
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // 3: expanded state
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
