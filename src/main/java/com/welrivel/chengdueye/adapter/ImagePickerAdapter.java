/*
 * Shows picked images as square grid cells built in code, with no layout file. The cell count
 * comes from getItemCount, which appends one add cell while the shared list is below the limit.
 * onBindViewHolder picks image or add content by position and fixes the position that a click
 * reports. setImages swaps the list and redraws every cell.
 */
package com.welrivel.chengdueye.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Grid of the picked images followed by one "add" cell while fewer than maxImgCount are picked.
 * A click on the add cell reports position -1; a click on an image reports its index in
 * getImages().
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * -1 can never collide with an image index, which starts at 0.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private Activity mActivity;
    private List<ImageItem> mImageItems;
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is kept, not copied: getImages returns this same list.
     */
    public ImagePickerAdapter(Activity activity, List<ImageItem> data, int maxImgCount) {
        this.mActivity = activity;
        this.mImageItems = data;
        this.maxImgCount = maxImgCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public List<ImageItem> getImages() {
        return mImageItems;
    }

    public void setImages(List<ImageItem> data) {
        mImageItems = data;
        notifyDataSetChanged();
    }

    /**
     * With a limit of 9, eight images leave an add cell; nine or more leave none.
     */
    private boolean hasAddItem() {
        return mImageItems.size() < maxImgCount;
    }

    @Override
    public int getItemCount() {
        // Three images with a limit of 9 give 4 cells: positions 0 to 2 are images and 3 is the
        // add cell.
        return mImageItems.size() + (hasAddItem() ? 1 : 0);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every cell can be rebound as either an image or the add
        // cell.
        ImageView imageView = new SquareImageView(parent.getContext());
        // 4 dp rounded down: with density 2.75 this is (int) 11.0 = 11 pixels.
        int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SelectedPicViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        final int clickPosition;
        if (position == mImageItems.size()) {
            // Only reachable while hasAddItem(): the cell after the last image.
            Glide.clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(android.R.drawable.ic_input_add);
            clickPosition = IMAGE_ITEM_ADD;
        } else {
            // Reset because a recycled view may last have been the add cell, which uses
            // CENTER_INSIDE.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mActivity).load(mImageItems.get(position).path).centerCrop().into(imageView);
            clickPosition = position;
        }
        // The position is fixed at bind time, but the listener is read at click time, so setting
        // it after binding still works.
        imageView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, clickPosition);
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        SelectedPicViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * As tall as it is wide, so each grid cell is square.
     */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the measured height equal to the
            // width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
