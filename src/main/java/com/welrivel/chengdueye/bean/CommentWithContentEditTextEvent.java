package com.welrivel.chengdueye.bean;

/**
 * RxBus event carrying the text typed into the comment box.
 */
public class CommentWithContentEditTextEvent {
    private String s;

    public CommentWithContentEditTextEvent(String s) {
        this.s = s;
    }

    public String getS() {
        return s;
    }
}
