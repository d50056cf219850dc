/*
 * A settings row with a title and a subtitle; both have setters, so rows can be filled in code.
 */
package com.welrivel.chengdueye.bean;

public class YummySettingBean {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
