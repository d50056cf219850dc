/*
 * Event carrying a boxed login flag. The constructor overwrites the false initializer, so a null
 * passed in is stored as is.
 */
package com.welrivel.chengdueye.event;

/**
 * 登录状态改变
 *
 */
public class EventLoginDataChanged {
    private Boolean isLogIn = false;
    public EventLoginDataChanged(Boolean isLogIn) {
        this.isLogIn = isLogIn;
    }

    public Boolean getLogIn() {
        return isLogIn;
    }

    public void setLogIn(Boolean logIn) {
        isLogIn = logIn;
    }
}
