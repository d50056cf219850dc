/*
 * Binds each forum group to a row that shows the group name and a tag cloud of its sub-forums.
 * Picking a tag opens BbsEditActivity with a "group>sub-forum" label and the sub-forum's fid as
 * the key.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.content.Intent;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.BbsFormusBean;
import com.welrivel.chengdueye.views.BbsEditActivity;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FormusAdapter extends CommonRecyclerAdapter<BbsFormusBean.ForumsBean> {
    /**
     * Every row shares these two fields, so they hold the fid and name of whichever tag in any row
     * was picked last.
     */
    String fid;
    String name;

    public FormusAdapter(Context context, List<BbsFormusBean.ForumsBean> datas) {
        super(context, R.layout.view_formus, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final BbsFormusBean.ForumsBean forumsBean, int position) {
        final TagFlowLayout flowLayout = holder.getView(R.id.flowlayout);
        flowLayout.setOnSelectListener(selectPosSet -> {
            // Each iterator() call starts a fresh iterator, so both reads below take the first
            // selected position. An empty set, as after deselecting a tag, does nothing.
            if (selectPosSet.iterator().hasNext()) {
                fid = forumsBean.getForums().get(selectPosSet.iterator().next()).getFid();
                name = forumsBean.getForums().get(selectPosSet.iterator().next()).getName();
                Intent intent = new Intent(flowLayout.getContext(), BbsEditActivity.class);
                intent.putExtra("BbsEditActivity.text", "版块：" + forumsBean.getName() + ">" + name);
                intent.putExtra("BbsEditActivity.key", fid);
                flowLayout.getContext().startActivity(intent);
            }
        });
        FromusTagAdapter tagAdapter = new FromusTagAdapter(forumsBean.getForums());
        flowLayout.setAdapter(tagAdapter);
        holder.setText(R.id.formus_title, forumsBean.getName());
    }

}
