package com.welrivel.chengdueye.core.converter;

/**
 * A business error from the server: the envelope's status and the message to show.
 * otherMsg carries the envelope's url, if any.
 */
public class ResultException extends RuntimeException {
    private final String status;
    private String otherMsg;

    public ResultException(String status, String msg) {
        super(msg);
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getOtherMsg() {
        return otherMsg;
    }

    public void setOtherMsg(String otherMsg) {
        this.otherMsg = otherMsg;
    }
}
