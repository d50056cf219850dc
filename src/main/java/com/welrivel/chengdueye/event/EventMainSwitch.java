/*
 * Event holding one int position, set at construction and read-only afterwards.
 */
package com.welrivel.chengdueye.event;

public class EventMainSwitch {
    private int pos;
    public EventMainSwitch(int i) {
        pos = i;
    }

    public int getPos() {
        return pos;
    }
}
