/*
 * Binds forum-thread search results: the subject becomes the title, and author, time and, when
 * positive, the view count form a meta line. Taps are throttled by ClickUtils.isFastClick and
 * passed to the listener set through setOnItemClickLisener.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.SearchThreadsListResult;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchThreadsListAdapter extends CommonRecyclerAdapter<SearchThreadsListResult.NewInfo.ListBean> {

    public SearchThreadsListAdapter(Context context, List<SearchThreadsListResult.NewInfo.ListBean> datas) {
        super(context, R.layout.view_search_thread, datas);
    }

    public interface SearchThreadsListClick {
        void OnItemClick(SearchThreadsListResult.NewInfo.ListBean listBean, int position);
    }

    private SearchThreadsListClick searchThreadsListClick;

    public void setOnItemClickLisener(SearchThreadsListClick callback) {
        this.searchThreadsListClick = callback;
    }

    @Override
    protected void convert(ViewHolder holder, SearchThreadsListResult.NewInfo.ListBean newInfo, int position) {


        holder.setText(R.id.tv_title, newInfo.subject);
        String spacingStr = "   ";
        // Example: author "A", time "T", views 30 gives "A   T   浏览数30"; with views 0 the count
        // part is left out.
        String tagStr = newInfo.author + spacingStr + newInfo.time;
        if (newInfo.views > 0) {
            tagStr += (spacingStr + "浏览数" + newInfo.views);
        }
        holder.setText(R.id.tv_tagStr, tagStr);


        // The lambda reads the listener field at tap time, so a listener set after binding still
        // receives the tap, and a null listener means the tap is ignored.
        holder.getConvertView().setOnClickListener(v -> {

            if (ClickUtils.isFastClick()) {
                return;
            }

            if (searchThreadsListClick != null) {
                searchThreadsListClick.OnItemClick(newInfo, position);
            }

        });

    }
}
