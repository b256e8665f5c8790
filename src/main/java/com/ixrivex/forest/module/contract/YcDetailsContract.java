/*
 * Detail-page contract for a single Yc item. Seven map-parameter requests cover the item details,
 * its comment list and comment stats, creating and replying to comments, quick replies, and
 * addDot. The view has success, failed and error callbacks for each.
 */
package com.ixrivex.forest.module.contract;

import com.ixrivex.forest.base.BasePresenter;
import com.ixrivex.forest.base.BaseView;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.CommentStatBean;
import com.ixrivex.forest.service.beans.MyYcBean;
import com.ixrivex.forest.service.beans.YcCommentBean;

import java.util.Map;

public class YcDetailsContract {
    public interface YcDetailPresenter extends BasePresenter {
        void addDot(Map<String,Object> map);

        void createReply(Map<String,Object> map);

        void getCommentList(Map<String,Object> map);

        void getYcCommentStat(Map<String,Object> map);

        void replyComment(Map<String,Object> map);

        void getYcDetails(Map<String,Object> map);

        void ycQuickReply(Map<String,Object> map);
    }

    public interface YcDetailView extends BaseView{
        void getDetailsSuccess(MyYcBean myYcBean);

        void getDetailsFailed(String code);

        void getDetailsError(String error);

        void getListSuccess(YcCommentBean ycCommentBean);

        void getListFailed(String code);

        void getListError(String error);

        void getCommentStatSuccess(CommentStatBean commentStatBean);

        void getCommentStatFailed(String code);

        void getCommentStatError(String error);

        /**
         * Replies and new comments both resolve to a CommentBean.
         */
        void onReplySuccess(CommentBean commentBean);

        void onReplyFailed(String code);

        void onReplyError(String error);

        /**
         * The result is a boxed Integer named isDot, so compare it with equals or check for null
         * before unboxing.
         */
        void addDotSuccess(Integer isDot);

        void addDotFailed(String code);

        void addDotError(String error);

        void onCreateCommentSuccess(CommentBean commentBean);

        void onCreateCommentFailed(String code);

        void onCreateCommentError(String error);

        /**
         * Quick-reply success carries a CommentStatBean together with a content string, the only
         * two-argument success in this contract.
         */
        void quickReplySuccess(CommentStatBean commentStatBean,String content);

        void quickReplyFailed(String code);

        void quickReplyError(String error);
    }

}
