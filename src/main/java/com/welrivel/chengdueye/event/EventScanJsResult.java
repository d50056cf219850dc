/*
 * Immutable event pairing a JsNativeAPIResult.ScanResult with the isOnCallBack flag. Both are
 * fixed in the constructor and exposed only through getters.
 */
package com.welrivel.chengdueye.event;

import com.welrivel.chengdueye.widget.WebView.bean.JsNativeAPIResult;

public class EventScanJsResult {
    private boolean isOnCallBack;
    private JsNativeAPIResult.ScanResult result;

    public EventScanJsResult(boolean isOnCallBack, JsNativeAPIResult.ScanResult result) {
        this.isOnCallBack = isOnCallBack;
        this.result = result;
    }

    public boolean isOnCallBack() {
        return isOnCallBack;
    }

    public JsNativeAPIResult.ScanResult getResult() {
        return result;
    }
}
