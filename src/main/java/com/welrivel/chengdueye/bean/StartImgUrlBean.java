package com.welrivel.chengdueye.bean;

/**
 * The splash image and its link, kept with Reservoir.
 */
public class StartImgUrlBean {
    private String imageUrl;
    private String url;

    public StartImgUrlBean(String imageUrl, String url) {
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
