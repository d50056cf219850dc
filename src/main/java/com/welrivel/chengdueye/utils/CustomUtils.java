package com.welrivel.chengdueye.utils;

public class CustomUtils {

    /**
     * The text of a jiwai post: the server sends it URL-encoded (as the detail screen decodes it
     * with ParamUtils.decode). A post without text gives "".
     */
    public static String getMessage(String message) {
        return message == null ? "" : ParamUtils.decode(message);
    }
}
