package com.welrivel.chengdueye.widget.guide;

/**
 * Owner of the guide preferences: GuideFind_1 and GuideFind_2 use this class's name as the
 * SharedPreferences file name and as the prefix of their "already seen" keys, so both steps share
 * one file.
 */
public final class GuideGenerator {

    private GuideGenerator() {
    }
}
