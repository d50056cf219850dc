/*
 * Puts images into Fresco drawee views or plain image views, and saves remote images to disk. Each
 * drawee variant builds a new controller for the view and hands over the view's current controller
 * for reuse. The variants differ only in animation autoplay, a decode size or a blur postprocessor
 * on the request. Saving runs on one shared background thread and reports its result back on the
 * main thread.
 */
package com.welrivel.chengdueye.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Image loading through Fresco's pipeline.
 */
public class FrescoUtils {
    /**
     * One worker thread, so saves run one at a time in the order they were requested and never on
     * the caller's thread.
     */
    private static final Executor SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    private static Uri toUri(String url) {
        // Null and empty strings give a null Uri, so the controller has no image to load.
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    /** Shows the image; animated images (GIF, WebP) play. An empty url clears the view. */
    public static void display(SimpleDraweeView view, String url) {
        display(view, url, null);
    }

    /**
     * The listener gets the controller's load callbacks, and null means none. Passing the view's
     * old controller lets the builder reuse it rather than set up a fresh one.
     */
    @SuppressWarnings("unchecked")
    public static void display(SimpleDraweeView view, String url, ControllerListener listener) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(toUri(url))
                .setAutoPlayAnimations(true)
                .setControllerListener(listener)
                .setOldController(view.getController())
                .build());
    }

    /** Shows only the first frame of an animated image. */
    public static void displayNoGif(SimpleDraweeView view, String url) {
        // Built like display, but with autoplay off, so an animated image stays on its first
        // frame.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(toUri(url))
                .setAutoPlayAnimations(false)
                .setOldController(view.getController())
                .build());
    }

    /** Decodes the image at about width x height pixels, which saves memory for big pictures. */
    public static void displayWithResize(int width, int height, Uri uri, SimpleDraweeView view) {
        // The size is set on the request itself, so it applies when the pipeline decodes the
        // picture, not when the view draws it.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    /** Shows the image blurred with the given blur radius in pixels. */
    public static void displayWithBlur(int radius, Uri uri, SimpleDraweeView view) {
        // The postprocessor works on the decoded bitmap before it reaches the view, and a larger
        // radius gives a stronger blur.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new IterativeBoxBlurPostProcessor(radius))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    /** Loads the image into a plain ImageView (e.g. a video player's thumbnail). */
    public static void displayImageView(Uri uri, final ImageView imageView) {
        // Asks the pipeline for the decoded image directly, with no drawee controller or
        // placeholder; the caller context passed is null.
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null);
        // Callbacks run on the UI-thread executor, so setImageBitmap below is called on the main
        // thread.
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Fresco recycles its bitmap after this call, so the view gets a copy.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            // A failed load is ignored, and the view keeps whatever it showed before.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Saves the (downloaded or cached) image at url as dirPath/fileName.jpg, off the main
     * thread, and tells the user where it went or that saving failed.
     */
    public static void savePicture(String url, String dirPath, String fileName) {
        // The name always gets the .jpg suffix, whatever format the server returns.
        final File file = new File(dirPath, fileName + ".jpg");
        // Bound to the main looper, so the worker can post the result to the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        SAVE_EXECUTOR.execute(() -> {
            boolean saved = false;
            // A new OkHttp client fetches the url on the worker thread, and try-with-resources
            // closes the response on every path.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    // Creates any missing directories of dirPath. Its result is not checked, so a
                    // failure shows up only when the file is opened.
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream, which ends the loop; each
                        // chunk of up to 8192 bytes is written in full.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Set only once both streams have closed without error; a response that is not
                    // successful leaves it false.
                    saved = true;
                }
            } catch (Exception e) {
                // Any failure, whether network, IO or a malformed url, is only printed and ends in
                // the failure message.
                e.printStackTrace();
            }
            // Copied into a final local because the lambda below can capture only effectively
            // final values.
            final boolean ok = saved;
            // Shows the saved path on success and the failure text otherwise.
            main.post(() -> ToastUtil.showShort(ok ? "图片已保存到" + file.getAbsolutePath() : "保存失败"));
        });
    }
}
