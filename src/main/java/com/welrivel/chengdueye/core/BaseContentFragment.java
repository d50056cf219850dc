/*
 * Lazily loaded fragment base that only declares the content actions subclasses must implement:
 * like, image comment, share, comment editing, sending and reload.
 */
package com.welrivel.chengdueye.core;

abstract public class BaseContentFragment extends BaseLazyFragment {

    abstract public void like();
    abstract public void commentImage();
    abstract public void share();
    abstract public void commentEditClick();
    abstract public void sendComment(String content);
    abstract public void reLoad();

}
