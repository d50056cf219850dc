package com.welrivel.chengdueye.bean;

/**
 * An option row of the mine list.
 */
public class HomeLeftMine {
    public int mipmapId;
    public String optionName;
    public int tipNum;
}
