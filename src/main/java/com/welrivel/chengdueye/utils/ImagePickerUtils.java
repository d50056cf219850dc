package com.welrivel.chengdueye.utils;

import com.lzy.imagepicker.ImagePicker;

public class ImagePickerUtils {

    /**
     * Resets the shared picker to plain picking (no crop), since other screens leave their own
     * settings (e.g. the avatar crop) on the singleton.
     */
    public static void initAgain(boolean showCamera, boolean multiMode, int selectLimit) {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setCrop(false);
        picker.setSaveRectangle(false);
        picker.setShowCamera(showCamera);
        picker.setMultiMode(multiMode);
        picker.setSelectLimit(selectLimit);
    }
}
