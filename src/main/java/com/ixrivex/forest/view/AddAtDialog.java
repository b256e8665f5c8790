/*
 * Shows a bottom sheet with three choices, built from dialog_add_at in the constructor. "Mine" and
 * "idol" each close the sheet and then call the matching OnAtClickListener method. "Cancel" only
 * closes it.
 */
package com.ixrivex.forest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrivex.forest.R;

public class AddAtDialog extends BottomSheetDialog {

    public TextView tvMine;
    public TextView tvIdol;
    public TextView tvCancel;
    public Context mContext;
    public AddAtDialog.OnAtClickListener onAtClickListener;


    /**
     * The view is inflated right away, so the three TextView fields are set as soon as
     * construction returns.
     */
    public AddAtDialog(Context context) {
        super(context, R.style.mdialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_at, null);

        tvMine = view.findViewById(R.id.tv_mine);
        tvIdol = view.findViewById(R.id.tv_idol);
        tvCancel = view.findViewById(R.id.tv_cancel);

        setContentView(view);
        tvMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read at tap time, so setOnAtClickListener can come any time
                // before the tap. With none set, a tap just closes the sheet.
                if(onAtClickListener!=null){
                    onAtClickListener.onAddMine();
                }
            }
        });
        tvIdol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onAtClickListener!=null){
                    onAtClickListener.onAddIdol();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    public void setOnAtClickListener(AddAtDialog.OnAtClickListener onAtClickListener) {
        this.onAtClickListener = onAtClickListener;
    }

    public interface OnAtClickListener {
        void onAddMine( );
        void onAddIdol( );
    }

}
