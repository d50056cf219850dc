/*
 * openMap packs the shop beans into an intent extra as a serializable list, and initData reads
 * that list back into mMarkers. initViews then draws the map and one marker per bean, so it relies
 * on initData having run first. initListeners wires the marker taps. Each marker carries its list
 * position in a Bundle, so a tap finds its bean by index in mMarkers. The map view's lifecycle
 * follows the activity's resume, pause and destroy.
 */
package com.welrivel.chengdueye.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.welrivel.chengdueye.R;
import com.welrivel.chengdueye.bean.ShopMarkerBean;
import com.welrivel.chengdueye.core.BaseAppCompatActivity;
import com.welrivel.chengdueye.core.mvp.BasePresenter;
import com.welrivel.chengdueye.core.mvp.MvpView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows shops on a Baidu map: one marker per shop, centred on the first. Tapping a marker shows
 * that shop's title and address under the map.
 */
public class MapActivity extends BaseAppCompatActivity {
    /**
     * Intent extra key for the list of shop beans.
     */
    private static final String KEY = "MapActivity.markers";
    /**
     * Bundle key under which each marker stores its position in mMarkers.
     */
    private static final String INDEX = "MapActivity.index";

    private Toolbar mToolbar;
    private TextView mTextTitle;
    private TextView mTextShopInfo;
    private MapView mMapView;
    private ArrayList<ShopMarkerBean> mMarkers;

    /**
     * The varargs are copied into an ArrayList because the extra must be a Serializable list. With
     * no arguments an empty list is sent, and the map shows no markers.
     */
    public static void openMap(Context context, ShopMarkerBean... markers) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(KEY, new ArrayList<>(Arrays.asList(markers)));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns no presenter or MVP view; the map is fed only from the intent extra.
        return null;
    }

    @Override
    protected MvpView getMvpView() {
        return null;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTextTitle = (TextView) findViewById(R.id.text_title);
        // The toolbar title is blanked because the first shop's title goes into mTextTitle
        // instead.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // A missing extra yields null. It is replaced by an empty list so that initViews and the
        // click listener can loop and index without null checks.
        mMarkers = (ArrayList<ShopMarkerBean>) getIntent().getSerializableExtra(KEY);
        if (mMarkers == null) {
            mMarkers = new ArrayList<>();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTextShopInfo = (TextView) findViewById(R.id.text_shop_info);
        // The map view is made in code and put into the container.
        mMapView = new MapView(this);
        ((FrameLayout) findViewById(R.id.map_container)).addView(mMapView);
        BaiduMap map = mMapView.getMap();
        // Zooms to three levels below the map's maximum; for example, a maximum of 21 gives 18.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMaxZoomLevel() - 3f));
        for (int i = 0; i < mMarkers.size(); i++) {
            ShopMarkerBean bean = mMarkers.get(i);
            // Each marker's icon is a TextView showing the shop title, which fromView turns into a
            // bitmap.
            TextView icon = new TextView(this);
            icon.setText(bean.getTitle());
            Overlay marker = map.addOverlay(new MarkerOptions()
                    .position(new LatLng(bean.getLat(), bean.getLng()))
                    .icon(BitmapDescriptorFactory.fromView(icon)));
            // Stores index i so that the click listener can map the tapped overlay back to
            // mMarkers.get(i).
            Bundle extra = new Bundle();
            extra.putInt(INDEX, i);
            marker.setExtraInfo(extra);
        }
        if (!mMarkers.isEmpty()) {
            ShopMarkerBean first = mMarkers.get(0);
            mTextTitle.setText(first.getTitle());
            // Centres on the first shop only. With an empty list the title stays blank and the map
            // is not recentred.
            map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(first.getLat(), first.getLng())));
        }
    }

    @Override
    protected void initListeners() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        // A marker without extra info returns false, reporting the tap as not handled. A tagged
        // marker shows its shop and returns true.
        mMapView.getMap().setOnMarkerClickListener(marker -> {
            Bundle extra = marker.getExtraInfo();
            if (extra == null) {
                return false;
            }
            showShop(mMarkers.get(extra.getInt(INDEX)));
            return true;
        });
    }

    private void showShop(ShopMarkerBean bean) {
        // Shows the title and address on two lines. The info view appears at the first tap and
        // stays visible after that.
        mTextShopInfo.setText(bean.getTitle() + "\n" + bean.getAddress());
        mTextShopInfo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed after super here, but paused and destroyed before super below,
        // so it runs only inside the activity's active span.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
