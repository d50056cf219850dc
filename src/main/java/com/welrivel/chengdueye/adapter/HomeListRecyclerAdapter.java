/*
 * Renders the home news feed, choosing one of several pre-inflated layout blocks per item by its
 * category and, for category 2, by its news_type. Every bind first hides all blocks and then shows
 * one, because the same holder is reused across items of different kinds. A meta line built from
 * source, comment count, view count and relative time goes under titles. A separate per-item label
 * (data.tagStr) appears only when non-empty. Row clicks are debounced through ClickUtils, may set
 * an isClicked flag that dims titles on later binds, and are forwarded to the HomeListClick set
 * through setOnItemClickLisener.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.NewHomeData;
import com.welrivel.chengdueye.callbacks.HomeListClick;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.FuzzyDateTimeFormatter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Date;
import java.util.List;

public class HomeListRecyclerAdapter extends CommonRecyclerAdapter<NewHomeData.InfoBean.NewsBean.ListBean> {
    /**
     * Title colours resolved once in the constructor: the normal one, and the dimmed one used when
     * an item's isClicked is true.
     */
    private int text_prmary_dark;
    private int text_prmary_dark_disable;
    private Context mContext;
    /**
     * Optional; when null, row clicks only update the clicked flag.
     */
    private HomeListClick homeListClick;

    public HomeListRecyclerAdapter(Context context, List<NewHomeData.InfoBean.NewsBean.ListBean> datas) {
        super(context, R.layout.view_home_item, datas);
        this.mContext = context;
        // Colours are read from resources once, so each bind only chooses between two ints.
        text_prmary_dark = mContext.getResources().getColor(R.color.text_black);
        text_prmary_dark_disable = mContext.getResources().getColor(R.color.text_primary_dark_disable);
    }

    public void setOnItemClickLisener(HomeListClick homeListClick) {
        this.homeListClick = homeListClick;
    }

    @Override
    protected void convert(ViewHolder holder, final NewHomeData.InfoBean.NewsBean.ListBean data, final int position) {
        TextView tv_look_history = holder.getView(R.id.tv_look_history);
        LinearLayout ll_c1 = holder.getView(R.id.ll_c1);
        LinearLayout ll_c2_25 = holder.getView(R.id.ll_c2_25);
        LinearLayout ll_c2_36 = holder.getView(R.id.ll_c2_36);
        LinearLayout ll_c2_other = holder.getView(R.id.ll_c2_other);
        LinearLayout ll_c3 = holder.getView(R.id.ll_c3);
        FrameLayout fl_c4 = holder.getView(R.id.fl_c4);
        // Every block is reset to GONE and the divider to VISIBLE before one is chosen, so a
        // recycled holder keeps nothing from its previous item.
        tv_look_history.setVisibility(View.GONE);
        ll_c1.setVisibility(View.GONE);
        ll_c2_25.setVisibility(View.GONE);
        ll_c2_36.setVisibility(View.GONE);
        ll_c2_other.setVisibility(View.GONE);
        ll_c3.setVisibility(View.GONE);
        fl_c4.setVisibility(View.GONE);
        holder.getView(R.id.line).setVisibility(View.VISIBLE);
        // Meta line under the title. It stays empty for categories 0, 4 and 5, which show no meta
        // line.
        String tagStr = "";

        // The empty branch skips meta-line work for categories 0, 4 and 5. All other categories,
        // including unknown ones, get it.
        if (data.category.equals("0") || data.category.equals("4") || data.category.equals("5")) {

        } else {
            String spacingStr = "   ";
            // A missing or non-numeric comment_num leaves 0, which drops the count segment from
            // the meta line.
            int cNum = 0;
            if (!TextUtils.isEmpty(data.comment_num)) {
                try {
                    cNum = Integer.parseInt(data.comment_num);
                } catch (Exception e) {
                }
            }
            // timestamp is in seconds and Date expects milliseconds, hence the factor 1000.
            String timeStr = FuzzyDateTimeFormatter.getTimeAgo(mContext, new Date(data.timestamp * 1000));
            String viewsNum = "";
            if (!TextUtils.isEmpty(data.views)) {
                int num = 0;
                try {
                    num = Integer.parseInt(data.views);
                } catch (Exception e) {
                }
                // views is shown as given only when it parses to a positive number. A value of "0"
                // or unparsable text adds nothing.
                if (num > 0) {
                    viewsNum = data.views + "浏览" + spacingStr;
                } else {
                    viewsNum = "";
                }
            }
            // Segments are joined with three spaces. For example, comment_num "12" with views "0"
            // gives the source, then the count 12 with its suffix, then the relative time, with no
            // views segment.
            tagStr = data.come_from + spacingStr + (cNum > 0 ? cNum + "评" + spacingStr : "") + viewsNum + timeStr;
        }

        switch (data.category) {
            case "1":
                ll_c1.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_c1, data.title);
                TextView tv_title_c1 = holder.getView(R.id.tv_title_c1);
                // isClicked picks the dimmed or normal colour. The colour is set on both paths so
                // a recycled title never keeps the other colour.
                tv_title_c1.setTextColor(data.isClicked ? text_prmary_dark_disable : text_prmary_dark);
                // data.tagStr is the item's own label, distinct from the local meta line. The
                // label view is hidden when it is empty.
                holder.getView(R.id.tv_tag_c1).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr)) {
                    holder.setText(R.id.tv_tag_c1, data.tagStr);
                }

                holder.setText(R.id.tv_tagStr_c1, tagStr);

                break;
            case "2":
                // news_type 2 or 5 uses a single-image block and 3 or 6 a three-image block.
                // Anything else uses the generic image block, which the default case also uses.
                if (data.news_type.equals("2") || data.news_type.equals("5")) {
                    ll_c2_25.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_title_c2_25, data.title);
                    TextView tv_title_c2_25 = holder.getView(R.id.tv_title_c2_25);
                    tv_title_c2_25.setTextColor(data.isClicked ? text_prmary_dark_disable : text_prmary_dark);
                    holder.getView(R.id.tv_tag_c2_25).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(data.tagStr)) {
                        holder.setText(R.id.tv_tag_c2_25, data.tagStr);
                    }
                    holder.setText(R.id.tv_tagStr_c2_25, tagStr);
                    SimpleDraweeView sdv_img_c2_25 = holder.getView(R.id.sdv_img_c2_25);
                    if (data.img_url != null && data.img_url.size() > 0) {
                        FrescoUtils.display(sdv_img_c2_25, data.img_url.get(0));
                    }

                } else if (data.news_type.equals("3") || data.news_type.equals("6")) {
                    ll_c2_36.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_title_c2_36, data.title);
                    TextView tv_title_c2_36 = holder.getView(R.id.tv_title_c2_36);
                    tv_title_c2_36.setTextColor(data.isClicked ? text_prmary_dark_disable : text_prmary_dark);
                    holder.getView(R.id.tv_tag_c2_36).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(data.tagStr)) {
                        holder.setText(R.id.tv_tag_c2_36, data.tagStr);
                    }
                    holder.setText(R.id.tv_tagStr_c2_36, tagStr);
                    SimpleDraweeView sdv_img1_c2_36 = holder.getView(R.id.sdv_img1_c2_36);
                    SimpleDraweeView sdv_img2_c2_36 = holder.getView(R.id.sdv_img2_c2_36);
                    SimpleDraweeView sdv_img3_c2_36 = holder.getView(R.id.sdv_img3_c2_36);
                    // Clearing all three images first keeps a recycled holder from showing a
                    // previous item's pictures when this item has fewer than three URLs.
                    sdv_img1_c2_36.setImageURI((Uri) null);
                    sdv_img2_c2_36.setImageURI((Uri) null);
                    sdv_img3_c2_36.setImageURI((Uri) null);
                    // Up to three URLs are used in order; two URLs, for example, fill the first
                    // two slots and leave the third empty.
                    if (data.img_url != null && data.img_url.size() > 0) {
                        FrescoUtils.display(sdv_img1_c2_36, data.img_url.get(0));
                        if (data.img_url.size() > 1) {
                            FrescoUtils.display(sdv_img2_c2_36, data.img_url.get(1));
                        }
                        if (data.img_url.size() > 2) {
                            FrescoUtils.display(sdv_img3_c2_36, data.img_url.get(2));
                        }
                    }
                } else {
                    ll_c2_other.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_title_c2_other, data.title);
                    TextView tv_title_c2_other = holder.getView(R.id.tv_title_c2_other);
                    tv_title_c2_other.setTextColor(data.isClicked ? text_prmary_dark_disable : text_prmary_dark);
                    holder.getView(R.id.tv_tag_c2_other).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(data.tagStr)) {
                        holder.setText(R.id.tv_tag_c2_other, data.tagStr);
                    }
                    holder.setText(R.id.tv_tagStr_c2_other, tagStr);
                    SimpleDraweeView sdv_img_c2_other = holder.getView(R.id.sdv_img_c2_other);
                    if (data.img_url != null && data.img_url.size() > 0) {
                        FrescoUtils.display(sdv_img_c2_other, data.img_url.get(0));
                    }
                }
                break;

            case "3":
                ll_c3.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_c3, data.title);
                TextView tv_title_c3 = holder.getView(R.id.tv_title_c3);
                tv_title_c3.setTextColor(data.isClicked ? text_prmary_dark_disable : text_prmary_dark);
                holder.getView(R.id.tv_tag_c3).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr)) {
                    holder.setText(R.id.tv_tag_c3, data.tagStr);
                }
                holder.setText(R.id.tv_tagStr_c3, tagStr);
                JCVideoPlayerStandard jcPlayer = holder.getView(R.id.jcPlayer);
                if (data.img_url != null && data.img_url.size() > 0) {
                    // The first image URL becomes the video thumbnail. setUp then prepares the
                    // player in list layout with the video URL and the title.
                    FrescoUtils.displayImageView(Uri.parse(data.img_url.get(0)), jcPlayer.thumbImageView);
                }
                jcPlayer.setUp(data.video_url, JCVideoPlayer.SCREEN_LAYOUT_LIST, data.title);
                break;

            case "4":
                // Category 4 shows only an image with its optional label; no title or meta line is
                // set.
                fl_c4.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_tag_c4).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr)) {
                    holder.setText(R.id.tv_tag_c4, data.tagStr);
                }
                SimpleDraweeView sdv_img_c4 = holder.getView(R.id.sdv_img_c4);
                if (data.img_url != null && data.img_url.size() > 0) {
                    FrescoUtils.display(sdv_img_c4, data.img_url.get(0));
                }
                break;

            case "5":
                tv_look_history.setVisibility(View.VISIBLE);
                // Category 5 sets the history row's text from a string resource and hides the
                // divider.
                tv_look_history.setText(mContext.getString(R.string.new_refresh));
                holder.getView(R.id.line).setVisibility(View.GONE);
                break;

            case "0":
                // Category 0 shows the history row without setting its text and also hides the
                // divider.
                tv_look_history.setVisibility(View.VISIBLE);
                holder.getView(R.id.line).setVisibility(View.GONE);
                break;

            default:
                // Unknown categories reuse the generic image block, bound the same way as category
                // 2's other news types.
                ll_c2_other.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_c2_other, data.title);
                TextView tv = holder.getView(R.id.tv_title_c2_other);
                tv.setTextColor(data.isClicked ? text_prmary_dark_disable : text_prmary_dark);
                holder.getView(R.id.tv_tag_c2_other).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr)) {
                    holder.setText(R.id.tv_tag_c2_other, data.tagStr);
                }
                holder.setText(R.id.tv_tagStr_c2_other, tagStr);
                SimpleDraweeView sdv_img_c2_other = holder.getView(R.id.sdv_img_c2_other);
                if (data.img_url != null && data.img_url.size() > 0) {
                    FrescoUtils.display(sdv_img_c2_other, data.img_url.get(0));
                }
                break;
        }


        // A new listener replaces the old one on each bind, capturing this bind's data and
        // position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped before anything changes.
                if (ClickUtils.isFastClick()) return;

                // Categories 0, 4 and 5 are never flagged. For the others, the flag is set on
                // mDatas at index position minus 1, and only when that index lies inside the list,
                // so position 0 sets nothing.
                if (!data.category.equals("0") && !data.category.equals("4") && !data.category.equals("5") && (position - 1) >= 0 && (position - 1) < mDatas.size()) {
                    mDatas.get(position - 1).isClicked = true;
                }
                // The callback receives the item bound here and its adapter position.
                if (homeListClick != null) {
                    homeListClick.OnItemClick(data, position);
                }
            }
        });


    }

}
