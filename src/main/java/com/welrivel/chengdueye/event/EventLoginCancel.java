/*
 * Marker event without fields; its type alone carries the meaning.
 */
package com.welrivel.chengdueye.event;

/**
 * 取消登录
 *
 */
public class EventLoginCancel {

    public EventLoginCancel() {
    }
}
