/*
 * Carries the bean of a tapped marker card from MyMapView to JavaScript as a topPressMarker event.
 * dispatch sends the view tag, the event name and a map built from the bean.
 */
package com.welrivel.react.view;

import com.welrivel.react.entity.MarkerBean;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

class ReactBDMapViewPressMarkerEvent extends Event<ReactBDMapViewPressMarkerEvent> {
    private final static String EVENT_NAME = "topPressMarker";

    private MarkerBean _data;

    public ReactBDMapViewPressMarkerEvent(int viewId, long timestampMs, MarkerBean data) {
        super(viewId, timestampMs);
        this._data = data;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    /**
     * Returns false so that each press is delivered on its own rather than merged with others.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    /**
     * Builds {markerData: {latitude, longitude, username, avatar, pid}} from the bean, where
     * avatar is the head image URL and pid is the bean's id.
     */
    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        WritableMap markData = Arguments.createMap();
        markData.putDouble("latitude", this._data.getLat());
        markData.putDouble("longitude", this._data.getLon());
        markData.putString("username", this._data.getUserName());
        markData.putString("avatar", this._data.getUserHeadUrl());
        markData.putInt("pid", this._data.getId());
        eventData.putMap("markerData", markData);
        return eventData;
    }
}
