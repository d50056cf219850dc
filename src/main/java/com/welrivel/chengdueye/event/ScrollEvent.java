/*
 * Event carrying one scroll value in a public, mutable field.
 */
package com.welrivel.chengdueye.event;

public class ScrollEvent {
    public int scroll;

    public ScrollEvent(int scroll) {
        this.scroll = scroll;
    }
}
