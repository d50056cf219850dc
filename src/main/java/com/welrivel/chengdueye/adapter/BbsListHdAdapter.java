/*
 * Makes a RecyclerView cycle through a list of strings as if it had no end. It reports
 * Integer.MAX_VALUE items and maps each position back into the list by modulo. onCreateViewHolder
 * stores the parent's context in mContext before building a MyViewHolder, and the holder's
 * constructor reads that field, so holders must be created through onCreateViewHolder.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BbsListHdAdapter extends RecyclerView.Adapter<BbsListHdAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    /**
     * Returned as the item count, so scrolling can run far past the real list size while
     * onBindViewHolder wraps positions.
     */
    private int count = Integer.MAX_VALUE;

    public BbsListHdAdapter(List<String> datas) {
        mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_bbs_hd, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Wraps the position into the list; with 3 strings, position 7 gives 7 % 3 = 1. mDatas
        // must not be empty, since modulo by zero throws ArithmeticException.
        int realPosition = position % mDatas.size();
        holder.tv.setText(mDatas.get(realPosition));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    class MyViewHolder extends ViewHolder {
        TextView tv;

        public MyViewHolder(View view) {
            // Relies on mContext having been set in onCreateViewHolder just before this
            // constructor runs.
            super(mContext, view);
            tv = (TextView) view.findViewById(R.id.text);
        }
    }
}
