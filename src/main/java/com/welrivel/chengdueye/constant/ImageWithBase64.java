package com.welrivel.chengdueye.constant;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The snowflake images of SnowController: base64 PNG data, without the "data:" prefix
 * (8x8 flakes in white, pale blue and pale gold).
 */
public class ImageWithBase64 {

    private static final String[] FLAKES = {
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAE0lEQVR42mP4////M3yYYWQoAABU6PjBaErZKgAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAE0lEQVR42mO48+b/M3yYYWQoAABO/+tBYb+FpAAAAABJRU5ErkJggg==",
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAE0lEQVR42mP4/2bBM3yYYWQoAACrh9xBX5z8EQAAAABJRU5ErkJggg=="
    };

    public ArrayList<String> get() {
        return new ArrayList<>(Arrays.asList(FLAKES));
    }
}
