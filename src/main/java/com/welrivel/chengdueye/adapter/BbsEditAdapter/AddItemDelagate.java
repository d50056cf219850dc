/*
 * Renders the add row of the post editor's list and forwards taps on its bbs_edit_add view to an
 * EditAddClickListener set from outside; with no listener set, a tap does nothing.
 */
package com.welrivel.chengdueye.adapter.BbsEditAdapter;

import android.view.View;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.BbsEditorData;
import com.welrivel.chengdueye.callbacks.EditAddClickListener;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Row delegate for TYPE_ADD rows. A click passes the position read from the holder at click time.
 */
public class AddItemDelagate implements ItemViewDelegate<BbsEditorData> {
    private EditAddClickListener mEditAddClickListener;

    public EditAddClickListener getEditAddClickListener() {
        return mEditAddClickListener;
    }

    public void setEditAddClickListener(EditAddClickListener editAddClickListener) {
        mEditAddClickListener = editAddClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_bbs_edit_add;
    }

    @Override
    public boolean isForViewType(BbsEditorData item, int position) {
        // Matches purely on the item's type, so the position argument is ignored.
        return item.getType()==BbsEditorData.TYPE_ADD;
    }

    @Override
    public void convert(ViewHolder holder, BbsEditorData bbsEditorData, int position) {
        holder.setOnClickListener(R.id.bbs_edit_add,(View v)->{
            // The position is read at click time rather than bind time, so it stays correct after
            // rows above are moved or removed. A detached holder returns a negative value, which
            // the check below drops along with rapid repeat taps.
            int pos = holder.getAdapterPosition();
            if(pos>=0&&!ClickUtils.isFastClick()&&mEditAddClickListener!=null){
                mEditAddClickListener.onAddClick(pos);
            }
        });


    }
}
