/*
 * Inflates R.layout.test once per string in the list and binds nothing, so every row looks exactly
 * as the layout defines it, whatever the string.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TestAdapter extends CommonRecyclerAdapter<String> {

    public TestAdapter(Context context, List<String> datas) {
        super(context, R.layout.test, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
    }
}
