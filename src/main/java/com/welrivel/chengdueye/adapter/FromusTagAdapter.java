/*
 * Supplies one TextView per forum entry to a FlowLayout tag group, labelled with the entry's name.
 */
package com.welrivel.chengdueye.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.BbsFormusBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FromusTagAdapter extends TagAdapter<BbsFormusBean.ForumsBean.ForumsData> {


    public FromusTagAdapter(List<BbsFormusBean.ForumsBean.ForumsData> data) {
        super(data);
    }

    @Override
    public View getView(FlowLayout parent, int position, BbsFormusBean.ForumsBean.ForumsData data) {

        // Inflated with attachToRoot false so the FlowLayout adds the returned view itself. Each
        // call inflates a new view.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_fromus_tag, parent, false);
        tv.setText(data.getName());
        return tv;
    }

}
