/*
 * Shows a Baidu map inside a React Native view and cycles through user markers parsed from JSON.
 * drawMarkers places one small avatar marker per bean. showMarkerDetails then swaps the current
 * marker for a larger card overlay and pans the camera to it, and a TimerUtils callback advances
 * the shown index in a loop. Touching the map pauses the loop and releasing it resumes it, while
 * host lifecycle callbacks forward to the MapView and stop the timer. Tapping the card sends a
 * press event to JavaScript, and tapping a small marker jumps the loop to that marker.
 */
package com.welrivel.react.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.utils.CommonUtils;
import com.welrivel.chengdueye.utils.ScreenInfoUtils;
import com.welrivel.chengdueye.utils.TimerUtils;
import com.welrivel.chengdueye.widget.CircleImageView;
import com.welrivel.react.entity.MarkerBean;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

class MyMapView extends FrameLayout implements LifecycleEventListener, BaiduMap.OnMarkerClickListener {

    private Gson mGson = new Gson();
    /**
     * Pixel width of the ring around the avatar, subtracted on both sides when the avatar is
     * sized.
     */
    private int markCircleBorder;
    /**
     * Avatar layout params, set once from the first measured marker background and reused for
     * later markers, including those from later drawMarkers calls.
     */
    private FrameLayout.LayoutParams lpMark = null;

    private MapView mMapView;
    //百度地图对象
    public BaiduMap mBaiduMap;
    /**
     * Small markers in the same order as markerBeanArr, so one index addresses both; each
     * overlay's Bundle holds its MarkerBean under BundleKey.
     */
    private List<Overlay> markerList = new ArrayList<>();
    private MarkerBean[] markerBeanArr;
    /**
     * Index into markerList of the marker whose card is shown; the loop wraps it to stay within 0
     * and length minus one.
     */
    private int markerShowIndex = 0;
    /**
     * The card overlay now on the map, or null before the first card; it is removed before the
     * next card is added.
     */
    private Overlay curOverlay = null;
    /**
     * Duration passed to every animateMapStatus call for zoom and pan.
     */
    private int _animateSpeed = 300;

    //图片加载控件
    private DisplayImageOptions options;
    public static final String BundleKey = "BeanData";


    public MyMapView(ThemedReactContext reactContext, Activity activity) {
        super(reactContext);
        setBackgroundColor(Color.WHITE);

        markCircleBorder = reactContext.getResources().getDimensionPixelOffset(R.dimen.markCircleBorder);

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_header) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.default_header) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_header) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build(); // 创建配置过的DisplayImageOption对象

        mMapView = new MapView(activity);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // Starts three levels below the map's maximum, e.g. a maximum of 21 gives 18.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(mBaiduMap.getMaxZoomLevel() - 3f);
        mBaiduMap.setMapStatus(u);//地图视角缩放级别

        mBaiduMap.setOnMarkerClickListener(MyMapView.this);
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // A press or drag pauses the marker loop, and lifting or cancelling restarts it,
                // so the camera does not pan away while the user moves the map; both branches do
                // nothing until drawMarkers has set markerBeanArr.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        if (markerBeanArr != null) {
                            TimerUtils.onStop();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (markerBeanArr != null) {
                            startLoopMarker();
                        }
                        break;
                }
            }
        });

        addView(mMapView);
    }

    @Override
    public void onHostResume() {
        mMapView.onResume();
        // The timer is stopped before it is started so resuming does not leave two loops running;
        // if there are no markers, the first tick stops it again.
        TimerUtils.onStop();
        startLoopMarker();
    }

    @Override
    public void onHostPause() {
        mMapView.onPause();
        TimerUtils.onStop();
    }

    @Override
    public void onHostDestroy() {
        mMapView.onDestroy();
        TimerUtils.onStop();
    }

    /**
     * The manager unregisters this view from lifecycle events before calling this, which matters
     * because the host callbacks above dereference mMapView after it is set to null.
     */
    public void cleanAndDestory() {
        TimerUtils.onStop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    public void setZoom(int zoom) {
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoom);
        mBaiduMap.animateMapStatus(u, _animateSpeed);
    }

    public void setAnimateSpeed(int speed) {
        this._animateSpeed = speed;
    }

    public void setMyLocationData(MyLocationData locData) {
        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        // After the location layer gets the data, the camera pans to the same coordinates using
        // the current animation duration.
        LatLng latLng = new LatLng(locData.latitude, locData.longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(u, _animateSpeed);
    }
    
    public void drawMarkers(String beanArray) {
        // The stored beans are replaced even when the array is empty; the old overlays then stay,
        // but the next tick stops the loop because the length is not above one.
        markerBeanArr = mGson.fromJson(beanArray, MarkerBean[].class);
        if (markerBeanArr.length > 0) {
            // Starts from an empty map and list so that indices in markerList line up with
            // markerBeanArr from zero.
            mBaiduMap.clear();
            markerList.clear();
            //循环画出图标
            for (int i = 0; i < markerBeanArr.length; i++) {
                // Each marker inflates its own view because its icon is a snapshot of that view,
                // taken again once the avatar loads.
                View viewSimple = LayoutInflater.from(getContext()).inflate(R.layout.map_marker, null);
                final ImageView iv_markBg = (ImageView) viewSimple.findViewById(R.id.iv_markBg);
                final CircleImageView civ_markFront = (CircleImageView) viewSimple.findViewById(R.id.civ_markFront);
                //计算用户头像大小
                if (lpMark == null) {
                    CommonUtils.getViewWidthHeightSimple(iv_markBg, new CommonUtils.ViewWidthHeightListener() {
                        @Override
                        public void getWH(int w, int h) {
                            lpMark = (FrameLayout.LayoutParams) civ_markFront.getLayoutParams();
                            // The avatar is square and as wide as the background minus the border
                            // on each side, e.g. a 100 px background with a 5 px border gives 90
                            // by 90.
                            lpMark.width = w - markCircleBorder * 2;
                            lpMark.height = lpMark.width;
                            civ_markFront.setLayoutParams(lpMark);
                        }
                    });
                } else {
                    civ_markFront.setLayoutParams(lpMark);
                }
                LatLng mLatLng = new LatLng(markerBeanArr[i].getLat(), markerBeanArr[i].getLon());
                //定义Maker坐标点
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions mMarkerOptions = new MarkerOptions();
                mMarkerOptions.position(mLatLng);
                mMarkerOptions.icon(BitmapDescriptorFactory.fromView(viewSimple));
                // The bean travels with the overlay in this Bundle, so clicks and the card read it
                // back from the marker itself.
                Bundle bd = new Bundle();
                bd.putSerializable(BundleKey, markerBeanArr[i]);
                // Small markers sit at z-index 1000, below the card at 1001.
                mMarkerOptions.zIndex(1000);
                Overlay overlay = mBaiduMap.addOverlay(mMarkerOptions);
                overlay.setExtraInfo(bd);
                markerList.add(overlay);
                //显示用户头像，加载结束后刷新图标
                displayHead(markerBeanArr[i].getUserHeadUrl(), civ_markFront, (Marker) overlay, viewSimple);
            }
            // Restarts the sequence at the first marker, shows its card at once, and replaces any
            // running loop with a new one.
            markerShowIndex = 0;
            showMarkerDetails(markerShowIndex);
            TimerUtils.onStop();
            startLoopMarker();
        }
    }

    /**
     * Registers a tick with a 5000 argument; each tick shows the next marker's card and wraps to 0
     * after the last, e.g. with three markers the index goes 1, 2, 0, 1. With one marker or none,
     * the first tick stops the timer instead.
     */
    public void startLoopMarker() {
        TimerUtils.onStart(new TimerUtils.TimerListener() {
            @Override
            public void startTimer() {
                if (markerBeanArr != null && markerBeanArr.length > 1) {
                    markerShowIndex++;
                    if (markerShowIndex > markerBeanArr.length - 1) {
                        markerShowIndex = 0;
                    }
                    showMarkerDetails(markerShowIndex);
                } else {
                    TimerUtils.onStop();
                }
            }
        }, 5000);
    }

    /**
     * Shows every small marker again, removes the old card, builds a new card for the marker at
     * the index, pans to it, and hides that marker so the two do not overlap. The index must be
     * below markerList.size().
     */
    private void showMarkerDetails(int markerShowIndex) {
        //显示全部状态marker
        for (Overlay o : markerList) {
            o.setVisible(true);
        }
        //移除当前状态marker
        if (curOverlay != null) {
            curOverlay.remove();
        }
        View viewDitail = LayoutInflater.from(getContext()).inflate(R.layout.map_marker_details, null);
        LinearLayout ll_marker = (LinearLayout) viewDitail.findViewById(R.id.ll_marker);
        CircleImageView civ_markFront = (CircleImageView) viewDitail.findViewById(R.id.civ_markFront);
        TextView tv_name = (TextView) viewDitail.findViewById(R.id.tv_name);
        TextView tv_time = (TextView) viewDitail.findViewById(R.id.tv_time);
        TextView tv_txt = (TextView) viewDitail.findViewById(R.id.tv_txt);
        //重置marker信息窗大小
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_marker.getLayoutParams();
        // The card is three quarters of the stored screen width, e.g. 1080 px gives 810.
        lp.width = (int) (ScreenInfoUtils.screenWidth * 0.75);
        ll_marker.setLayoutParams(lp);
        //定义Maker坐标点
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions mMarkerOptions = new MarkerOptions();
        Bundle b = markerList.get(markerShowIndex).getExtraInfo();

        MarkerBean markerBean = (MarkerBean) b.getSerializable(BundleKey);
        tv_name.setText(markerBean.getUserName());
        tv_time.setText(markerBean.getCreatTime());
        tv_txt.setText(markerBean.getContent());

        LatLng latLng = new LatLng(markerBean.getLat(), markerBean.getLon());
        mMarkerOptions.position(latLng);
        mMarkerOptions.icon(BitmapDescriptorFactory.fromView(viewDitail));
        mMarkerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        mMarkerOptions.zIndex(1001);
        curOverlay = mBaiduMap.addOverlay(mMarkerOptions);
        // The card reuses the small marker's Bundle, which lets onMarkerClick read the bean from
        // the card.
        curOverlay.setExtraInfo(b);
        //显示用户头像，加载结束后刷新图标
        displayHead(markerBean.getUserHeadUrl(), civ_markFront, (Marker) curOverlay, viewDitail);
        //聚焦到定位中心
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(u, _animateSpeed);
        //隐藏对应位置的状态marker
        markerList.get(markerShowIndex).setVisible(false);
    }

    /**
     * A marker's icon is a snapshot of its view, so it is taken again once the head image has
     * loaded or failed.
     */
    private void displayHead(String url, ImageView head, final Marker marker, final View markerView) {
        ImageLoader.getInstance().displayImage(url, head, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A tap on the card, matched by identity against curOverlay, sends a topPressMarker event
        // carrying its bean through the UI manager's dispatcher.
        if (marker == curOverlay) {
            MarkerBean markerBean = (MarkerBean) curOverlay.getExtraInfo().getSerializable(BundleKey);
            ReactContext reactContext = (ReactContext) getContext();
            EventDispatcher eventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
            eventDispatcher.dispatchEvent(new ReactBDMapViewPressMarkerEvent(getId(), SystemClock.uptimeMillis(), markerBean));
        } else if (markerList.contains(marker)) {
            TimerUtils.onStop();
            markerShowIndex = markerList.indexOf(marker);
            showMarkerDetails(markerShowIndex);
            startLoopMarker();
        }
        return false;
    }

    public void setShowMyLocation(Boolean show) {
        mBaiduMap.setMyLocationEnabled(show);
    }
}
