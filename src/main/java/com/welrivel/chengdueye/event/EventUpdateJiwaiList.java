package com.welrivel.chengdueye.event;

/**
 * Marker event without fields; its type alone carries the meaning.
 */
public class EventUpdateJiwaiList {
    public EventUpdateJiwaiList() {
    }
}
