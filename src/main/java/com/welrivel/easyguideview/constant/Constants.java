/*
 * Shared int sentinels: CENTER is Integer.MAX_VALUE and INVILID_VALUE is -1.
 */
package com.welrivel.easyguideview.constant;

public class Constants {

    public static final int CENTER = Integer.MAX_VALUE;
    public static final int INVILID_VALUE = -1;
}
