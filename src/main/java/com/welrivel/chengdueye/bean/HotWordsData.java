/*
 * Carries two string lists, data and hotWords; either one stays null if unset.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class HotWordsData {
    public List<String> data;
    public List<String> hotWords;
}
