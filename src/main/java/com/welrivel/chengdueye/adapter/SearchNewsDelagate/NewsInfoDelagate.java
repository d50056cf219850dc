/*
 * Draws one search result of type news in the shared home-feed row layout. That layout holds all
 * the variant blocks at once, so convert first hides every block. Then it switches on category,
 * and for image items also on news_type, to show and fill exactly one block. For most categories
 * it builds a meta line from source, comment count and time. Images go through FrescoUtils and
 * video goes to the player view.
 */
package com.welrivel.chengdueye.adapter.SearchNewsDelagate;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.SearchNewsResult;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 搜索新聞-え-新闻
 */
public class NewsInfoDelagate implements ItemViewDelegate<SearchNewsResult.NewInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_home_item;
    }

    @Override
    public boolean isForViewType(SearchNewsResult.NewInfo item, int position) {
        // Only NEWS_TYPE items are bound here. Titles, "more" rows and threads each have their own
        // delegate.
        return item.type== SearchNewsResult.NewsType.NEWS_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, SearchNewsResult.NewInfo data, int position) {
        TextView tv_look_history = (TextView) holder.getView(R.id.tv_look_history);


        LinearLayout ll_c1 = (LinearLayout) holder.getView(R.id.ll_c1);

        LinearLayout ll_c2_25 = (LinearLayout) holder.getView(R.id.ll_c2_25);
        LinearLayout ll_c2_36 = (LinearLayout) holder.getView(R.id.ll_c2_36);
        LinearLayout ll_c2_other = (LinearLayout) holder.getView(R.id.ll_c2_other);


        LinearLayout ll_c3 = (LinearLayout) holder.getView(R.id.ll_c3);

        FrameLayout fl_c4 = (FrameLayout) holder.getView(R.id.fl_c4);


        // Holders are recycled, so a block shown for an earlier item stays visible unless it is
        // hidden here. Every bind starts from an all-hidden state, plus the divider line.
        tv_look_history.setVisibility(View.GONE);


        ll_c1.setVisibility(View.GONE);

        ll_c2_25.setVisibility(View.GONE);
        ll_c2_36.setVisibility(View.GONE);
        ll_c2_other.setVisibility(View.GONE);


        ll_c3.setVisibility(View.GONE);

        fl_c4.setVisibility(View.GONE);

        holder.getView(R.id.line).setVisibility(View.VISIBLE);


        // tagStr stays empty for categories "0", "4" and "5". Category "5" falls to the default
        // branch, so its meta line comes out blank.
        String tagStr = "";

        if (!data.category.equals("0")&&!data.category.equals("4")&&!data.category.equals("5")) {
            String spacingStr = "   ";
            int cNum = 0;
            if (!TextUtils.isEmpty(data.comment_num)) {
                try {
                    // A blank, unparseable, zero or negative comment_num leaves cNum at 0 or
                    // below, and the count is then left out.
                    cNum = Integer.parseInt(data.comment_num);
                } catch (Exception e) {
                }
            }
            // Example: come_from "Daily", comment_num "12", time "10:00" gives "Daily   12评
            // 10:00". With comment_num "abc" the result is "Daily   10:00".
            tagStr = data.come_from + spacingStr + (cNum > 0 ? (cNum + "评" + spacingStr) : "") + data.time;
        }

        switch (data.category) {
            /** 浏览历史标志*/
            case "0":
                tv_look_history.setVisibility(View.VISIBLE);
                // The history marker row hides the divider, which was made visible above.
                holder.getView(R.id.line).setVisibility(View.GONE);
                break;
            /** 仅有文字信息*/
            case "1":
                ll_c1.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_c1, data.title);
                // The tag badge is shown only when data.tagStr is non-empty. This is the item's
                // own tagStr, not the local meta line.
                holder.getView(R.id.tv_tag_c1).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr))
                    holder.setText(R.id.tv_tag_c1, data.tagStr);
                holder.setText(R.id.tv_tagStr_c1, tagStr);
                break;
            /** 文字加图片*/
            case "2":
                // For text-with-image items, news_type picks the block. "2" and "5" use the
                // image-on-top block, and "3" and "6" the three-image block. "4", "7" and any
                // other value use the text-on-top block.
                switch (data.news_type) {
                    /** 上面图片下面文字*/
                    case "2":
                    case "5":
                        ll_c2_25.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title_c2_25, data.title);
                        holder.getView(R.id.tv_tag_c2_25).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(data.tagStr))
                            holder.setText(R.id.tv_tag_c2_25, data.tagStr);
                        holder.setText(R.id.tv_tagStr_c2_25, tagStr);
                        SimpleDraweeView sdv_img_c2_25 = (SimpleDraweeView) holder.getView(R.id.sdv_img_c2_25);
                        if (data.img_url != null && data.img_url.size() > 0)
                            FrescoUtils.display(sdv_img_c2_25, data.img_url.get(0));
                        break;

                    /** 文字在左 图片在右*/
                    case "3":
                    case "6":
                        ll_c2_36.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title_c2_36, data.title);
                        holder.getView(R.id.tv_tag_c2_36).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(data.tagStr))
                            holder.setText(R.id.tv_tag_c2_36, data.tagStr);
                        holder.setText(R.id.tv_tagStr_c2_36, tagStr);
                        SimpleDraweeView sdv_img1_c2_36 = (SimpleDraweeView) holder.getView(R.id.sdv_img1_c2_36);
                        SimpleDraweeView sdv_img2_c2_36 = (SimpleDraweeView) holder.getView(R.id.sdv_img2_c2_36);
                        SimpleDraweeView sdv_img3_c2_36 = (SimpleDraweeView) holder.getView(R.id.sdv_img3_c2_36);
                        // Slots 2 and 3 are filled only when the list has that many URLs. For
                        // example, with two URLs the third view gets a null URI. That clears any
                        // image left from a recycled bind.
                        if (data.img_url != null && data.img_url.size() > 0) {
                            FrescoUtils.display(sdv_img1_c2_36, data.img_url.get(0));
                            if (data.img_url.size() > 1) {
                                FrescoUtils.display(sdv_img2_c2_36, data.img_url.get(1));
                            } else {
                                sdv_img2_c2_36.setImageURI((Uri) null);
                            }
                            if (data.img_url.size() > 2) {
                                FrescoUtils.display(sdv_img3_c2_36, data.img_url.get(2));
                            } else {
                                sdv_img3_c2_36.setImageURI((Uri) null);
                            }
                        }
                        break;

                    /** 上面文字下面图片*/
                    case "4":
                    case "7":
                    // The default sits here so that unknown news_type values still render, using
                    // the same block as "4" and "7".
                    default:
                        ll_c2_other.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title_c2_other, data.title);
                        holder.getView(R.id.tv_tag_c2_other).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(data.tagStr))
                            holder.setText(R.id.tv_tag_c2_other, data.tagStr);
                        holder.setText(R.id.tv_tagStr_c2_other, tagStr);
                        SimpleDraweeView sdv_img_c2_other = (SimpleDraweeView) holder.getView(R.id.sdv_img_c2_other);
                        if (data.img_url != null && data.img_url.size() > 0)
                            FrescoUtils.display(sdv_img_c2_other, data.img_url.get(0));
                        break;
                }
                break;
            /** 视频*/
            case "3":
                ll_c3.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_c3, data.title);
                holder.getView(R.id.tv_tag_c3).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr))
                    holder.setText(R.id.tv_tag_c3, data.tagStr);
                holder.setText(R.id.tv_tagStr_c3, tagStr);
                JCVideoPlayerStandard jcPlayer = (JCVideoPlayerStandard) holder.getView(R.id.jcPlayer);
                // The first image URL, when present, becomes the player's thumbnail.
                if (data.img_url != null && data.img_url.size() > 0)
                    FrescoUtils.displayImageView(Uri.parse(data.img_url.get(0)), jcPlayer.thumbImageView);
              // The player is set up with video_url in list-screen mode and with an empty title.
              jcPlayer.setUp(data.video_url, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");

                break;
            /** 大图模式*/
            case "4":
                fl_c4.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_tag_c4).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr))
                    holder.setText(R.id.tv_tag_c4, data.tagStr);
                SimpleDraweeView sdv_img_c4 = (SimpleDraweeView) holder.getView(R.id.sdv_img_c4);
                // The big-image block shows only the badge and the image. No title or meta line is
                // set.
                if (data.img_url != null && data.img_url.size() > 0)
                    FrescoUtils.display(sdv_img_c4, data.img_url.get(0));
                break;
            /** 图文混合及其他类型*/
            default:
                // Unknown categories, including "5", are drawn with the text-on-top image block.
                ll_c2_other.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_c2_other, data.title);
                holder.getView(R.id.tv_tag_c2_other).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr))
                    holder.setText(R.id.tv_tag_c2_other, data.tagStr);
                holder.setText(R.id.tv_tagStr_c2_other, tagStr);
                SimpleDraweeView sdv_img_c2_others = (SimpleDraweeView) holder.getView(R.id.sdv_img_c2_other);
                if (data.img_url != null && data.img_url.size() > 0)
                    FrescoUtils.display(sdv_img_c2_others, data.img_url.get(0));
                break;
        }
    }
}
