/*
 * Binds one comment row per list item, filling name, avatar, time, counts, text, a like icon, up
 * to four inline replies and a delete button. Reply rows are fixed views paired by index with
 * replyList, and each shows the replier's nickname followed by the reply text as clickable spans.
 * Like and delete taps are passed, with the row position and item, to a listener the host sets
 * through the setter; until it is set, those taps do nothing. Avatar taps open OtherCenterActivity
 * for the comment's uid. The delete button appears only for comments whose uid matches the
 * logged-in user's uid.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.ContentDetailsData;
import com.welrivel.chengdueye.callbacks.ContentDetailsLikeorDeleteListener;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.views.OtherCenterActivity;
import com.welrivel.chengdueye.widget.TVClickableSpan;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContentDetailAdapter extends CommonRecyclerAdapter<ContentDetailsData.NewInfoBean.CommentBean.ListBean> {

    AlertDialog alertDialog;
    /**
     * Receives like and delete taps; it may be null, in which case both click handlers skip the
     * call.
     */
    private ContentDetailsLikeorDeleteListener mContentDetailsLikeorDeleteListener;

    public void setContentDetailsLikeorDeleteListener(ContentDetailsLikeorDeleteListener contentDetailsLikeorDeleteListener) {
        this.mContentDetailsLikeorDeleteListener = contentDetailsLikeorDeleteListener;
    }

    public ContentDetailAdapter(Context context, List<ContentDetailsData.NewInfoBean.CommentBean.ListBean> datas) {
        // Every row is inflated from the view_news_comment layout and then filled by convert.
        super(context, R.layout.view_news_comment, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ContentDetailsData.NewInfoBean.CommentBean.ListBean listBean, final int position) {
        final TextView tvName = holder.getView(R.id.video_comment_name);
        final TextView tvLikeCount = holder.getView(R.id.video_comment_like_count);
        TextView tvCommentTime = holder.getView(R.id.video_comment_time);
        TextView tvCommentCount = holder.getView(R.id.video_comment_count);
        TextView tvCommentContent = holder.getView(R.id.video_comment_content);
        final TextView tvCommentReply1Content = holder.getView(R.id.video_comment_reply_1_content);
        final TextView tvCommentReply2Content = holder.getView(R.id.video_comment_reply_2_content);
        final TextView tvCommentReply3Content = holder.getView(R.id.video_comment_reply_3_content);
        final TextView tvCommentReply4Content = holder.getView(R.id.video_comment_reply_4_content);
        final TextView replyShowAll = holder.getView(R.id.video_comment_reply_show_all);
        final TextView tvDelete = holder.getView(R.id.delete);
        final LinearLayout ItCommentShowAll = holder.getView(R.id.video_comment_reply_show_all_layout);

        SimpleDraweeView image = holder.getView(R.id.video_comment_user_image);
        LinearLayout linearLayout = holder.getView(R.id.video_comment_reply_layout);
        LinearLayout ltComment1 = holder.getView(R.id.video_comment_reply_1);
        LinearLayout ltComment2 = holder.getView(R.id.video_comment_reply_2);
        LinearLayout ltComment3 = holder.getView(R.id.video_comment_reply_3);
        LinearLayout ltComment4 = holder.getView(R.id.video_comment_reply_4);
        final ImageView imageLike = holder.getView(R.id.image_like);
        LinearLayout commentLayout = holder.getView(R.id.comment_layout);
        // A null or empty replyList hides the whole reply block, so no per-reply view is touched
        // in that case.
        if (listBean.replyList == null || listBean.replyList.size() <= 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            String msg;
            List<LinearLayout> ltCommentList;
            List<TextView> tvCommentList;
            tvCommentList = new ArrayList<>();
            tvCommentList.add(tvCommentReply1Content);
            tvCommentList.add(tvCommentReply2Content);
            tvCommentList.add(tvCommentReply3Content);
            tvCommentList.add(tvCommentReply4Content);
            ltCommentList = new ArrayList<>();
            ltCommentList.add(ltComment1);
            ltCommentList.add(ltComment2);
            ltCommentList.add(ltComment3);
            ltCommentList.add(ltComment4);

            // The four row views are paired with replies by index, so at most four replies show
            // and any after the fourth are not displayed; with two replies, indices 0 and 1 are
            // filled and 2 and 3 are set GONE.
            for (int i = 0; i < ltCommentList.size(); i++) {
                if (i >= listBean.replyList.size()) {
                    ltCommentList.get(i).setVisibility(View.GONE);
                    continue;
                }
                ltCommentList.get(i).setVisibility(View.VISIBLE);
                // The text is cleared first because the lines below append to it; on a recycled
                // view the previous row's reply text would otherwise stay in front.
                tvCommentList.get(i).setText("");
                msg = listBean.replyList.get(i).content;
                final SpannableString content = new SpannableString(msg);
                ClickableSpan click_content = new TVClickableSpan(view -> {

                });
                //下面这句代码为textview的内容部分添加点击事件
                content.setSpan(click_content, 0, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                final SpannableString h_title = new SpannableString(listBean.replyList.get(i).nickname + ":  ");

                ClickableSpan click_h_title = new TVClickableSpan(Color.BLUE, view -> {

                });
                //下面这句代码为textview的标题部分添加点击事件
                h_title.setSpan(click_h_title, 0, listBean.replyList.get(i).nickname.length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCommentList.get(i).append(h_title);
                tvCommentList.get(i).append(content);
                // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the
                // spans render but ignore touches.
                tvCommentList.get(i).setMovementMethod(LinkMovementMethod.getInstance());
            }
            ItCommentShowAll.setVisibility(View.VISIBLE);
        }
        // Value 0 draws the grey icon with the primary text color and 1 draws the liked icon with
        // the theme color; each branch sets both, so a recycled view does not keep the other
        // state's color or icon.
        if (listBean.commentIsLike == 0) {
            tvLikeCount.setTextColor(tvLikeCount.getContext().getResources().getColor(R.color.text_primary));
            imageLike.setImageResource(R.mipmap.like_image_grey);
        }
        if (listBean.commentIsLike == 1) {
            tvLikeCount.setTextColor(tvLikeCount.getContext().getResources().getColor(R.color.theme_color_primary));
            imageLike.setImageResource(R.mipmap.liked);
        }


        imageLike.setOnClickListener(view -> {
            if (mContentDetailsLikeorDeleteListener != null) {
                // position is the value captured when this row was bound, not looked up again at
                // tap time.
                mContentDetailsLikeorDeleteListener.onLikeClick(position, listBean);
            }

        });


        //跳转个人中心
        image.setOnClickListener(v -> {
            OtherCenterActivity.goOtherCenter(listBean.uid, mContext);
        });

        FrescoUtils.display(image, listBean.avatar);


        //删除评论
        if (listBean.uid != null && !"".equals(listBean.uid) && AccountUtils.getUserInfo().token != null) {
            if (listBean.uid.equals(AccountUtils.getUserInfo().data.uid)) {
                tvDelete.setOnClickListener(view -> {
                    if(mContentDetailsLikeorDeleteListener != null){
                        mContentDetailsLikeorDeleteListener.onDelete(position, listBean);
                    }
                });
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        tvName.setText(listBean.nickname);
        tvLikeCount.setText(listBean.like_num);
        tvCommentCount.setText(listBean.replyCount);
        tvCommentTime.setText(listBean.add_time);
        tvCommentContent.setText(listBean.content);
    }


}
