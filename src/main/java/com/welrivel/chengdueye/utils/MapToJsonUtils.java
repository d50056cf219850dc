package com.welrivel.chengdueye.utils;

import org.json.JSONObject;

import java.util.Map;

public class MapToJsonUtils {

    /** The map as a JSON object; its toString() is the JSON text. */
    public static JSONObject fromMap(Map<String, String> map) {
        return new JSONObject(map);
    }
}
