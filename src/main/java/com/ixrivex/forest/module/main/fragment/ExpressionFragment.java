/*
 * Shows a sticker or expression picker for a type passed in the fragment arguments. The type is
 * read in onCreateView, and when fetchData runs it starts the shared-element transition, builds an
 * ExpressionView for that type and adds it to llMain to fill it. A picked item is posted on the
 * default EventBus as a MessageEvent tagged "expression" that carries the PictureBean, and
 * onDestroy passes destruction on to the view.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hw.ycshareelement.transition.ShareElementInfo;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.service.beans.PictureBean;
import com.ixrivex.forest.view.ExpressionView;

import com.hw.ycshareelement.YcShareElement;
import com.hw.ycshareelement.transition.IShareElements;
import org.greenrobot.eventbus.EventBus;

public class ExpressionFragment extends BaseFragment implements IShareElements {
    public int type;
    public static final int REQUEST_CONTENT = 223;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;
    public ExpressionView expressionView;

    /**
     * The type is stored in the arguments so onCreateView can read it back when the fragment is
     * shown.
     */
    public static ExpressionFragment getInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ExpressionFragment fragment = new ExpressionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_exp_choose;
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void fetchData() {
        // Starts the shared-element transition on the host activity before the view is built.
        YcShareElement.postStartTransition(getActivity());
        expressionView = new ExpressionView(getActivity(),true,type);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        expressionView.setLayoutParams(params);
        expressionView.setOnExpViewClick(new ExpressionView.OnExpViewClick() {
            @Override
            public void onClick(int addR, PictureBean pictureBean) {
                // Subscribers tell this selection apart by the "expression" tag. The addR argument
                // is not forwarded.
                EventBus.getDefault().post(new MessageEvent("expression", pictureBean));
            }
        });
        // llMain is null when no layout is bound, and in that case the view is built but never
        // shown.
        if(llMain != null && expressionView != null) {
            llMain.addView(expressionView);
        }
    }

    @Override
    public ShareElementInfo[] getShareElements() {
        // Returns an empty array, so no views take part as shared elements.
        return new ShareElementInfo[0];
    }

    public void selectShareElement(ShareElementInfo shareElementInfo) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(isAdded()) {
            // Reading the type before super.onCreateView means fetchData builds the view for the
            // type from getInstance.
            type = getArguments().getInt("type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onDestroy(){
        super.onDestroy();
        // expressionView is set only in fetchData, so it is still null if the fragment is
        // destroyed before that runs.
        if(expressionView != null) {
            expressionView.onDestroy();
        }
    }
}
