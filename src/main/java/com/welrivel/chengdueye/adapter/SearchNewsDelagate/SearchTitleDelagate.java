/*
 * Draws a section-header row of the search results by putting the item's title into the header
 * layout.
 */
package com.welrivel.chengdueye.adapter.SearchNewsDelagate;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.SearchNewsResult;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 *  搜索新闻-え-标题
 */
public class SearchTitleDelagate implements ItemViewDelegate<SearchNewsResult.NewInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_search_title;
    }

    @Override
    public boolean isForViewType(SearchNewsResult.NewInfo item, int position) {
        // The adapter picks this delegate only for TITLE_TYPE items.
        return item.type== SearchNewsResult.NewsType.TITLE_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, SearchNewsResult.NewInfo newInfo, int position) {
        holder.setText(R.id.tv_title,newInfo.title);
    }
}
