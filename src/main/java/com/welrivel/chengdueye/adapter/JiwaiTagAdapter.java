/*
 * Builds one tag view per JiwaiTagData.InfoBean for a FlowLayout by inflating view_jiwai_tag and
 * setting the tag's title as its text.
 */
package com.welrivel.chengdueye.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.JiwaiTagData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class JiwaiTagAdapter extends TagAdapter<JiwaiTagData.InfoBean> {

    public JiwaiTagAdapter(List<JiwaiTagData.InfoBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, JiwaiTagData.InfoBean data) {
        // The layout's root must be a TextView for this cast to succeed. Passing false for
        // attachToRoot leaves adding the view to the FlowLayout.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_jiwai_tag, parent, false);
        tv.setText(data.title);
        return tv;
    }
}
