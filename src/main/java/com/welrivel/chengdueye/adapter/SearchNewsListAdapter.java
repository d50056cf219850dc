/*
 * Binds news search results into one recycler row layout that holds several alternative blocks,
 * and shows one block per item chosen by category and, for category "2", also by news_type. Each
 * bind hides every block and re-shows the divider, builds a shared meta line from source, comment
 * count and time, then fills the chosen block's title, tag badge and images. Image URLs go through
 * FrescoUtils, and the video row configures a JCVideoPlayerStandard. Taps are throttled by
 * ClickUtils.isFastClick and passed to the listener given to setOnItemClickLisener, if one is set.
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
import com.welrivel.chengdueye.bean.SearchNewsListResult;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class SearchNewsListAdapter extends CommonRecyclerAdapter<SearchNewsListResult.NewInfo.ListBean> {


    private Context mContext;
    private int text_prmary_dark;
    private int text_prmary_dark_disable;

    public SearchNewsListAdapter(Context context, List<SearchNewsListResult.NewInfo.ListBean> datas) {
        super(context, R.layout.view_home_item, datas);
        this.mContext = context;
        text_prmary_dark = context.getResources().getColor(R.color.text_primary_dark);
        text_prmary_dark_disable = context.getResources().getColor(R.color.text_primary_dark_disable);
    }

    /**
     * Callback for row taps; it receives the bean and adapter position captured when the row was
     * last bound.
     */
    public interface SearchNewsListClick {
        void OnItemClick(SearchNewsListResult.NewInfo.ListBean bean, int position);
    }

    /**
     * Stays null until setOnItemClickLisener is called, and taps are silently ignored while it is
     * null.
     */
    private SearchNewsListClick searchNewsListClick;

    /**
     * Replaces any earlier listener, and null turns callbacks off; because the click lambda reads
     * this field at tap time, the change also reaches rows that were already bound.
     */
    public void setOnItemClickLisener(SearchNewsListClick callback) {
        this.searchNewsListClick = callback;
    }

    @Override
    protected void convert(ViewHolder holder, SearchNewsListResult.NewInfo.ListBean data, int position) {

        TextView tv_look_history = (TextView) holder.getView(R.id.tv_look_history);
        LinearLayout ll_c1 = (LinearLayout) holder.getView(R.id.ll_c1);
        LinearLayout ll_c2_25 = (LinearLayout) holder.getView(R.id.ll_c2_25);
        LinearLayout ll_c2_36 = (LinearLayout) holder.getView(R.id.ll_c2_36);
        LinearLayout ll_c2_other = (LinearLayout) holder.getView(R.id.ll_c2_other);
        LinearLayout ll_c3 = (LinearLayout) holder.getView(R.id.ll_c3);
        FrameLayout fl_c4 = (FrameLayout) holder.getView(R.id.fl_c4);

        // Rows are recycled, so every block is reset to GONE and the divider to VISIBLE before
        // this item's block is turned on; otherwise a block shown for an earlier item would stay
        // visible under the new one.
        tv_look_history.setVisibility(View.GONE);
        ll_c1.setVisibility(View.GONE);
        ll_c2_25.setVisibility(View.GONE);
        ll_c2_36.setVisibility(View.GONE);
        ll_c2_other.setVisibility(View.GONE);
        ll_c3.setVisibility(View.GONE);
        fl_c4.setVisibility(View.GONE);
        holder.getView(R.id.line).setVisibility(View.VISIBLE);

        // Stays empty for categories "0", "4" and "5": "0" and "4" never show the meta line, and
        // "5" reaches the default branch, which sets this empty text.
        String tagStr = "";
        if (!data.category.equals("0") && !data.category.equals("4") && !data.category.equals("5")) {
            String spacingStr = "   ";
            int cNum = 0;
            // A null, empty or non-numeric comment_num leaves cNum at 0, and the count segment is
            // then left out of the meta line.
            if (!TextUtils.isEmpty(data.comment_num)) {
                try {
                    cNum = Integer.parseInt(data.comment_num);
                } catch (Exception e) {

                }
            }
            // Example: come_from "A", comment_num "12", time "T" gives "A   12评   T"; with
            // comment_num "0" or "x" it gives "A   T".
            tagStr = data.come_from + spacingStr //来源
                    + (cNum > 0 ? (cNum + "评" + spacingStr) : "")//评论数
                    + data.time;//发布时间
        }

        // Every branch shows only its own block, and any category without a case, including "5",
        // takes the default layout at the end.
        switch (data.category) {
            case "0":
                //顶部 去看看历史
                tv_look_history.setVisibility(View.VISIBLE);
                // The history header row also hides the divider that was re-shown above.
                holder.getView(R.id.line).setVisibility(View.GONE);
                break;
            case "1":
                //s1 0图1文
                ll_c1.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_c1, data.title);
                // The badge is driven by the item's own tagStr field, not the local meta line; it
                // is hidden when empty, and its text is set only when non-empty, so a hidden badge
                // can keep text from a recycled row.
                holder.getView(R.id.tv_tag_c1).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr)) {
                    holder.setText(R.id.tv_tag_c1, data.tagStr);
                }
                holder.setText(R.id.tv_tagStr_c1, tagStr);
                break;
            case "2":


                // Category "2" picks the layout by news_type: "2"/"5" use the one-image block,
                // "3"/"6" use up to three images, and any other value uses the same block as the
                // outer default.
                switch (data.news_type) {
                    case "2":
                    case "5":

                        //s2   1图1文 25%
                        ll_c2_25.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title_c2_25, data.title);
                        holder.getView(R.id.tv_tag_c2_25).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(data.tagStr)) {
                            holder.setText(R.id.tv_tag_c2_25, data.tagStr);
                        }
                        holder.setText(R.id.tv_tagStr_c2_25, tagStr);
                        SimpleDraweeView sdv_img_c2_25 = (SimpleDraweeView) holder.getView(R.id.sdv_img_c2_25);
                        // The image is cleared first, so none is shown when img_url is null or empty.
                        sdv_img_c2_25.setImageURI((Uri) null);
                        if (data.img_url != null && data.img_url.size() > 0) {
                            FrescoUtils.display(sdv_img_c2_25, data.img_url.get(0));
                        }
                        break;
                    case "3":
                    case "6":


                        //s3   3图1文 36%
                        ll_c2_36.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title_c2_36, data.title);
                        holder.getView(R.id.tv_tag_c2_36).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(data.tagStr)) {
                            holder.setText(R.id.tv_tag_c2_36, data.tagStr);
                        }
                        holder.setText(R.id.tv_tagStr_c2_36, tagStr);
                        SimpleDraweeView sdv_img1_c2_36 = (SimpleDraweeView) holder.getView(R.id.sdv_img1_c2_36);
                        SimpleDraweeView sdv_img2_c2_36 = (SimpleDraweeView) holder.getView(R.id.sdv_img2_c2_36);
                        SimpleDraweeView sdv_img3_c2_36 = (SimpleDraweeView) holder.getView(R.id.sdv_img3_c2_36);
                        // All three slots are cleared first so that slots past the end of the list
                        // stay blank; for example, two URLs fill slots 1 and 2 and leave slot 3
                        // empty.
                        sdv_img1_c2_36.setImageURI((Uri) null);
                        sdv_img2_c2_36.setImageURI((Uri) null);
                        sdv_img3_c2_36.setImageURI((Uri) null);

                        // Each extra slot is guarded by the list size, so a shorter list never
                        // reaches get() past its end.
                        if (data.img_url != null && data.img_url.size() > 0) {
                            FrescoUtils.display(sdv_img1_c2_36, data.img_url.get(0));
                            if (data.img_url.size() > 1) {
                                FrescoUtils.display(sdv_img2_c2_36, data.img_url.get(1));
                            }
                            if (data.img_url.size() > 2) {
                                FrescoUtils.display(sdv_img3_c2_36, data.img_url.get(2));
                            }
                        }

                        break;
                    default:
                        ll_c2_other.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title_c2_other, data.title);
                        holder.getView(R.id.tv_tag_c2_other).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(data.tagStr)) {
                            holder.setText(R.id.tv_tag_c2_other, data.tagStr);
                        }
                        holder.setText(R.id.tv_tagStr_c2_other, tagStr);
                        SimpleDraweeView sdv_img_c2_other = (SimpleDraweeView) holder.getView(R.id.sdv_img_c2_other);
                        if (data.img_url != null && data.img_url.size() > 0) {
                            FrescoUtils.display(sdv_img_c2_other, data.img_url.get(0));
                        }
                        break;
                }

                break;
            case "3":

                //s5   1图1文 播放器
                ll_c3.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_c3, data.title);
                holder.getView(R.id.tv_tag_c3).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr)) {
                    holder.setText(R.id.tv_tag_c3, data.tagStr);
                }
                holder.setText(R.id.tv_tagStr_c3, tagStr);
                JCVideoPlayerStandard jcPlayer = (JCVideoPlayerStandard) holder.getView(R.id.jcPlayer);
                if (data.img_url != null && data.img_url.size() > 0) {
                    // The first URL is parsed into a Uri and shown as the player's thumbnail.
                    FrescoUtils.displayImageView(Uri.parse(data.img_url.get(0)), jcPlayer.thumbImageView);
                }
                // The player gets video_url in list-screen mode with an empty title string.
                jcPlayer.setUp(data.video_url, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");

                break;
            case "4":

                // This block shows only the image and the tag badge, with no title or meta line.
                fl_c4.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_tag_c4).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr)) {
                    holder.setText(R.id.tv_tag_c4, data.tagStr);
                }
                SimpleDraweeView sdv_img_c4 = (SimpleDraweeView) holder.getView(R.id.sdv_img_c4);
                if (data.img_url != null && data.img_url.size() > 0) {
                    FrescoUtils.display(sdv_img_c4, data.img_url.get(0));
                }

                break;
            //默认显示s2
            default:
                // Same fill as the news_type default under category "2": title, badge, meta line
                // and the first image if the list has one.
                ll_c2_other.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title_c2_other, data.title);
                holder.getView(R.id.tv_tag_c2_other).setVisibility(TextUtils.isEmpty(data.tagStr) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(data.tagStr)) {
                    holder.setText(R.id.tv_tag_c2_other, data.tagStr);
                }
                holder.setText(R.id.tv_tagStr_c2_other, tagStr);
                SimpleDraweeView sdv_img_c2_other = (SimpleDraweeView) holder.getView(R.id.sdv_img_c2_other);
                if (data.img_url != null && data.img_url.size() > 0) {
                    FrescoUtils.display(sdv_img_c2_other, data.img_url.get(0));
                }
                break;
        }

        // The listener is set again on every bind, so the lambda uses this bind's data and
        // position; a tap that isFastClick reports as too fast is dropped.
        holder.getConvertView().setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (searchNewsListClick != null) {
                searchNewsListClick.OnItemClick(data, position);

            }
        });
    }


}
