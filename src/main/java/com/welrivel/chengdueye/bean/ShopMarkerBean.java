/*
 * A map place whose title, address and coordinates are set once in the constructor; it is
 * Serializable, so it can be put in an Intent.
 */
package com.welrivel.chengdueye.bean;

import java.io.Serializable;

/**
 * A place to show on the map.
 */
public class ShopMarkerBean implements Serializable {
    private String title;
    private String address;
    /**
     * The coordinates are doubles, while YummyStoreInfoData's AddressBean keeps them as strings
     * that must be parsed to build one.
     */
    private double lat;
    private double lng;

    public ShopMarkerBean(String title, String address, double lat, double lng) {
        this.title = title;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
