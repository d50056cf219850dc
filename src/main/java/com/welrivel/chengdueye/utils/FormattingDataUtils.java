package com.welrivel.chengdueye.utils;

import com.google.gson.JsonParseException;
import com.welrivel.chengdueye.app.MyApplication;

public class FormattingDataUtils {

    /**
     * Parses a JSON string array sent by a page, e.g. ["a.jpg","b.jpg"]. Null when the text is
     * no such array or the array is empty.
     */
    public static String[] stringToStringArray(String data) {
        try {
            String[] array = MyApplication.gson.fromJson(data, String[].class);
            return array == null || array.length == 0 ? null : array;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
