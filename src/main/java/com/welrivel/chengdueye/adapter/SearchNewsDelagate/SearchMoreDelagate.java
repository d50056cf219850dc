/*
 * Draws the "see more" row of the search results: a single text line showing the item's title in
 * the text_super color.
 */
package com.welrivel.chengdueye.adapter.SearchNewsDelagate;

import android.widget.TextView;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.SearchNewsResult;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 *  搜索新闻-え-查看更多
 */
public class SearchMoreDelagate implements ItemViewDelegate<SearchNewsResult.NewInfo> {
    private int text_super;
    @Override
    public int getItemViewLayoutId() {
        // The color is read into the field when the layout id is requested, and convert only reads
        // that field. getItemViewLayoutId must therefore run before convert. If it has not, the
        // field is still 0, which is a transparent color int.
        text_super = MyApplication.getContext().getResources().getColor(R.color.text_super);
        return R.layout.view_txt;
    }

    @Override
    public boolean isForViewType(SearchNewsResult.NewInfo item, int position) {
        return item.type== SearchNewsResult.NewsType.MORE_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, SearchNewsResult.NewInfo newInfo, int position) {
        TextView tv_txt = holder.getView(R.id.tv_txt);
        tv_txt.setTextColor(text_super);
        tv_txt.setText(newInfo.title);
    }
}
