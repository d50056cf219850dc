package com.welrivel.chengdueye.event;

/**
 * Event holding one int position; the constructor always overwrites the 0 initializer.
 */
public class JiwaiLocationEvent {

    private int pos = 0;

    public JiwaiLocationEvent(int x) {
        this.pos = x;
    }

    public int getPos() {
        return pos;
    }
}
