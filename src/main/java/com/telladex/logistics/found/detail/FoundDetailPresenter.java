/*
 * Drives the lost-and-found detail screen. It shows one Found record, loads, pages, posts and
 * deletes that record's comments through CommentApi, and deletes the record itself through
 * FoundListApi. Comment lists come back through this object's CommentPageCallback methods. Posting
 * and deleting use one-off ItemCallbacks that close the view's progress dialog on both success and
 * failure. The constructor registers the presenter with the view.
 */
package com.telladex.logistics.found.detail;

import com.alibaba.fastjson.JSONObject;
import com.telladex.logistics.data.Comment;
import com.telladex.logistics.data.EmptyHolder;
import com.telladex.logistics.data.Found;
import com.telladex.logistics.data.api.CommentApi;
import com.telladex.logistics.data.api.FoundListApi;
import com.telladex.logistics.data.local.BaseApi;

import java.util.List;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * 失物招领详情Presenter，负责数据请求与逻辑
 */
public class FoundDetailPresenter implements CommentApi.CommentPageCallback<Comment>,
    FoundDetailContract.Presenter{

    private final CommentApi commentRepository;
    private final FoundDetailContract.View2<Comment> view;
    private final FoundListApi foundRepository;
    private Found found;


    /**
     * 构造方法
     *
     * @param view                 视图
     * @param commentApi           评论
     * @param foundApi             失物招领
     * @param found 失物招领信息
     */
    public FoundDetailPresenter(
        FoundDetailContract.View2<Comment> view,
        CommentApi commentApi,

        FoundListApi foundApi,
        Found found) {
        // The view and both repositories must be non-null, or construction fails with
        // NullPointerException. found is not checked, yet every load, post and delete reads its id
        // or uuid.
        this.commentRepository = checkNotNull(commentApi);

        this.view = checkNotNull(view);
        this.foundRepository = checkNotNull(foundApi);
        this.found = found;
        this.view.setPresenter(this);
    }


    @Override
    public void subscribe() {
        view.showFound(found);
    }

    /**
     * 取消正在加载
     */
    @Override
    public void unsubscribe() {
        // Only comment requests are cancelled. A deleteFound request that is still running keeps
        // going.
        commentRepository.cancelComments();
    }

  /**
   * 评论
   *
   * @param comment 评论内容
   */
  @Override
  public void saveComment(String comment, Comment reply) {
    // dismissDialog runs on both success and failure, so the sending indicator never stays up.
    // onSaveCommentSuccess runs only on success.
    view.onSaveCommentStart();
    commentRepository.postComment(found.getId(), reply, comment, new BaseApi.ItemCallback<JSONObject>() {
      @Override
      public void onSuccess(JSONObject object) {
          view.dismissDialog();
        view.onSaveCommentSuccess();
      }

      @Override
      public void onFailure() {
           view.dismissDialog();
      }
    });
  }

    @Override
    public void loadComments() {
        // The first page passes 1 and no page token, while loadMoreComments passes 2 with the
        // caller's page string. Both deliver their results to this object's callback methods.
        commentRepository.listComments(found.getId(), 1, null, this);
    }

    @Override
    public void loadMoreComments(String page) {
        commentRepository.listComments(found.getId(), 2, page, this);
    }

    @Override
    public void deleteComment(long id) {
        view.onDeleteCommentStart();
        // On success the view is told before the dialog closes, which is the reverse of the other
        // two requests. On failure only the dialog closes.
        commentRepository.deleteComment(id, new BaseApi.ItemCallback<EmptyHolder>() {
            @Override
            public void onSuccess(EmptyHolder response) {
                 view.onDeleteCommentSuccess();
                view.dismissDialog();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }


    @Override
    public void deleteFound() {
        view.onDeleteFoundStart();
        foundRepository.deleteFound(found.getUuid(), new BaseApi.ItemCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                 view.dismissDialog();
                view.onDeleteFoundSuccess();
            }

            @Override
            public void onFailure() {
                view.dismissDialog();
            }
        });
    }

    @Override
    public void onLoaded(List<Comment> data, int count) {
        // A full load stops the refresh spinner, replaces the shown list and shows count as the
        // comment total.
        view.setRefreshing(false);
        view.showData(data);
        view.showCommentCount(count);
    }

    @Override
    public void onLoadMore(List<Comment> data, int count) {
        // Paging only appends: count is ignored and the refresh state is left as it is.
        view.appendData(data);
    }

    @Override
    public void onEmpty() {
        // With no comments only the spinner stops, and whatever list is already shown stays.
        view.setRefreshing(false);
    }

    @Override
    public Found getFound(){
        return found;
    }
}
