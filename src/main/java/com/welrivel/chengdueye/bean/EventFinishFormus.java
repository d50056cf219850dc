package com.welrivel.chengdueye.bean;

/**
 * RxBus event: the board chooser is done.
 */
public class EventFinishFormus {
}
