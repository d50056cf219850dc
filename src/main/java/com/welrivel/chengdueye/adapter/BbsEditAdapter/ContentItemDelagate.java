/*
 * Renders a rich-text row of the editor as either an image or formatted text, depending on
 * isImage, and routes taps to two callbacks set from outside. Tapping the card hands
 * OnEditContentClick the row position, whether the row is text, and the image view. Tapping the
 * delete button first asks for confirmation in a dialog, and only then reports the position to
 * OnBBsEditDeleteClickListener.
 */
package com.welrivel.chengdueye.adapter.BbsEditAdapter;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.BbsEditorData;
import com.welrivel.chengdueye.callbacks.OnBBsEditDeleteClickListener;
import com.welrivel.chengdueye.callbacks.OnEditContentClick;
import com.welrivel.chengdueye.utils.ClickUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.PermissionsUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zzhoujay.richtext.RichText;

public class ContentItemDelagate implements ItemViewDelegate<BbsEditorData> {
    private OnEditContentClick mOnEditContentClick;
    private OnBBsEditDeleteClickListener mOnBBsEditDeleteClickListener;

    public void setOnEditContentClick(OnEditContentClick onEditContentClick) {
        mOnEditContentClick = onEditContentClick;
    }

    public void setOnBBsEditDeleteClickListener(OnBBsEditDeleteClickListener onBBsEditDeleteClickListener) {
        mOnBBsEditDeleteClickListener = onBBsEditDeleteClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_bbs_edit_content;
    }

    @Override
    public boolean isForViewType(BbsEditorData item, int position) {
        return item.getType() == BbsEditorData.TYPE_RICH_TEXT;
    }

    @Override
    public void convert(ViewHolder holder, BbsEditorData bbsEditorData, int position) {
        // Fetched once, so the card click passes the same view that the image is loaded into.
        SimpleDraweeView simpleDraweeView = holder.getView(R.id.bbs_edit_image);
        holder.setOnClickListener(R.id.bbs_card_view, (View v) -> {
            if (!ClickUtils.isFastClick() && mOnEditContentClick != null) {
                // The second argument is true for a text row and false for an image row; the
                // position is read at tap time so it follows moves.
                mOnEditContentClick.onClick(holder.getAdapterPosition(), !bbsEditorData.isImage, simpleDraweeView);
            }
        });
        holder.setOnClickListener(R.id.bbs_image_button, (View v) -> {
            if (!ClickUtils.isFastClick() && mOnBBsEditDeleteClickListener != null) {
                //点击删除
                PermissionsUtils.checkShowDialog(v.getContext(),
                        v.getContext().getString(R.string.are_sure_delete), R.string.ok, R.string.cancel,
                        ((dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The position is read again on confirm, since rows may have
                                    // moved while the dialog was open.
                                    mOnBBsEditDeleteClickListener.onDeleteClick(holder.getAdapterPosition());
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }));

            }
        });
        // For an image row, the html field holds the image URI string, which is parsed and loaded
        // resized to 1000 by 800.
        if (bbsEditorData.isImage) {
            //是图片
            holder.setVisible(R.id.bbs_edit_text, false);
            holder.setVisible(R.id.bbs_edit_image, true);
            FrescoUtils.displayWithResize(1000, 800, Uri.parse(bbsEditorData.getHtml()),
                    simpleDraweeView);
        } else {
            holder.setVisible(R.id.bbs_edit_text, true);
            holder.setVisible(R.id.bbs_edit_image, false);
            // 文本内容
            if (TextUtils.isEmpty(bbsEditorData.getHtml())) {
                holder.setText(R.id.bbs_edit_text, "请点击输入内容");
            } else {
                // Non-empty html is parsed and rendered as styled text into the same TextView.
                RichText.fromHtml(bbsEditorData.getHtml()).into((TextView) holder.getView(R.id.bbs_edit_text));
            }

        }

    }
}
