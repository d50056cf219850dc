// Stand-in for the unavailable Baidu Map SDK (com.baidu.mapapi): a plain view that draws no map tiles;
// it holds a BaiduMap and passes touches to the map's touch listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {

    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMap.touchListener != null) {
            mMap.touchListener.onTouch(event);
        }
        return true;
    }
}
