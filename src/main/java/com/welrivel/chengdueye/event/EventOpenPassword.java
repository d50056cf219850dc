/*
 * Event pairing a number with a code, both set once by the constructor and read through getters.
 */
package com.welrivel.chengdueye.event;

public class EventOpenPassword {
    private String number;
    private String code;

    public EventOpenPassword(String number, String code) {
        this.number = number;
        this.code = code;
    }

    public String getNumber() {
        return number;
    }

    public String getCode() {
        return code;
    }
}
