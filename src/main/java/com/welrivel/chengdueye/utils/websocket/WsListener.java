/*
 * Callbacks WsMgr uses to report an opened connection, text messages and errors.
 */
package com.welrivel.chengdueye.utils.websocket;

public interface WsListener {

    void onOpen();


    void onMessage(String text);

    void onError(String error);
}
