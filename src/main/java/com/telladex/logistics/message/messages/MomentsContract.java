package com.telladex.logistics.message.messages;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;

public interface MomentsContract {
    interface MomentsView<O extends Base> extends ListContract<MomentsPresenter, O> {
        /**
         * s is the like count as text; status is true when the like is in its selected state.
         */
        void showLikeState(String s, boolean status);

        void onCommentSent();

        void showProgress();

        void onMomentDeleted();

        void showSendingProgress();
    }

    interface MomentsPresenter extends BasePresenter {
        /**
         * 加载动态列表
         */
        void loadMoments();

        /**
         * Fetches the like count and state for item t; the result arrives through showLikeState.
         */
        void loadCount(long t);

        /**
         * 发表评论
         *
         * @param content 评论内容
         */
        void sendComment(long t,String content);

        /**
         * 删除动态
         */
        void deleteMoment(long t);

        /**
         * 加载更多动态
         * @param page 页码
         */
        void loadMoreMoments(String page);
    }
}
