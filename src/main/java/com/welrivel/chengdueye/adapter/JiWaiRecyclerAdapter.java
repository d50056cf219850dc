/*
 * Binds each feed item of type ListBean into the view_jiwai_with_image layout. Each item shows an
 * avatar, distance, nickname, time, a message with an optional clickable "#topic#" prefix, a like
 * checkbox, an image grid and up to six inline reply rows. Taps on the item, the reply button, the
 * like box and the reply rows go to the OnJiWaiReplyClick listener along with the adapter
 * position. That listener is read when the tap happens, so it can be set after binding. Views are
 * recycled, so each bind resets every part it touches: it clears the text, removes old reply rows
 * and hides or shows the grid.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.callbacks.OnJiWaiReplyClick;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.CustomUtils;
import com.welrivel.chengdueye.utils.ParamUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.welrivel.chengdueye.utils.helper.SimpleListFragmentCoordinator;
import com.welrivel.chengdueye.views.ImagesActivity;
import com.welrivel.chengdueye.views.fragment.JiWaiListFragment;
import com.welrivel.chengdueye.widget.TVClickableSpan;
import com.welrivel.chengdueye.wxapi.JiWaiAllData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JiWaiRecyclerAdapter extends CommonRecyclerAdapter<JiWaiAllData.ListBean> {

    /**
     * Receives item, reply and like taps. It stays null until setOnJiWaiReplyClick is called, and
     * every handler checks for null before calling it.
     */
    private OnJiWaiReplyClick mOnJiWaiReplyClick;

    public void setOnJiWaiReplyClick(OnJiWaiReplyClick onJiWaiReplyClick) {
        mOnJiWaiReplyClick = onJiWaiReplyClick;
    }

    public JiWaiRecyclerAdapter(Context context, List<JiWaiAllData.ListBean> datas) {
        super(context, R.layout.view_jiwai_with_image, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final JiWaiAllData.ListBean listBean, final int position) {
        SimpleDraweeView sdv_header = holder.getView(R.id.sdv_header);
        sdv_header.setImageURI(listBean.avatar);
        // The avatar tap only records a stats event; it does not open anything.
        sdv_header.setOnClickListener(v -> {
          UMengStatUtils.onEvent("2_headpoint"); // 头像点击量
        });
        holder.setText(R.id.tv_distance, listBean.km);
        holder.setText(R.id.tv_nickName, listBean.nickname);
        holder.setText(R.id.tv_time, listBean.add_time);

        final LinearLayout linearLayout = holder.getView(R.id.ll_reply);

        TextView tv_content = holder.getView(R.id.tv_content);
        // The text is cleared because the topic and the message are added with append below.
        // Without this, a recycled view would keep the previous item's text in front of the new
        // one.
        tv_content.setText("");
        String msg = CustomUtils.getMessage(listBean.message);
        SpannableString content = new SpannableString(msg);
        ClickableSpan click_content = new TVClickableSpan(v -> {

        });
        content.setSpan(click_content, 0, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The topic prefix goes in only when h_title is non-empty. It is appended before the
        // message, so the result reads "#topic#message".
        if (!TextUtils.isEmpty(listBean.h_title)) {
            SpannableString h_title = new SpannableString("#" + listBean.h_title + "#");
            ClickableSpan click_h_title = new TVClickableSpan(Color.BLUE, v -> {

                SimpleListFragmentCoordinator coordinator = SimpleListFragmentCoordinator.getInstance();
                // The topic tap opens a list filtered by this item's hid. The fragment is hosted
                // in the context of the reply container.
                JiWaiListFragment fragment = JiWaiListFragment.newInstance(JiWaiListFragment.FRAGMENT_ALL,listBean.hid);

                coordinator.showFragment(linearLayout.getContext(), fragment, "话题");
            });
            // The span ends at h_title.length() + 2 so it covers both '#' marks. For example,
            // "abc" becomes "#abc#" and the span runs from 0 to 5.
            h_title.setSpan(click_h_title, 0, listBean.h_title.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_content.append(h_title);
        }
        tv_content.append(content);
        // LinkMovementMethod is required for the ClickableSpans in the text to receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        CheckBox cb_agree = holder.getView(R.id.cb_agree);
        // The count appears only when it is a positive number. For example, "12" shows 12, while
        // "0" or an empty value leaves the label blank.
        if (!TextUtils.isEmpty(listBean.likes_count) && Integer.parseInt(listBean.likes_count) > 0) {
            cb_agree.setText(listBean.likes_count);
        } else {
            cb_agree.setText("");
        }
        // With no logged-in uid, the box is shown unchecked.
        if (AccountUtils.getUid() != null) {
            // A uid_like of "1" marks the item as liked by the current user. Any other value
            // leaves the box unchecked.
            if (listBean.uid_like.equals("1")) {
                cb_agree.setChecked(true);
            } else {
                cb_agree.setChecked(false);
            }
        } else {
            cb_agree.setChecked(false);
        }

        GridView gv_img = holder.getView(R.id.gv_img);
        // The grid shows thumbnails from UserImageArray, but a tap opens big_img at the tapped
        // index. The two lists must therefore match index for index.
        if (listBean.UserImageArray.size() > 0) {
            gv_img.setAdapter(new JiwaiImgsAdapter(mContext, listBean.UserImageArray));
            gv_img.setVisibility(View.VISIBLE);
            gv_img.setOnItemClickListener((parent, view, itemPosition, id) -> {
              UMengStatUtils.onEvent("2_bigimg"); // 大图点击量
              ImagesActivity.showImages(mContext, listBean.big_img, itemPosition);
            });
        } else {
            gv_img.setVisibility(View.GONE);
        }

        // With a null or empty comment list, the container is emptied and hidden, so rows left
        // over from a recycled item do not show.
        if (listBean.comment == null || listBean.comment.size() == 0) {
            linearLayout.removeAllViews();
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            // Old rows are removed before new ones are added; otherwise rebinding would stack
            // duplicate replies.
            linearLayout.removeAllViews();
            // At most six replies are rendered. For example, 9 comments give 6 rows and 4 comments
            // give 4 rows.
            int count = 6;
            if (listBean.comment.size() <= 6) {
                count = listBean.comment.size();
            }
            for (int i = 0; i < count; i++) {
                final JiWaiAllData.ListBean.CommentBean commentBean = listBean.comment.get(i);
                TextView textView = new TextView(linearLayout.getContext());
                textView.setTextSize(14);
                textView.setBackgroundResource(R.drawable.selectable_item_background);
                // An empty r_uid or "0" means a plain comment in the form "nickname：message". Any
                // other value renders "nickname 回复 target：message".
                if (TextUtils.isEmpty(commentBean.r_uid) || commentBean.r_uid.equals("0")) {
                    String s = commentBean.t_nickname + "：" + ParamUtils.decode(commentBean.t_message);
                    SpannableStringBuilder builder = new SpannableStringBuilder(s);
                    //ForegroundColorSpan为字体设置颜色
                    ForegroundColorSpan SpanName = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.theme_color_primary));
                    ForegroundColorSpan SpanMessage = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.text_primary));

                    // The nickname gets the theme colour. The rest, from the colon to the end,
                    // gets the primary text colour.
                    builder.setSpan(SpanName, 0, commentBean.t_nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(SpanMessage, commentBean.t_nickname.length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.append(builder);
                } else {
                    // For example, with t_nickname "Ann" (3) and r_nickname "Bo" (2), the spans
                    // run 0–3 (Ann), 3–7 (" 回复 "), 7–9 (Bo) and 9–end (colon and message).
                    String s = commentBean.t_nickname + " 回复 " + commentBean.r_nickname + "：" + ParamUtils.decode(commentBean.t_message);
                    SpannableStringBuilder builder = new SpannableStringBuilder(s);
                    //ForegroundColorSpan为字体设置颜色
                    ForegroundColorSpan Span1 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.theme_color_primary));
                    ForegroundColorSpan Span2 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.text_primary));
                    ForegroundColorSpan Span3 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.theme_color_primary));
                    ForegroundColorSpan Span4 = new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.text_primary));
                    builder.setSpan(Span1, 0, commentBean.t_nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The 4 is the length of the separator " 回复 ": a space, two characters and a
                    // space. If the separator text changes, these offsets must change with it.
                    builder.setSpan(Span2, commentBean.t_nickname.length(), (commentBean.t_nickname.length()) + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(Span3, (commentBean.t_nickname.length()) + 4, (commentBean.t_nickname.length()) + 4 + commentBean.r_nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(Span4, (commentBean.t_nickname.length()) + 4 + commentBean.r_nickname.length(), s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The padding values are in pixels, not dp.
                textView.setPadding(0, 8, 0, 8);
                textView.setLayoutParams(params);
                // A tap on a reply row passes the item position and the tapped comment, so the
                // listener can reply to that specific comment.
                textView.setOnClickListener(v -> {
                    if (mOnJiWaiReplyClick != null) {
                        mOnJiWaiReplyClick.onReplysChildClick(position, commentBean);
                    }
                });
                linearLayout.addView(textView);
            }

        }

        // A tap on the item body logs a stats event and then asks the listener to show the item's
        // detail.
        holder.getView(R.id.mrl_click_detail).setOnClickListener(v -> {

            UMengStatUtils.onEvent("shot_list_detail"); //照片列表点击量

            if (mOnJiWaiReplyClick != null) {
                mOnJiWaiReplyClick.onShowMoreClick(position);
            }
        });

        // The reply button passes only the position, so the reply targets the item itself rather
        // than a comment.
        holder.getView(R.id.jiwai_reply).setOnClickListener(v -> {
            if (mOnJiWaiReplyClick != null) {
                mOnJiWaiReplyClick.onReplysClick(position);
            }
        });

        // The CheckBox toggles its own checked state on click before this handler runs. The
        // listener receives onLikeClick, and the next bind sets the box again from uid_like.
        cb_agree.setOnClickListener(v -> {

            UMengStatUtils.onEvent("shot_list_praise"); //照片列表点赞量
            if (mOnJiWaiReplyClick != null) {
                mOnJiWaiReplyClick.onLikeClick(position);
            }
        });
    }
}
