/*
 * Event with an open flag. Constructing one with true also records the "nav_avatar" statistics
 * event at creation time.
 */
package com.welrivel.chengdueye.event;

import com.welrivel.chengdueye.utils.UMengStatUtils;

public class EventOpenDrawer {
    private boolean isOpen;
    public EventOpenDrawer(boolean i) {
        isOpen = i;
        if (isOpen) {
            UMengStatUtils.onEvent("nav_avatar");
        }
    }

    public boolean isOpen() {
        return isOpen;
    }
}
