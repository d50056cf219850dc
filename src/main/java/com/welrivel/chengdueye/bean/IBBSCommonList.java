package com.welrivel.chengdueye.bean;

import java.util.List;

/**
 * A row of the forum thread lists, as the Bbs*ItemDelagate rows show it.
 */
public interface IBBSCommonList {

    boolean isAD();

    List<String> getImages();

    String getName();

    String getNickname();

    String getTagStr();

    String getTimestamp();

    String getTitle();

    String getViewTimes();
}
