/*
 * Immutable order data with the fields of a YummyNeedRemarkList row except isComment, so a row can
 * be copied into it field by field before it goes into an Intent.
 */
package com.welrivel.chengdueye.bean;

import java.io.Serializable;

/**
 * A dining order to review, handed to the review screen in an Intent.
 */
public class WaitRemarkStore implements Serializable {
    private String oid;
    private String storename;
    /**
     * index_img is stored but has no getter, so the receiving screen cannot read it.
     */
    private String index_img;
    private String img_url;
    private String totalmoney;
    private String realmoney;
    private String add_time;

    /**
     * Takes seven strings in a fixed order; swapping two of them, such as totalmoney and
     * realmoney, still compiles.
     */
    public WaitRemarkStore(String oid, String storename, String index_img, String img_url, String totalmoney,
                           String realmoney, String add_time) {
        this.oid = oid;
        this.storename = storename;
        this.index_img = index_img;
        this.img_url = img_url;
        this.totalmoney = totalmoney;
        this.realmoney = realmoney;
        this.add_time = add_time;
    }

    public String getOid() {
        return oid;
    }

    public String getStorename() {
        return storename;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public String getRealmoney() {
        return realmoney;
    }

    public String getAdd_time() {
        return add_time;
    }
}
