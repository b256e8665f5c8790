/*
 * Bottom sheet listing the comments of one MyMoodBean, with paging, new comments, replies and
 * likes. The constructor stores the mood and subscribes a YcDetailsPresenter; onCreateView binds
 * views through ButterKnife and asks for page 1, and list callbacks fill mData through handleData.
 * Sending a comment or reply reloads page 1, scrolls to the top and sets needRefresh, so onDestroy
 * posts a refreshHomeList event. Like requests are queued with their item and position and matched
 * to results in request order.
 */
package com.ixrivex.forest.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixrivex.forest.R;
import com.ixrivex.forest.base.MessageEvent;
import com.ixrivex.forest.module.contract.YcDetailsContract;
import com.ixrivex.forest.module.main.adapter.CommentItemAdapter;
import com.ixrivex.forest.module.presenter.YcDetailsPresenter;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.CommentStatBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.YcCommentBean;
import com.ixrivex.forest.util.RecyclerViewUtil;
import com.ixrivex.forest.util.ScreenUtils;
import com.ixrivex.forest.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdolMoodCommentDialogFragment extends BottomSheetDialogFragment implements YcDetailsContract.YcDetailView{
	@BindView(R.id.refreshLayout)
	public SmartRefreshLayout refreshLayout;
	@BindView(R.id.stub_idol)
	public ViewStub stubIdol;

	public Context mContext;
	public RecyclerView mRecyclerView;
	public LinearLayoutManager linearLayoutManager;
	/**
	 * Page number of the last comment request, starting at 1.
	 */
	public int page;
	public List<CommentBean> mData = new ArrayList<>();
	public CommentItemAdapter mAdapter;
	@BindView(R.id.tv_comment_count2)
	public TextView tvCommentCount2;
	public View view;
	/**
	 * Set by any successful comment or reply; read only in onDestroy.
	 */
	public boolean needRefresh = false;
	/**
	 * Last input dialog shown; onDestroy forwards its own onDestroy to it.
	 */
	public AddCommentDialogFragment addCommentDialogFragment;
	public MyMoodBean myMoodBean;
	public YcDetailsPresenter mYcDetailsPresenter;
	/**
	 * Attached to the list's scrolling in initRecycleView, then destroyed and nulled in onDestroy.
	 */
	public RecyclerViewUtil mRecyclerViewUtil;
	/**
	 * The presenter is subscribed here, so it is live before any view exists.
	 */
	public IdolMoodCommentDialogFragment(Context mContext, MyMoodBean myMoodBean) {
		this.mContext = mContext;
		this.myMoodBean = myMoodBean;
		mYcDetailsPresenter = new YcDetailsPresenter(mContext, this);
		mYcDetailsPresenter.subscribe();
		mRecyclerViewUtil = new RecyclerViewUtil();
	}

	public IdolMoodCommentDialogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Re-created by the fragment manager, the sheet has lost the mood and the presenter that
		// it was built with: it closes, and the mood's comment button opens a new one.
		if (myMoodBean == null) {
			setShowsDialog(false);
			dismissAllowingStateLoss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new BottomSheetDialog(mContext, R.style.mdialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returning no view goes with the dismissal in onCreate when there is no mood.
		if (myMoodBean == null) {
			return null;
		}
		view = LayoutInflater.from(mContext).inflate(R.layout.dialog_idol_mood_comment, null);
		ButterKnife.bind(this, view);
		// Pull-to-refresh is off, so the only gesture that reaches the listener is load-more.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				getListData(false);
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				getListData(true);
			}
		});
		getListData(true);
		return view;
	}

	/**
	 * A refresh resets page to 1 and clears rows; a load-more advances page. Example: with page 2
	 * loaded, load-more requests page 3, and if that fails getListError puts page back to 2.
	 */
	private void getListData(boolean isRefresh) {
		if (isRefresh) {
			page = 1;
			mData.clear();
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		} else {
			page++;
		}
		getData(page);
	}
	private void getData(int page) {
		Map<String, Object> map = new HashMap<>();
		map.put("relationId", myMoodBean.getId());
		map.put("pageNumber", page);
		// pageSize is sent as the string "20", while the page number is an integer.
		map.put("pageSize", "20");
		mYcDetailsPresenter.getCommentList(map);
	}

	/**
	 * Posts refreshHomeList only if a comment or reply succeeded while the sheet was open, then
	 * releases the presenter, the scroll helper and the child dialog.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(needRefresh){
			EventBus.getDefault().post(new MessageEvent("refreshHomeList"));
		}
		if (mYcDetailsPresenter != null) {
			mYcDetailsPresenter.unSubscribe();
		}
		if (mRecyclerViewUtil != null) {
			mRecyclerViewUtil.destroy();
			mRecyclerViewUtil = null;
		}
		if(addCommentDialogFragment!=null){
			addCommentDialogFragment.onDestroy();
		}
	}
	/**
	 * Sizes the sheet to three quarters of the screen height, with the division done first: a 2001
	 * px screen gives 2001 / 4 = 500, times 3 = 1500 px.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(true);
			int height = ScreenUtils.getScreenHeight(mContext) / 4 * 3;
			View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
			ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
			layoutParams.height = height;
		}
		View view = getView();
		if (view == null) {
			return;
		}
		// Posted so the view is measured and attached; its parent's layout params carry the
		// BottomSheetBehavior. Peek height becomes the content height, and hiding is turned off so
		// a drag cannot dismiss the sheet.
		view.post(new Runnable() {
			@Override
			public void run() {
				View parent = (View) view.getParent();
				CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
				BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
				behavior.setPeekHeight(view.getMeasuredHeight());
				behavior.setHideable(false);
			}
		});
	}

	/**
	 * The bottom bar opens the input with no target comment, so sending creates a top-level
	 * comment.
	 */
	@OnClick({R.id.ll_bottom})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_bottom:
				showAddCommentDialog(getActivity(),null);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreateCommentError(String s) {
		ToastUtil.showToast(mContext, s);
	}

	@Override
	public void onCreateCommentFailed(String s) {
		ToastUtil.showToast(mContext, s);
	}

	@Override
	public void onCreateCommentSuccess(CommentBean commentBean) {
		needRefresh = true;
		addData(commentBean);
	}

	/**
	 * The new comment is not inserted locally; page 1 is fetched again, and after 100 ms the list
	 * is scrolled to the top if it exists.
	 */
	public void addData(CommentBean commentBean) {
		getListData(true);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mRecyclerView != null) {
					mRecyclerView.scrollToPosition(0);
					((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
				}
			}
		},100);

	}

	@Override
	public void onReplyError(String s) {
		ToastUtil.showToast(mContext, s);
	}

	@Override
	public void onReplyFailed(String s) {
		ToastUtil.showToast(mContext, s);
	}

	@Override
	public void onReplySuccess(CommentBean commentBean) {
		needRefresh = true;
		addData(commentBean);
	}

	@Override
	public void getDetailsError(String s) {

	}

	@Override
	public void getDetailsFailed(String s) {

	}

	@Override
	public void getDetailsSuccess(MyYcBean myYcBean) {

	}

	/**
	 * Undoes the load-more page increment, leaving page 1 unchanged. Only the load-more animation
	 * is finished, since refresh is disabled.
	 */
	@Override
	public void getListError(String s) {
		if (page > 1) {
			page--;
		}
		refreshLayout.finishLoadMore();
	}

	@Override
	public void getListFailed(String s) {
		if (page > 1) {
			page--;
		}
		refreshLayout.finishLoadMore();
	}

	@Override
	public void getListSuccess(YcCommentBean ycCommentBean) {
		// The header shows the server's total count, not the size of mData.
		tvCommentCount2.setText("爱豆动态评论 " + ycCommentBean.getTotalSize());
		handleData(ycCommentBean.getContent());
		refreshLayout.finishLoadMore();
	}

	@Override
	public void quickReplyError(String s) {
		ToastUtil.showToast(mContext, s);
	}

	@Override
	public void quickReplyFailed(String s) {
		ToastUtil.showToast(mContext, s);
	}

	@Override
	public void quickReplySuccess(CommentStatBean commentStatBean, String s) {

	}

	@Override
	public void getCommentStatSuccess(CommentStatBean commentStatBean) {

	}

	@Override
	public void getCommentStatError(String s) {

	}

	@Override
	public void getCommentStatFailed(String s) {

	}

	/**
	 * A failed like drops the oldest queued entry, so the queue stays in step with the presenter's
	 * replies.
	 */
	@Override
	public void addDotError(String s) {
		if (!pendingDotBeans.isEmpty()) {
			pendingDotBeans.remove(0);
			pendingDotPositions.remove(0);
		}
		ToastUtil.showToast(mContext, s);
	}

	@Override
	public void addDotFailed(String s) {
		if (!pendingDotBeans.isEmpty()) {
			pendingDotBeans.remove(0);
			pendingDotPositions.remove(0);
		}
		ToastUtil.showToast(mContext, s);
	}

	/**
	 * Parallel FIFO queues: index i of each holds the comment and adapter position of the i-th
	 * unanswered like request.
	 */
	private final List<CommentBean> pendingDotBeans = new ArrayList<>();
	private final List<Integer> pendingDotPositions = new ArrayList<>();
	/**
	 * Comment chosen for a reply; replyComment reads its id when the text is sent.
	 */
	public CommentBean mCommentBean;

	/**
	 * resultData is not read; the oldest pending pair is marked as liked. Example: likes on
	 * positions 4 and then 7, answered by a success and then a failure, mark position 4 and drop
	 * 7.
	 */
	@Override
	public void addDotSuccess(Integer resultData) {
		if (!pendingDotBeans.isEmpty()) {
			notifyDot(pendingDotBeans.remove(0), pendingDotPositions.remove(0));
		}
	}

	/**
	 * A null or empty page changes nothing, so an empty first page leaves the stub uninflated. A
	 * non-empty page 1 replaces mData, and later pages append.
	 */
	private void handleData(List<CommentBean> commentBean) {
		if (commentBean != null && commentBean.size() > 0) {
			if (page == 1) {
				mData.clear();
				if (mRecyclerView == null) {
					mRecyclerView = (RecyclerView) stubIdol.inflate();
					initRecycleView(mContext);
				}
			}
			mData.addAll(commentBean);
			if (mAdapter == null) {
				mAdapter = new CommentItemAdapter(mContext, mData);
				mAdapter.setOnReplyListener(new CommentItemAdapter.OnReplyListener() {
					@Override
					public void onReplyClick(CommentBean commentBean) {
						mCommentBean = commentBean;
						showAddCommentDialog(mContext,commentBean);
					}

					@Override
					public void onDzClick(CommentBean commentBean, int position) {
						addDot(commentBean, position);
					}
				});
				mRecyclerView.setAdapter(mAdapter);
			} else {
				// The recycled view pool is cleared before the full rebind, so every row is bound
				// on a newly created view.
				mRecyclerView.getRecycledViewPool().clear();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A null commentBean sends the text as a new comment on the mood through createReply; a
	 * non-null one sends it as a reply through replyComment. The dialog is shown through the child
	 * fragment manager, so it belongs to this sheet.
	 */
	private void showAddCommentDialog(Context mContext,CommentBean commentBean) {

		addCommentDialogFragment = new AddCommentDialogFragment(mContext, commentBean);
		addCommentDialogFragment.setOnSendClickListener(new AddCommentDialogFragment.OnSendClickListener() {
			@Override
			public void onSend(String text) {
				if (commentBean == null) {
					createReply(text);
				} else {
					replyComment(text);
				}
			}
		});
		addCommentDialogFragment.show(getChildFragmentManager(), "AddCommentDialogFragment");
	}

	/**
	 * Uses mCommentBean, which onReplyClick sets just before opening the input.
	 */
	private void replyComment(String content) {
		Map<String, Object> map = new HashMap<>();
		map.put("content", content);
		map.put("replyId", mCommentBean.getId());
		map.put("replyType", "post");
		mYcDetailsPresenter.replyComment(map);
	}

	/**
	 * relationId is the mood id, the same key getData uses to list its comments.
	 */
	private void createReply(String content) {
		Map<String, Object> map = new HashMap<>();
		map.put("content", content);
		map.put("relationId", myMoodBean.getId());
		map.put("replyType", "post");
		mYcDetailsPresenter.createReply(map);
	}

	private void addDot(CommentBean commentBean, int position) {
		// Queued because addDotSuccess receives only an Integer; replies are taken in
		// request order.
		pendingDotBeans.add(commentBean);
		pendingDotPositions.add(position);
		Map<String, Object> map = new HashMap<>();
		map.put("replyId", commentBean.getId());
		map.put("replyType", "post");
		mYcDetailsPresenter.addDot(map);
	}

	/**
	 * Marks the comment liked and notifies only that row, passing the "dot" payload to
	 * notifyItemChanged.
	 */
	private void notifyDot(CommentBean commentBean, int position) {
		if (commentBean == null) {
			return;
		}
		commentBean.setMyLike(true);
		mData.set(position, commentBean);
		mAdapter.notifyItemChanged(position, "dot");
	}

	/**
	 * Fixed size and no nested scrolling; the scroll helper is attached only if onDestroy has not
	 * yet nulled it.
	 */
	private void initRecycleView(Context mContext) {
		linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);
		if (mRecyclerViewUtil != null) {
			mRecyclerViewUtil.initScrollListener(mRecyclerView);
		}
	}

	/**
	 * Leaves the view's text unchanged when replyContent is null or empty.
	 */
	private void setText(TextView tvCommentContent, String replyContent) {
		if(TextUtils.isEmpty(replyContent)){
			return;
		}
		tvCommentContent.setText(replyContent);
	}

}
