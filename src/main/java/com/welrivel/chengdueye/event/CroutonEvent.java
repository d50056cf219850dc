/*
 * Event holding a single count, tipNum, fixed at construction.
 */
package com.welrivel.chengdueye.event;

public class CroutonEvent {
    private int tipNum = 0;

    public CroutonEvent(int tipNum) {
        this.tipNum = tipNum;
    }

    public int getTipNum() {
        return tipNum;
    }
}
