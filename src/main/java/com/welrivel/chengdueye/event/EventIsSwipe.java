/*
 * Event holding a swipe flag and a type. The static fields home (1) and bbs (2) are the type
 * values defined here.
 */
package com.welrivel.chengdueye.event;

public class EventIsSwipe {
    private boolean isSwipe;
    private int Type;
    public static int home = 1;
    public static int bbs = 2;

    public EventIsSwipe(boolean isSwipe, int Type) {
        this.isSwipe = isSwipe;
        this.Type = Type;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isSwipe() {
        return isSwipe;
    }

    public void setSwipe(boolean swipe) {
        isSwipe = swipe;
    }
}
