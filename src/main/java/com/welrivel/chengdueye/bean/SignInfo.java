/*
 * Pairs an integer count, num, with a message string, both as public fields with no logic.
 */
package com.welrivel.chengdueye.bean;

public class SignInfo {
    public int num;
    public String msg;

}
