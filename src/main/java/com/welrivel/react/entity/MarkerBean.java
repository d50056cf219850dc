/*
 * Serializable holder for one marker's id, author name and picture address, content, creation
 * time, and latitude and longitude. It has getters only, so its values arrive through
 * deserialization or reflection, not through setters.
 */
package com.welrivel.react.entity;

import java.io.Serializable;

public class MarkerBean implements Serializable {
    private int id;
    private String userName;
    private String userHeadUrl;
    private String creatTime;
    private String content;
    private double lat;
    private double lon;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getContent() {
        return content;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
