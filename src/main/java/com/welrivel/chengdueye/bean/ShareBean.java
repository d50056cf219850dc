/*
 * Share content handed to UMShare through BaseAppCompatActivity.openShare and openShareByPlatform;
 * it is Serializable, so it can travel in an Intent or Bundle.
 */
package com.welrivel.chengdueye.bean;

import java.io.Serializable;

/**
 * What a share shows: title, text, link, image and the link to copy.
 */
public class ShareBean implements Serializable {
    private String title;
    private String text;
    private String url;
    private String imgUrl;
    private String copyUrl;

    /**
     * Arguments go in the order title, text, url, imgUrl, copyUrl; url and copyUrl are separate,
     * so the copied link may differ from the shared one.
     */
    public ShareBean(String title, String text, String url, String imgUrl, String copyUrl) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imgUrl = imgUrl;
        this.copyUrl = copyUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title is the only field with a setter; every other field is fixed at construction.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCopyUrl() {
        return copyUrl;
    }
}
