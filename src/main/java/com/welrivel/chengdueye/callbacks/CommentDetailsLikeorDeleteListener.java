/*
 * Callbacks for liking or deleting a comment, each receiving its position and its CommentListData.
 */
package com.welrivel.chengdueye.callbacks;

import com.welrivel.chengdueye.bean.CommentListData;

public interface CommentDetailsLikeorDeleteListener {
    void onLikeClick(int position ,CommentListData replyData );
    void onDelete(int position ,CommentListData replyData );
}
