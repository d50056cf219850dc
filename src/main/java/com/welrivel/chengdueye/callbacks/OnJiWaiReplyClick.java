/*
 * Four position-based callbacks for reply, like and show-more clicks. Only the child-reply
 * callback also receives the JiWaiAllData comment that was tapped.
 */
package com.welrivel.chengdueye.callbacks;

import com.welrivel.chengdueye.wxapi.JiWaiAllData;

public interface OnJiWaiReplyClick {
    void onReplysChildClick(int position,JiWaiAllData.ListBean.CommentBean comment);
    void onReplysClick(int position);
    void onLikeClick(int position);
    void onShowMoreClick(int position);
}
