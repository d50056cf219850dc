/*
 * Binds the post-title row to an EditText and copies each edit back into the item's html field. A
 * recycled view can move from one item to another, so a TextWatcher is kept on the view and
 * swapped on every bind.
 */
package com.welrivel.chengdueye.adapter.BbsEditAdapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.BbsEditorData;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TitleItemDelagate implements ItemViewDelegate<BbsEditorData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_bbs_edit_title;
    }

    @Override
    public boolean isForViewType(BbsEditorData item, int position) {

        return item.getType() == BbsEditorData.TYPE_TITLE;
    }

    @Override
    public void convert(ViewHolder holder, BbsEditorData bbsEditorData, int position) {
        EditText editText = holder.getView(R.id.bbs_edit_title);
        // The previous bind stored its watcher in the view tag under this view's id. It must be
        // removed before setText. Otherwise the text of the new item would be written into the
        // html of the old item.
        Object oldWatcher = editText.getTag(R.id.bbs_edit_title);
        if (oldWatcher instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        // The text is set while no watcher is attached, so loading the value does not write it
        // straight back.
        if (!TextUtils.isEmpty(bbsEditorData.getHtml()))
            editText.setText(bbsEditorData.getHtml());
        else
            editText.setText("");
        // This watcher captures the item of the current bind. onTextChanged copies the whole text
        // into that item on every keystroke. The other two callbacks do nothing.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bbsEditorData.setHtml(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(watcher);
        // The tag is how the next bind of this view finds this watcher so it can remove it.
        editText.setTag(R.id.bbs_edit_title, watcher);
    }
}
