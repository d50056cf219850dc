/*
 * Code check answer: correct tells whether the submitted code matched.
 */
package com.welrivel.chengdueye.bean;

public class CodeInfo {
    public boolean correct;
}
