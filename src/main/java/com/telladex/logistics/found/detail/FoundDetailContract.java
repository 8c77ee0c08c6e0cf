/*
 * Pairs the found detail presenter with its view. The presenter loads and pages comments, saves a
 * comment (optionally as a reply to another), deletes a comment or the found itself, and exposes
 * the current Found. The view receives the Found and the comment count, plus a start callback and
 * a success callback for each save and delete.
 */
package com.telladex.logistics.found.detail;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;
import com.telladex.logistics.data.Comment;
import com.telladex.logistics.data.Found;

interface FoundDetailContract {
    interface Presenter extends BasePresenter {
        void loadMoreComments(String page);

        void saveComment(String content, Comment replay);

        void deleteComment(long id);

        void loadComments();

        void deleteFound();

        Found getFound();
    }

    interface View2<O extends Base> extends ListContract<FoundDetailContract.Presenter, O> {
        void showFound(Found found);

        void showCommentCount(int commentCounts);

        void onDeleteCommentSuccess();

        void onDeleteCommentStart();

        void onDeleteFoundSuccess();

        void onSaveCommentStart();


        void onDeleteFoundStart();

        void onSaveCommentSuccess();

    }
}
