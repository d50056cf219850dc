/*
 * Binds each comment record to a view_comment_list row, showing a section title, the author's
 * avatar and name, like state and count, time and text. Delete and like taps go to the listener
 * given through setListener, together with the row position and record. Tapping the avatar opens
 * the author's center page using the comment's uid.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.CommentListData;
import com.welrivel.chengdueye.callbacks.CommentDetailsLikeorDeleteListener;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.views.OtherCenterActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommentListAdapter extends CommonRecyclerAdapter<CommentListData> {

    /**
     * This stays null until setListener is called, and delete or like taps made before then are
     * ignored.
     */
    private CommentDetailsLikeorDeleteListener mListener;

    public void setListener(CommentDetailsLikeorDeleteListener listener) {
        this.mListener = listener;
    }

    public CommentListAdapter(Context context, List<CommentListData> datas) {
        super(context, R.layout.view_comment_list, datas);
    }


    @Override
    protected void convert(ViewHolder holder, CommentListData commentListData, int position) {
        // The title is hidden first because a reused holder may still show it from an earlier
        // isFirst row. Only the first row of a section shows it again, and isHot picks which label
        // it gets.
        holder.setVisible(R.id.comment_title, false);
        if (commentListData.isFirst) {
            holder.setVisible(R.id.comment_title, true);
            if (commentListData.isHot) {
                holder.setText(R.id.comment_title, "热门评论");
            } else {
                holder.setText(R.id.comment_title, "全部评论");
            }
        }
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.comment_user_image);
        // The lambda captures this row's record, so rebinding the view to another comment replaces
        // it with that comment's uid.
        simpleDraweeView.setOnClickListener(v -> OtherCenterActivity.goOtherCenter(commentListData.uid, simpleDraweeView.getContext()));
        FrescoUtils.display(simpleDraweeView, commentListData.avatar);
        holder.setText(R.id.comment_user_name, commentListData.nickname);
        // The delete control appears only when a uid is logged in and the comment's uid equals
        // it.
        if (AccountUtils.getUid() != null && AccountUtils.getUid().equals(commentListData.uid)) {
            holder.setVisible(R.id.delete, true);
        } else {
            holder.setVisible(R.id.delete, false);
        }
        // Only a commentIsLike of exactly 1 counts as liked, so 0 or any other value shows the
        // plain icon and the primary text color. Both branches set the icon and the color, so a
        // reused row never keeps the other state.
        if (commentListData.commentIsLike == 1) {
            holder.setImageResource(R.id.comment_image_like, R.mipmap.liked);
            holder.setTextColor(R.id.comment_like_count, MyApplication.getContext().getResources().getColor(R.color.theme_color_primary));
        } else {
            holder.setImageResource(R.id.comment_image_like, R.mipmap.like);
            holder.setTextColor(R.id.comment_like_count, MyApplication.getContext().getResources().getColor(R.color.text_primary));
        }
        holder.setText(R.id.comment_like_count, commentListData.like_num);
        holder.setText(R.id.comment_time, commentListData.add_time);
        holder.setText(R.id.comment_content, commentListData.content);
        // The position handed to the listener is the one this row had when it was bound, and the
        // same holds for the like handler below.
        holder.setOnClickListener(R.id.delete, v -> {
            if (mListener != null) {
                mListener.onDelete(position, commentListData);
            }
        });
        holder.setOnClickListener(R.id.comment_image_like, v -> {
            if (mListener != null) {
                mListener.onLikeClick(position, commentListData);
            }
        });
    }
}
