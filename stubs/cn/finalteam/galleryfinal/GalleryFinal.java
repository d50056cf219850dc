// Stand-in for the unavailable library cn.finalteam:galleryfinal: opens the picker and holds its callback.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    static CoreConfig coreConfig;
    static FunctionConfig functionConfig;
    static int requestCode;
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Lets the user pick up to the config's mutiSelectMaxSize images. */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false);
    }

    /** Takes one photo with the camera app. */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true);
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback cb, boolean camera) {
        if (coreConfig == null) {
            if (cb != null) {
                cb.onHanlderFailure(code, "GalleryFinal.init has not been called");
            }
            return;
        }
        requestCode = code;
        callback = cb;
        functionConfig = config != null ? config : coreConfig.functionConfig;
        // Opens the stub's activity, which hands over to the system picker or camera instead of
        // the library's own photo grid.
        Intent intent = new Intent(coreConfig.context, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_CAMERA, camera);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.context.startActivity(intent);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
