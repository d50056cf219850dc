/*
 * Wraps one codeNumber string in a single ListBean object, which is not a collection.
 */
package com.welrivel.chengdueye.bean;

public class InvitationData {
    public ListBean list;

    public static class ListBean {
        public String codeNumber;
    }
}
