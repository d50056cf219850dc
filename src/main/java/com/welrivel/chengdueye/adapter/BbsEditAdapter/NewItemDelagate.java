/*
 * Binds the editor row that offers three actions: delete this row, insert a text block, or insert
 * an image block. The taps are not handled here; each one is passed to a listener as the row's
 * current adapter position. The host must call the two setters to install those listeners, and any
 * tap made before that is ignored. Adding text or adding an image also records a named statistics
 * event.
 */
package com.welrivel.chengdueye.adapter.BbsEditAdapter;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.BbsEditorData;
import com.welrivel.chengdueye.callbacks.NewTextOrImageCilckListener;
import com.welrivel.chengdueye.callbacks.OnBBsEditDeleteClickListener;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.UMengStatUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class NewItemDelagate implements ItemViewDelegate<BbsEditorData> {
    private OnBBsEditDeleteClickListener mOnBBsEditDeleteClickListener;
    private NewTextOrImageCilckListener mNewTextOrImageCilckListener;

    public void setOnBBsEditDeleteClickListener(OnBBsEditDeleteClickListener listener) {
        mOnBBsEditDeleteClickListener = listener;
    }

    public void setNewTextOrImageCilckListener(NewTextOrImageCilckListener listener) {
        mNewTextOrImageCilckListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_bbs_edit_new;
    }

    @Override
    public boolean isForViewType(BbsEditorData item, int position) {
        // The adapter uses this row layout only for items whose type is TYPE_NEW, so one list can
        // mix these rows with title and content rows.
        return item.getType() == BbsEditorData.TYPE_NEW;
    }

    @Override
    public void convert(ViewHolder holder, BbsEditorData bbsEditorData, int position) {
        // The position is read from the holder at click time. isFastClick drops repeated taps, and
        // clicks with no listener set do nothing.
        holder.setOnClickListener(R.id.bbs_image_button, v -> {
            // The position passed to convert goes stale once rows above this one are inserted or
            // deleted. getAdapterPosition returns -1 while the holder is detached or waiting for
            // layout, and the check drops that case.
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && !ClickUtils.isFastClick() && mOnBBsEditDeleteClickListener != null)
                mOnBBsEditDeleteClickListener.onDeleteClick(pos);
        });
        holder.setOnClickListener(R.id.edit_new_text, v -> {
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && !ClickUtils.isFastClick() && mNewTextOrImageCilckListener != null) {
                mNewTextOrImageCilckListener.onTextClick(pos);
                // The event is recorded only after the listener has run, so a tap that was dropped
                // is never counted.
                UMengStatUtils.onEvent("community_issue_add_text");
            }
        });
        holder.setOnClickListener(R.id.edit_new_image, v -> {
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && !ClickUtils.isFastClick() && mNewTextOrImageCilckListener != null) {
                mNewTextOrImageCilckListener.onImageClick(pos);
                UMengStatUtils.onEvent("community_issue_add_image");
            }
        });
    }
}
