/*
 * Callbacks for liking or deleting a reply in content details, each receiving its position and its
 * comment list entry.
 */
package com.welrivel.chengdueye.callbacks;

import com.welrivel.chengdueye.bean.ContentDetailsData;

public interface ContentDetailsLikeorDeleteListener {
   void onLikeClick(int position ,ContentDetailsData.NewInfoBean.CommentBean.ListBean reply );
   void onDelete(int position ,ContentDetailsData.NewInfoBean.CommentBean.ListBean reply );
}
