// Stand-in for the unavailable library com.github.lzyzsd:jsbridge: injects the page-side bridge script.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    // window.WebViewJavascriptBridge with the library's page API (init, registerHandler, callHandler,
    // send) and its 'WebViewJavascriptBridgeReady' event. Messages go to BridgeWebView.postMessage.
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},uid=1,handlers={};"
            + "function send(m,cb){if(cb){var id='cb_'+(uid++)+'_'+Date.now();cbs[id]=cb;m.callbackId=id;}"
            + BridgeWebView.JS_NAME + ".postMessage(JSON.stringify(m));}"
            + "var b=window.WebViewJavascriptBridge={init:function(h){b._messageHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){send({handlerName:n,data:d},cb);},"
            + "send:function(d,cb){send({data:d},cb);},"
            + "_handleMessageFromNative:function(id,d){var cb=cbs[id];if(cb){delete cbs[id];cb(d);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=b;"
            + "document.dispatchEvent(e);})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    /** True only for the library's own yy:// URLs; every other URL is left to the caller. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && url.startsWith("yy://");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.evaluateJavascript(BRIDGE_JS, null);
    }
}
