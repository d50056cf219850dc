/*
 * Binds reply rows in a details list: avatar, nickname, time, and the message after
 * ParamUtils.decode. A reply aimed at another user gets a prefix and that user's nickname,
 * coloured with spans so the nickname shows in the theme colour.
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
import com.welrivel.chengdueye.utils.ParamUtils;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JiWaiDetailsListAdapter extends CommonRecyclerAdapter<JiWaiAllData.ListBean.CommentBean> {
    /**
     * Holds the last composed reply text. It is overwritten on every bind of a targeted reply and
     * read only within that bind.
     */
    private String s = "";

    public JiWaiDetailsListAdapter(Context context, List<JiWaiAllData.ListBean.CommentBean> datas) {
        super(context, R.layout.view_jiwai_details, datas);
    }

    @Override
    protected void convert(ViewHolder holder, JiWaiAllData.ListBean.CommentBean commentBean, final int position) {
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.jiwai_reply_user);
        FrescoUtils.display(simpleDraweeView, commentBean.t_avatar);
        holder.setText(R.id.jiwai_reply_user_name, commentBean.t_nickname);
        holder.setText(R.id.jiwai_reply_time, commentBean.t_add_time);
        TextView textView = holder.getView(R.id.jiwai_reply_message);
        // An empty r_uid or "0" means the comment targets nobody, so the decoded message is shown
        // without a prefix.
        if (TextUtils.isEmpty(commentBean.r_uid) || commentBean.r_uid.equals("0")) {
            textView.setText(ParamUtils.decode(commentBean.t_message));
        } else {
            s = "回复 " + commentBean.r_nickname + "：" + ParamUtils.decode(commentBean.t_message);
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            ForegroundColorSpan Span1 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.theme_color_primary));//需要变成的颜色
            ForegroundColorSpan Span2 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.text_primary));//需要变成的颜色
            ForegroundColorSpan Span3 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.text_primary));//需要变成的颜色
            // The prefix literal is three characters long, so indexes 0 to 3 cover it. For a
            // nickname of length 4, the theme span covers 3 to 7 and the last span runs from 7,
            // the full-width colon, to the end.
            builder.setSpan(Span2, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(Span1, 3, 3 + commentBean.r_nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(Span3, 3 + commentBean.r_nickname.length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        }

    }

}
