/*
 * Full-screen viewer that pages through an array of image URLs passed in the Intent, starting at a
 * given index. A Fresco-backed pager adapter builds one zoomable view per URL, and a tap on an
 * image closes the screen. The save button opens a reusable bottom sheet with save and cancel
 * entries. At the same time Glide decodes the current image so that a found QR code adds a scan
 * entry. imgPosition is shared by the page listener, the save action and the QR decode, so all of
 * them act on the visible image.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.adapter.LookImgSheetAdapter;
import com.welrivel.chengdueye.utils.DateTimeUtils;
import com.welrivel.chengdueye.utils.FileUtils;
import com.welrivel.chengdueye.utils.FrescoUtils;
import com.welrivel.chengdueye.utils.ProtocolUtils;
import com.welrivel.chengdueye.utils.QRCodeUtil;
import com.welrivel.chengdueye.utils.ToastUtil;
import com.welrivel.chengdueye.widget.BounceBackViewPager;
import com.welrivel.chengdueye.widget.CustomLinearLayoutManager;
import com.welrivel.chengdueye.widget.DividerItemDecoration;
import com.welrivel.chengdueye.widget.ImageLoadingDrawable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.zxing.Result;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

import qiu.niorgai.StatusBarCompat;

/**
 * 大图展示界面
 */
public class ImagesActivity extends AppCompatActivity {
    public static final String IMGS_KEY = "IMGS_KEY";//图片数组
    public static final String POSITION_KEY = "IMG_POSITION_KEY";//当前图片位置索引

    private BounceBackViewPager vp_img;
    private TextView tv_imgs_num;
    private ImageButton btn_saveImg;

    private int imgPosition;//当前图片索引
    private String[] imgUrls;

    /**
     * 显示大图片
     *
     * @param context 上下文
     * @param imgs    图片
     * @param pos     当前图片索引
     */
    public static void showImages(Context context, String[] imgs, Integer pos) {
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra(IMGS_KEY, imgs);
        intent.putExtra(POSITION_KEY, pos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);

        StatusBarCompat.translucentStatusBar(this);

        vp_img = (BounceBackViewPager) findViewById(R.id.vp_img);
        tv_imgs_num = (TextView) findViewById(R.id.tv_imgs_num);
        btn_saveImg = (ImageButton) findViewById(R.id.btn_saveImg);

        // With no position extra the viewer opens on the first image.
        imgPosition = getIntent().getIntExtra(POSITION_KEY, 0);
        // The array must be present, because its length is read below and by the adapter.
        imgUrls = getIntent().getStringArrayExtra(IMGS_KEY);

        // Converts 15 dp to pixels; at density 2.0 that gives 30 px, and at 1.5 it gives 22.5,
        // truncated to 22.
        int margin = (int) (getResources().getDisplayMetrics().density * 15); // 左右滑动页面见的间隔
        vp_img.setPageMargin(margin);
        vp_img.setAdapter(new DraweePagerAdapter());
        vp_img.setCurrentItem(imgPosition);

        // Counter is one-based; starting at index 0 with 5 URLs shows "1/5".
        tv_imgs_num.setText((imgPosition + 1) + "/" + imgUrls.length);
        vp_img.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept in step with the visible page so saving and QR decoding use the image the
                // user sees.
                imgPosition = position;
                tv_imgs_num.setText((imgPosition + 1) + "/" + imgUrls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        btn_saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet list is built on the first tap only and reused afterwards.
                if (rv == null) {
                    rv = (RecyclerView) LayoutInflater.from(ImagesActivity.this).inflate(R.layout.view_sheet_recycler, null);
                    CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(ImagesActivity.this);
                    // Scrolling is turned off because the sheet holds only a few fixed rows.
                    layoutManager.setScrollEnabled(false);
                    rv.setLayoutManager(layoutManager);
                    rv.addItemDecoration(DividerItemDecoration.get1pxDividerV(ImagesActivity.this));
                }
                if (datas == null) {
                    datas = new ArrayList<>();
                } else {
                    datas.clear();
                }
                // Clearing the old code stops a result from an earlier image from being acted on
                // before this image is decoded.
                qrCode = null;
                datas.add("保存图片");
                datas.add("取消");
                // On later taps the adapter already exists, so it is only told that the reused
                // list changed.
                if (adapter == null) {
                    adapter = new LookImgSheetAdapter(ImagesActivity.this, datas);
                } else {
                    adapter.notifyDataSetChanged();
                }
                rv.setAdapter(adapter);
                // The dialog is created once with the list as its content, then only shown again.
                if (sheetDialog == null) {
                    sheetDialog = new BottomSheetDialog(ImagesActivity.this);
                    sheetDialog.setContentView(rv);
                }
                sheetDialog.show();
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (sheetDialog.isShowing()) {
                            sheetDialog.dismiss();
                        }
                        // Position 0 is always the save entry.
                        if (position == 0) {
                            String filePath = FileUtils.getMyPicturePath();
                            if (filePath != null) {
                                // The file name is a fixed prefix plus the current timestamp
                                // string. A null picture path means no storage is available, so a
                                // toast is shown instead.
                                String fileName = "chengdueye_" + DateTimeUtils.getCurDateStr(DateTimeUtils.getFormatYMDHMStimeStamp());
                                FrescoUtils.savePicture(imgUrls[imgPosition], filePath, fileName);
                            } else {
                                ToastUtil.showShort(getResources().getString(R.string.have_no_storage));
                            }
                        } else if (position == 1) {
                            // Position 1 is the QR entry only after a code was decoded. Otherwise
                            // it is the cancel entry, and the empty check leaves that tap as a
                            // plain dismiss.
                            if (!TextUtils.isEmpty(qrCode)) {
                                ProtocolUtils.goNext(ImagesActivity.this, qrCode);
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // Decoding runs asynchronously after the sheet is shown, so the QR entry can
                // appear while the sheet is already open.
                Glide.with(ImagesActivity.this).load(imgUrls[imgPosition]).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A null result means no QR code was found in the bitmap, so no scan entry
                        // is added.
                        Result result = QRCodeUtil.readQrCode(resource);
                        if (result == null) {
                            qrCode = null;
                        } else {
                            qrCode = result.getText();
                            adapter.addItem("识别二维码",1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Bottom-sheet state, created on the first save tap and reused by later taps.
     */
    private RecyclerView rv;
    private BottomSheetDialog sheetDialog;
    private LookImgSheetAdapter adapter;
    private List<String> datas;
    /**
     * Text of the QR code found in the current image; it stays null until a decode succeeds.
     */
    private String qrCode;

    /**
     * 关闭Activity
     *
     * @param v view
     */
    public void close(View v) {
        finish();
    }

    /**
     * 图片缓冲适配器
     */
    public class DraweePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the view itself, so identity matching is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object here is the view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());

            // 大图加载的过程中设置预览图
            photoDraweeView.getHierarchy().setProgressBarImage(new ImageLoadingDrawable());
            // 加载失败的时候设置占位图
            photoDraweeView.getHierarchy().setFailureImage(
                    getResources().getDrawable(R.color.text_primary),
                    ScalingUtils.ScaleType.FIT_CENTER);

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setAutoPlayAnimations(true);// 自动播放gif动画
            controller.setUri(Uri.parse(imgUrls[position]));
            controller.setOldController(photoDraweeView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // The view's zoom uses the decoded width and height; when no image info
                    // arrives, the size is left as it is.
                    if (imageInfo != null) {
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }
            });
            photoDraweeView.setController(controller.build());

            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A single tap on any image closes the viewer.
                    finish();
                }
            });

            // If adding the view throws, the error is only logged and the view is still returned
            // as the page key.
            try {
                container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return photoDraweeView;
        }
    }
}
