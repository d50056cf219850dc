/*
 * Exposes MyMapView to React Native as RCTBDMapView and maps JavaScript props to its setters. Each
 * created view is registered for host lifecycle events. Dropping a view unregisters it before its
 * map is destroyed. The marker press event is exported as the onPressMarker prop.
 */
package com.welrivel.react.view;

import android.app.Activity;

import com.baidu.mapapi.map.MyLocationData;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.gson.Gson;

import java.util.Map;

import javax.annotation.Nullable;

public class ReactBDMapViewManager extends SimpleViewManager<MyMapView> {

    /**
     * Activity handed to every MyMapView, where it builds the Baidu MapView.
     */
    private Activity _activity;

    private static final String REACT_CLASS = "RCTBDMapView";

    public ReactBDMapViewManager(Activity activity) {
        this._activity = activity;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected MyMapView createViewInstance(ThemedReactContext reactContext) {
        MyMapView mapView = new MyMapView(reactContext, this._activity);
        // Lets the view forward resume, pause and destroy to its map and timer.
        reactContext.addLifecycleEventListener(mapView);
        return mapView;
    }

    //zoom 地图缩放
    @ReactProp(name = "zoom")
    public void setMapZoom(MyMapView mapView, Integer zoom) {
        mapView.setZoom(zoom);
    }
    //animateSpeed 缩放、移动过渡速度
    @ReactProp(name = "animateSpeed")
    public void setAnimatedSpeed(MyMapView mapView, Integer speed) {
        mapView.setAnimateSpeed(speed);
    }

    //设置定位信息数据
    @ReactProp(name = "myLocationData")
    public void setMyLocationData(MyMapView mapView, String locStr) {
        // The prop arrives as a JSON string, which Gson decodes into MyLocationData fields before
        // the map pans to it.
        MyLocationData locData = new Gson().fromJson(locStr, MyLocationData.class);
        mapView.setMyLocationData(locData);
    }
    //showMyLocation 用于设置是否显示定位图层
    @ReactProp(name = "showMyLocation")
    public void setShowMyLocation(MyMapView mapView, Boolean show) {
        mapView.setShowMyLocation(show);
    }

    //drawMarkers 绘制标记图标
    @ReactProp(name = "drawMarkers")
    public void setDrawMarkers(MyMapView mapView, String beanArray) {
        mapView.drawMarkers(beanArray);
    }

    @Override
    public void onDropViewInstance(MyMapView view) {
        super.onDropViewInstance(view);
        ((ReactContext) view.getContext()).removeLifecycleEventListener(view);
        view.cleanAndDestory();
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {

        // Maps the native event name used by ReactBDMapViewPressMarkerEvent to the JavaScript
        // onPressMarker callback.
        return MapBuilder.of(
                "topPressMarker",
                MapBuilder.of("registrationName", "onPressMarker"));
    }
}
