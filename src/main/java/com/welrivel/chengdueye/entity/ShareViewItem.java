/*
 * One share-board entry: the icon resource and display name that ShareAdapter binds into a cell,
 * plus the share platform value the entry stands for.
 */
package com.welrivel.chengdueye.entity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareViewItem {
    private int drawableId;
    private String platform;
    private SHARE_MEDIA share_platform;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public SHARE_MEDIA getShare_platform() {
        return share_platform;
    }

    public void setShare_platform(SHARE_MEDIA share_platform) {
        this.share_platform = share_platform;
    }

    /**
     * There is no no-argument constructor, so every item is built with all three values.
     */
    public ShareViewItem(int drawableId, String platform, SHARE_MEDIA share_platform) {
        this.drawableId = drawableId;
        this.platform = platform;
        this.share_platform = share_platform;
    }
}
