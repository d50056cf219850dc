/*
 * Name check answer: exists tells whether the name is already taken.
 */
package com.welrivel.chengdueye.bean;

public class CheckUserNameData {
    public boolean exists;
}
