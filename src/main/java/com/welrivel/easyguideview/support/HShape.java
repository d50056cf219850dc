package com.welrivel.easyguideview.support;

/**
 * Annotation type whose only members are three implicitly static int shape codes.
 */
public @interface HShape {
    // 可以接受的类型
    int CIRCLE = 0;
    int RECTANGLE = 1;
    int OVAL = 2;
}
