/*
 * Gives JavaScript two native ways to get images: picking from the gallery with options from a JS
 * map, and taking a photo with a fixed, fully enabled editing setup. Both hand a FunctionConfig
 * and a result callback to GalleryFinal. On success, the PhotoInfo list goes to setCallbackData,
 * which works on a background thread. For each photo it makes a thumbnail, turns it upright using
 * the photo's EXIF orientation and encodes it as Base64. It then passes the array to the success
 * callback and clears the cache image directory. On failure, the library's error message goes to
 * the error callback.
 */
package com.welrivel.react.module;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welrivel.chengdueye.utils.FileUtils;
import com.welrivel.chengdueye.utils.ImageUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;

import java.io.IOException;
import java.util.List;

public class PicSelectModule extends ReactContextBaseJavaModule {

  /**
   * Name that JavaScript uses to look up this module; getName returns it.
   */
  public static final String REACT_CLASS = "RCTPicSelect";

  public PicSelectModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @ReactMethod
  public void choseImgs(ReadableMap jsConfig, Callback successCallback, Callback errorCallback) {
    // Each option falls back to a default when its key is missing: one image, and every feature
    // off. An empty map therefore gives single-image picking with no camera, edit, crop, rotate or
    // preview.
    FunctionConfig config = new FunctionConfig.Builder()
        //指定多选张数
        .setMutiSelectMaxSize(jsConfig.hasKey("mutiSelectMaxSize") ? jsConfig.getInt("mutiSelectMaxSize") : 1)
        //显示编辑功能
        .setEnableEdit(jsConfig.hasKey("enableEdit") ? jsConfig.getBoolean("enableEdit") : false)
        //显示相机拍照功能
        .setEnableCamera(jsConfig.hasKey("enableCamera") ? jsConfig.getBoolean("enableCamera") : false)
        //显示裁剪功能
        .setEnableCrop(jsConfig.hasKey("enableCrop") ? jsConfig.getBoolean("enableCrop") : false)
        //显示旋转
        .setEnableRotate(jsConfig.hasKey("enableRotate") ? jsConfig.getBoolean("enableRotate") : false)
        //设置是否裁剪成正方型
        .setCropSquare(jsConfig.hasKey("enableSquare") ? jsConfig.getBoolean("enableSquare") : false)
        //开启拖动查看大图
        .setEnablePreview(jsConfig.hasKey("enablePreview") ? jsConfig.getBoolean("enablePreview") : false)
        .build();

    // The success list and the failure message go straight to the JS callbacks; the request code
    // is not checked in either handler.
    GalleryFinal.openGalleryMuti(1000, config, new GalleryFinal.OnHanlderResultCallback() {
      @Override
      public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        setCallbackData(resultList, successCallback);
      }

      @Override
      public void onHanlderFailure(int requestCode, String errorMsg) {
        errorCallback.invoke(errorMsg);
      }
    });
  }

  @ReactMethod
  public void openCamera(Callback successCallback, Callback errorCallback) {
    // The camera path takes no JS options and turns on every editing feature, square crop
    // included.
    FunctionConfig config = new FunctionConfig.Builder()
        .setEnableEdit(true)
        .setEnableCamera(true)
        .setEnableCrop(true)
        .setEnableRotate(true)
        .setCropSquare(true)
        .setEnablePreview(true)
        .build();
    GalleryFinal.openCamera(1001, config, new GalleryFinal.OnHanlderResultCallback() {
      @Override
      public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        setCallbackData(resultList, successCallback);
      }

      @Override
      public void onHanlderFailure(int requestCode, String errorMsg) {
        errorCallback.invoke(errorMsg);
      }
    });
  }

  // 多选的时候返回的图片数据是一个base64 array字符串
  private void setCallbackData(final List<PhotoInfo> resultList, final Callback successCallback) {
    // Thumbnailing, decoding and Base64 encoding run on this new thread, so successCallback is
    // invoked from it and not from the calling thread.
    new Thread() {
      @Override
      public void run() {
        WritableArray imgsBase64Array = Arguments.createArray();
        if (resultList != null) {
          for (int i = 0; i < resultList.size(); i++) {
            try {
              String imgPath = FileUtils.getDateStrImgPath(i);
              // 判断图片方向，是否旋转图片为正
              int degree = getBitmapDegree(resultList.get(i).getPhotoPath());
              // An entry is pushed only when thumbnail creation returns true. A failed image is
              // skipped, so the array can be shorter than resultList and its indices need not
              // match.
              if (ImageUtils.createImageThumbnail(resultList.get(i)
                  .getPhotoPath(), imgPath, 800, 80)) {
                imgsBase64Array.pushString(ImageUtils
                    .bitmapToBase64(rotateBitmapByDegree(ImageUtils.getBitmapByPath(imgPath), degree)));
              }
            } catch (IOException e) {
              // An IOException for one image is logged and the loop goes on with the next one.
              e.printStackTrace();
            }
          }
          // The callback runs before the cache directory is deleted. The Base64 strings are
          // already in the array, so removing the files afterwards does not change the result.
          successCallback.invoke(imgsBase64Array);
          FileUtils.deleteFile(FileUtils.getCacheImgDir());
        } else {
          // A null result list still reports success, with an empty array.
          successCallback.invoke(imgsBase64Array);
        }
      }
    }.start();
  }

  /**
   * 获取图片的旋转角度
   *
   * @param imagePath 图片绝对路径
   * @return 图片旋转角度
   */
  private int getBitmapDegree(String imagePath) {
    // Stays 0 when the tag is missing, holds an unmapped value, or the file can't be read.
    int degree = 0;
    try {
      // 从指定路径下读取图片，并获取其EXIF信息
      ExifInterface exifInterface = new ExifInterface(imagePath);
      int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      // Only the three pure rotation values are mapped. Example: ORIENTATION_ROTATE_270 gives 270,
      // while flipped or transposed orientations give 0.
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return degree;
  }

  /**
   * 将图片纠正到正确方向
   *
   * @param degree 图片被系统旋转的角度
   * @param bm     需纠正方向的图片
   * @return 纠向后的图片
   */
  public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
    Bitmap returnBm = null;
    // 根据旋转角度，生成旋转矩阵
    Matrix matrix = new Matrix();
    matrix.postRotate(degree);
    try {
      // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
      returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    }
    if (returnBm == null) {
      returnBm = bm;
    }
    // The source is recycled only when a separate rotated bitmap was made; a caller must not use
    // bm after that.
    if (bm != returnBm) {
      bm.recycle();
    }
    return returnBm;
  }
}
