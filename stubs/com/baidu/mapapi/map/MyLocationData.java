// Stand-in for the unavailable Baidu Map SDK (com.baidu.mapapi): the "my location" layer data; the app
// fills it from JSON with Gson, so the field names are the library's.
package com.baidu.mapapi.map;

public class MyLocationData {

    public double latitude;
    public double longitude;
    public float speed;
    public float direction;
    public float accuracy;
    public int satellitesNum;
}
