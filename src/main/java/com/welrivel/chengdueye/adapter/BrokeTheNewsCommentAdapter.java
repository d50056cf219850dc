/*
 * Binds comment rows under a news tip: avatar, nickname, time and message. A header block is shown
 * on one row only. When a comment answers another user, it is prefixed with that user's nickname
 * and coloured with spans. Messages are passed through ParamUtils.decode before display.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.welrivel.chengdueye.utils.ParamUtils;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 爆料评论Adapter
 */
public class BrokeTheNewsCommentAdapter extends CommonRecyclerAdapter<JiWaiAllData.ListBean.CommentBean> {

    /**
     * Scratch string shared across bindings; each reply bind overwrites it before use, and plain
     * comments never read it.
     */
    private String s = "";

    public BrokeTheNewsCommentAdapter(Context context, List<JiWaiAllData.ListBean.CommentBean> datas) {
        super(context, R.layout.view_baoliao_comment, datas);

    }

    @Override
    protected void convert(ViewHolder holder, JiWaiAllData.ListBean.CommentBean commentBean, int position) {
        // Shows the comment title block only on the row at position 1 (the second row) and hides
        // it on every other row, so recycled views don't keep it.
        if (position == 1) {
            holder.setVisible(R.id.comment_title_layout, true);
        } else {
            holder.setVisible(R.id.comment_title_layout, false);
        }
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.comment_user_image);
        FrescoUtils.display(simpleDraweeView, commentBean.t_avatar);
        holder.setText(R.id.comment_user_name, commentBean.t_nickname);
        holder.setText(R.id.comment_time, commentBean.t_add_time);
        // The reply button only writes a debug log; it does not open any reply input.
        holder.setOnClickListener(R.id.comment_reply, view -> LogUtils.d("点击了回复"));
        TextView textView = (TextView) holder.getView(R.id.comment_content);
        //回复他人的评论
        if (!TextUtils.isEmpty(commentBean.r_uid) && !commentBean.r_uid.equals("0")) {
            // Builds "回复 " + nickname + "：" + message; the prefix "回复 " is exactly 3 characters,
            // which the span offsets below depend on.
            s = "回复 " + commentBean.r_nickname + "：" + ParamUtils.decode(commentBean.t_message);
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            ForegroundColorSpan Span1 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.text_super));
            ForegroundColorSpan Span2 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.text_primary));
            ForegroundColorSpan Span3 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.text_primary));
            // With nickname "Tom": characters 0–3 ("回复 ") get text_primary, 3–6 ("Tom") get
            // text_super, and 6 to the end (the colon and message) get text_primary again.
            builder.setSpan(Span2, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(Span1, 3, commentBean.r_nickname.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(Span3, commentBean.r_nickname.length() + 3, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } else {
            //原始评论
            textView.setText(ParamUtils.decode(commentBean.t_message));
        }

    }

}
