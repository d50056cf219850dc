// Stand-in for the unavailable library com.github.lzyzsd:jsbridge: the reply channel to the page's callback.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
