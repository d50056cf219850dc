package com.welrivel.chengdueye.bean;

/**
 * Status envelope that every answer is first read as (see GsonResponseBodyConverter).
 */
public class PassportCustomData {
    public String status;
    public String type;
    public String msg;
    public String message;
    public String url;
}
