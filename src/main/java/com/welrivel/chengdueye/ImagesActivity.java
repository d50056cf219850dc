/*
 * Shows a swipeable pager of full-size images so each photo's detail can be seen, with the URL
 * array and starting index read from intent extras. onCreate builds one set of load options and
 * installs an adapter that creates a zoomable PhotoView for each page. It starts an asynchronous
 * load into that view and tells the bounce pager which views are the first and last pages. A
 * single progress bar is shared by all pages: each load shows it when it starts and hides it on
 * failure or completion. Tapping an image finishes the activity.
 */
package com.welrivel.chengdueye;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.welrivel.chengdueye.widget.bounceview.BounceLayout;
import com.welrivel.chengdueye.widget.bounceview.BounceViewPager;
import com.welrivel.chengdueye.widget.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片展示对话框
 * 显示原图，可看清楚图片的细节
 */
public class ImagesActivity extends Activity {

    /**
     * Intent extra key for the String array of image URLs; the array has to be present, since
     * getCount reads its length.
     */
    public final static String IMGS_KEY = "IMGS_KEY";
    /**
     * Intent extra key for the index of the page to open first; falls back to 0 when the extra is
     * absent.
     */
    public final static String POSITION_KEY = "IMG_POSITION_KEY";
    ProgressBar pb;
    String[] imgUrls;
    int imgPosition;
    BounceLayout bl;
    BounceViewPager vp_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        bl = (BounceLayout) findViewById(R.id.bl);
        vp_img = (BounceViewPager) findViewById(R.id.vp_img);
        pb = (ProgressBar) findViewById(R.id.pb);
        pb.setVisibility(View.GONE);

        imgPosition = getIntent().getIntExtra(POSITION_KEY, 0);
        imgUrls = getIntent().getStringArrayExtra(IMGS_KEY);

        // Images are cached on disk but not in memory, and empty or failed URIs both show the same
        // error drawable. Declared final so the anonymous adapter can capture it.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.mipmap.img_load_err)
                .showImageOnFail(R.mipmap.img_load_err)
                .displayer(new FadeInBitmapDisplayer(100))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        Resources r = getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        // 15 dp gap between pages, converted to pixels: at density 2.0 it becomes 30 px.
        vp_img.setPageMargin((int) (15 * dm.density));
        vp_img.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imgUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough here.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView pv_img = new PhotoView(ImagesActivity.this);
                pv_img.enable();

                ImageLoader.getInstance().displayImage(imgUrls[position], pv_img, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        pb.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        pb.setVisibility(View.GONE);
                    }
                });

                pv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                container.addView(pv_img);

                // The bounce pager needs the edge views. With a single URL, position 0 is both
                // first and last, so both setters get the same view.
                if (position == 0) {
                    vp_img.setFirstPv(pv_img);
                }

                if (position == imgUrls.length - 1) {
                    vp_img.setLastPv(pv_img);
                }

                return pv_img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // Called after setAdapter so the pager already knows how many pages it has.
        vp_img.setCurrentItem(imgPosition);

    }

    /**
     * Has the public single-View signature that an android:onClick layout attribute requires; it
     * finishes the activity just as a tap on an image does.
     */
    public void close(View view) {
        finish();
    }

}
