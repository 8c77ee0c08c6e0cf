package com.telladex.logistics.message.messages;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;

public interface MomentsContract {
    interface MomentsView<O extends Base> extends ListContract<MomentsPresenter, O> {
        /**
         * voteCount is the like count as text; voted is true when the like is in its selected state.
         */
        void showLikeState(String voteCount, boolean voted);

        void onCommentSent();

        void showDeletingProgress();

        void onMomentDeleted();

        void showSendingProgress();
    }

    interface MomentsPresenter extends BasePresenter {
        /**
         * 加载动态列表
         */
        void loadMoments();

        /**
         * Votes for the moment; the new like count and state arrive through showLikeState.
         */
        void vote(long momentId);

        /**
         * 发表评论
         *
         * @param content 评论内容
         */
        void sendComment(long momentId,String content);

        /**
         * 删除动态
         */
        void deleteMoment(long momentId);

        /**
         * 加载更多动态
         * @param page 页码
         */
        void loadMoreMoments(String page);
    }
}
