// Stand-in for the unavailable Baidu Map SDK (com.baidu.mapapi): an item on a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {

    private final BaiduMap map;
    private Bundle extraInfo;
    private boolean visible = true;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.overlays.remove(this);
    }
}
