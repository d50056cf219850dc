/*
 * Turns GalleryFinal's display requests into Universal-Image-Loader calls for local files. Its
 * settings skip both caches. clearMemoryCache forwards to the shared ImageLoader instance, which
 * must be initialised before any display call.
 */
package com.welrivel.chengdueye.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * GalleryFinal's image loader, backed by Universal-Image-Loader.
 */
public class UILImageLoader implements cn.finalteam.galleryfinal.ImageLoader {
    /**
     * RGB_565 uses two bytes per pixel and drops alpha, so bitmaps take half the memory of
     * ARGB_8888.
     */
    private final Bitmap.Config mImageConfig = Bitmap.Config.RGB_565;

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // With both caches off, each display decodes the file again; the default drawable shows
        // while loading and also on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(mImageConfig)
                .showImageOnLoading(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .build();
        ImageSize imageSize = new ImageSize(width, height);
        ImageLoader.getInstance().displayImage("file://" + path, new ImageViewAware(imageView), options, imageSize, null, null);
    }

    @Override
    public void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
