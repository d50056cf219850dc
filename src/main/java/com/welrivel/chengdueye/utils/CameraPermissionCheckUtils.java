package com.welrivel.chengdueye.utils;

import android.hardware.Camera;
import android.os.Build;

public class CameraPermissionCheckUtils {

    /**
     * From Android 6 the runtime permission request decides, so this only reports false when the
     * camera was already refused before that: below Android 6 opening the camera fails then.
     */
    public static boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        Camera camera = null;
        try {
            camera = Camera.open();
            // Some systems only refuse when the parameters are read.
            camera.getParameters();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
