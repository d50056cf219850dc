/*
 * Event with a public, mutable index taken from the position argument.
 */
package com.welrivel.chengdueye.event;

public class FindNovelShowEvent {

    public int index;

    public FindNovelShowEvent(int position) {
        index = position;
    }
}
