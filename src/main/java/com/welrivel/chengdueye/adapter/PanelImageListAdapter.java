/*
 * Shows local image files as thumbnails with check boxes and allows at most six to be picked. Each
 * bean's select flag, selectCount and imageList are updated together on a click. The new count
 * then goes to the listener, and getImageList returns the picked beans.
 */
package com.welrivel.chengdueye.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatCheckBox;

import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.Common.CommonRecyclerAdapter;
import com.welrivel.chengdueye.bean.PanelImagesBean;
import com.welrivel.chengdueye.callbacks.ImagesSelectCountChangeListener;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PanelImageListAdapter extends CommonRecyclerAdapter<PanelImagesBean> {
    /**
     * The same list given to the base adapter, indexed by position in convert and the click
     * handler.
     */
    private List<PanelImagesBean> mDatas;
    private int selectCount = 0;
    private ImagesSelectCountChangeListener mImagesSelectCountChangeListener;
    private List<PanelImagesBean> imageList;

    public PanelImageListAdapter(Context context, List<PanelImagesBean> panelImagesBeen) {
        super(context, R.layout.view_panel_list, panelImagesBeen);
        this.mDatas = panelImagesBeen;
        imageList = new ArrayList<>();
    }

    @Override
    protected void convert(ViewHolder holder, PanelImagesBean panelImagesBean, int position) {
        SimpleDraweeView draweeview = holder.getView(R.id.simpleDraweeView);
        //加载图片
        FrescoUtils.displayWithResize(135, 240, Uri.fromFile(new File(panelImagesBean.getPath())),draweeview);

        AppCompatCheckBox checkbox = holder.getView(R.id.checkbox);
        // The box is set from the bean on every bind, so a recycled row shows this item's state.
        if (mDatas.get(position).isSelect()){
            checkbox.setChecked(true);
        }else {
            checkbox.setChecked(false);
        }

        checkbox.setOnClickListener(v -> {
            if (mDatas.get(position).isSelect()){
                selectCount--;
                mDatas.get(position).setSelect(false);
                imageList.remove(mDatas.get(position));
            }else {
                imageList.add(mDatas.get(position));
                selectCount++;
                mDatas.get(position).setSelect(true);

            }
            // A seventh pick is rolled back at once. The count goes 6 to 7 and back to 6, the bean
            // is unmarked and removed from imageList, the box is unchecked, and the listener then
            // gets 6.
            if (selectCount>6){
                selectCount--;
                imageList.remove(mDatas.get(position));
                checkbox.setChecked(false);
                mDatas.get(position).setSelect(false);
            }
            // The listener is optional, and when set it is told the count after every click.
            if (mImagesSelectCountChangeListener!=null){
                mImagesSelectCountChangeListener.onCountChange(selectCount);
            }
        });

    }
    public void setImagesSelectCountChangeListener(ImagesSelectCountChangeListener mImagesSelectCountChangeListener){
        this.mImagesSelectCountChangeListener = mImagesSelectCountChangeListener;
    }
    public List<PanelImagesBean> getImageList(){
        return imageList;
    }
}
