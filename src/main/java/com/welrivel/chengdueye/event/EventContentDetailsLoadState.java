/*
 * Event reporting the details content's load state as one number fixed at construction.
 */
package com.welrivel.chengdueye.event;

public class EventContentDetailsLoadState {
    private int state;

    /**
     * @param state 1 loading, 2 failed, 3 loaded
     */
    public EventContentDetailsLoadState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
