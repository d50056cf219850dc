/*
 * An empty type with no fields or methods, so it carries no data.
 */
package com.welrivel.chengdueye.bean;

public class MessageListBean {
}
