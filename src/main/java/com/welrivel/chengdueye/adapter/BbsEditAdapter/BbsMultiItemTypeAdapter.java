/*
 * Extends the library's multi-type adapter with drag-to-reorder, swipe removal and list edits on
 * the shared mDatas list. Each edit is reported as a UMeng event, and an optional
 * ItemRemoveListener is told which row type was removed.
 */
package com.welrivel.chengdueye.adapter.BbsEditAdapter;

import android.content.Context;

import com.welrivel.chengdueye.bean.BbsEditorData;
import com.welrivel.chengdueye.callbacks.ItemRemoveListener;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Collections;
import java.util.List;

public class BbsMultiItemTypeAdapter<T> extends MultiItemTypeAdapter implements ItemTouchHelperAdapter {

    private ItemRemoveListener mItemRemoveListener;

    public BbsMultiItemTypeAdapter(Context context, List datas) {
        super(context, datas);
    }

    public ItemRemoveListener getItemRemoveListener() {
        return mItemRemoveListener;
    }

    public void setItemRemoveListener(ItemRemoveListener itemRemoveListener) {
        mItemRemoveListener = itemRemoveListener;
    }

    @Override
    public void onItemDismiss(int position) {
        removeItem(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        UMengStatUtils.onEvent("community_issue_change_position");
        // The first and last places are pinned, so a drag onto either one is redirected to the
        // neighbouring place inside. With 5 rows, a drop at 4 swaps with 3, and a drop at 0 swaps
        // with 1.
        if(toPosition==0){
            //不能移动到第一个位置
            Collections.swap(mDatas, fromPosition, 1);
            notifyItemMoved(fromPosition, 1);
        }else if(toPosition==mDatas.size()-1){
            //不能移到最后一个
            Collections.swap(mDatas, fromPosition, mDatas.size()-2);
            notifyItemMoved(fromPosition, mDatas.size()-2);
        }else{
            Collections.swap(mDatas, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }


    }

    public void addItem(T t) {
        UMengStatUtils.onEvent("community_issue_add");
        mDatas.add(t);
        // The new row lands after every existing one, including the add row.
        notifyItemInserted(mDatas.size() - 1);
    }


    public void addAll(List<T> tList) {
        int start = mDatas.size();
        mDatas.addAll(tList);
        notifyItemRangeInserted(start, tList.size());
    }

    public void removeItem(int pos) {
        UMengStatUtils.onEvent("community_issue_remove");
        // The type is read before removal, since the row is gone afterwards and the listener needs
        // it.
        int type = ((BbsEditorData) mDatas.get(pos)).getType();
        mDatas.remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, mDatas.size() - 1);
        if (mItemRemoveListener != null) {
            mItemRemoveListener.onItemRemoved(type);
        }
    }

    public void insertItem(int pos, T t) {
        mDatas.add(pos, t);
        notifyItemInserted(pos);
    }

    @Override
    public List getData() {
        return mDatas;
    }

}
