/*
 * App-wide configuration constants: the server host, cache directory names, the default map zoom,
 * photo compression size and quality, and the folder for downloaded updates.
 */
package com.welrivel.chengdueye.utils;

public class ConfigUtils {

    public final static String HOST_URL = "...";

    public final static String CacheFilePath = "com.welrivel.chengdueye";            //缓存文件
    public final static String CacheImgPath = "cacheImg";                       //图片缓存文件
    public final static String CacheImgLoaderPath = "cacheImgLoader";           //图片缓存文件
    public final static float mapZoom = 14.0f;                                  //默认地图缩放程度
    public final static int square_size = 800;                                  //压缩正方形照片的宽高
    public final static int quality = 80;                                  //压缩质量
    public final static String UpdatePath = "APKUpdate";                        //APK自动更新路径
}
