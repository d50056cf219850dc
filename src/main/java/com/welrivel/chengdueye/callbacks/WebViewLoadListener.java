/*
 * A single callback with no arguments that signals a web view load has finished.
 */
package com.welrivel.chengdueye.callbacks;

public interface WebViewLoadListener {

    void onLoadFinished();
}
