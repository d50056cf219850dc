/*
 * Draws a forum-thread search result. It shows the title and a meta line made of source, time and,
 * when positive, the view count.
 */
package com.welrivel.chengdueye.adapter.SearchNewsDelagate;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.SearchNewsResult;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 搜索新闻-え-帖子
 */
public class ThreadsInfoDelagate implements ItemViewDelegate<SearchNewsResult.NewInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_search_thread;
    }

    @Override
    public boolean isForViewType(SearchNewsResult.NewInfo item, int position) {
        return item.type== SearchNewsResult.NewsType.THREADS_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, SearchNewsResult.NewInfo newInfo, int position) {
        holder.setText(R.id.tv_title,newInfo.title);
        String spacingStr = "   ";
        String tagStr = newInfo.come_from + spacingStr + newInfo.time ;
        try{
            // Integer.parseInt throws on null, blank or non-numeric views, and the catch then
            // keeps the meta line without the count. Example: come_from "Board", time "10:00",
            // views "120" gives "Board   10:00   浏览数120". With views "0" the result is "Board
            // 10:00".
            Integer views  = Integer.parseInt(newInfo.views);
            if(views>0)
                tagStr+= spacingStr+"浏览数"+views;
        }catch (Exception e){

        }
        holder.setText(R.id.tv_tagStr,tagStr);
    }
}
