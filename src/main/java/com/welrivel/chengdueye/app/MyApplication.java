/*
 * Process-wide setup and shared services. onCreate stores the singleton, then initialises the
 * Baidu map SDK, Fresco, the Reservoir cache, RongIM, the image loader, the gallery picker and the
 * share platforms, in that order. Static accessors hand out the same instance as an Application or
 * as a Context. A lazily created Volley queue backs the request helpers, which tag each request
 * and cancel earlier ones with the same tag before queueing it. A shared Gson and two public
 * fields give other screens common state.
 */
package com.welrivel.chengdueye.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.anupcowkur.reservoir.Reservoir;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.gson.Gson;
import com.welrivel.chengdueye.bean.ServiceData;
import com.welrivel.chengdueye.utils.FileUtils;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.socialize.PlatformConfig;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;

public class MyApplication extends Application {

    public static final String TAG = "VolleyTag";
    /**
     * volatile so the double-checked locking in getRequestQueue publishes a fully built queue to
     * other threads.
     */
    private volatile RequestQueue mRequestQueue;
    private static MyApplication sInstance;
    public static Gson gson = new Gson();
    /**
     * The user's food card, as the services tab last loaded it.
     */
    public ServiceData.StatusCardBean cardBean;
    /**
     * The cookie jar all Retrofit services share; ServiceFactory creates it on first use.
     */
    public PersistentCookieJar cookieJar;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getInstance and getContext already work for everything initialised
        // below.
        sInstance = this;

        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        Fresco.initialize(this);
        try {
            // 10 * 1024 * 1024 bytes of storage; a failure is only printed, so startup continues
            // without the cache.
            Reservoir.init(this, 10 * 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RongIM.init(this);

        initImageLoader();
        initGalleryFinal();
        initShareSDK();
    }

    private void initShareSDK() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void initGalleryFinal() {
        // Every themed element uses the same base color; the pressed and unchecked states differ
        // only in their alpha byte.
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(Color.parseColor("#FFFE3232"))
                .setFabNornalColor(Color.parseColor("#FFFE3232"))
                .setFabPressedColor(Color.parseColor("#DDFE3232"))
                .setCheckNornalColor(Color.parseColor("#22FE3232"))
                .setCheckSelectedColor(Color.parseColor("#FFFE3232"))
                .setCropControlColor(Color.parseColor("#FFFE3232"))
                .build();
        // The picker offers camera, editing, square cropping, rotation and preview, and photos
        // taken go to FileUtils.getCacheImgDir().
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();
        ImageLoader imageloader = new UILImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setDebug(false)
                .setFunctionConfig(functionConfig)
                .setTakePhotoFolder(FileUtils.getCacheImgDir())
                .build();
        GalleryFinal.init(coreConfig);
    }

    private void initImageLoader() {
        // UIL缓存路径
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "com.welrivel.chengdueye" + File.separator + "cacheImgLoader");
        LruDiskCache diskCache = null;
        try {
            // 80 MB LRU disk cache with MD5-hashed file names. If creating it throws, the error is
            // printed and diskCache is still null when passed to the builder.
            diskCache = new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 80 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Uses three below-normal-priority threads in LIFO order, so the most recently requested
        // images load first. The memory cache is 2 MB and keeps one size per image. Connect and
        // read timeouts are 5 s and 30 s.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).diskCacheSize(80 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(diskCache)
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000))
                .build();

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    /**
     * Returns whatever onCreate stored, so it is null before onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return sInstance;
    }

    public static MyApplication getLikeInstance() {
        return getInstance();
    }

    public static Context getContext() {
        return sInstance;
    }

    /**
     * The outer check skips the lock once the queue exists; the inner check stops two threads that
     * both saw null from each creating a queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            synchronized (MyApplication.class) {
                if (mRequestQueue == null)
                    mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            }
        }

        return mRequestQueue;
    }

    /**
     * A pending request with the same tag is cancelled before this one is queued, so only the
     * latest request per tag remains. A null or empty tag falls back to TAG.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        if (TextUtils.isEmpty(tag))
            tag = TAG;
        cancelAllRequests(tag);

        req.setTag(tag);
        getRequestQueue().add(req);
        getRequestQueue().start();
    }

    /**
     * Same as the tagged form but always uses TAG, so it cancels every pending request queued
     * under the default tag.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        cancelAllRequests(TAG);

        req.setTag(TAG);
        getRequestQueue().add(req);
        getRequestQueue().start();
    }

    /**
     * Does nothing until the queue exists, so cancelling never creates a queue.
     */
    public void cancelAllRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
