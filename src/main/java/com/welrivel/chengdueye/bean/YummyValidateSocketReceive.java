/*
 * A message with a type string and a data object whose only field is orderid.
 */
package com.welrivel.chengdueye.bean;

public class YummyValidateSocketReceive {

	public String type;
	public OrderId data;

	public class OrderId {
		public String orderid;
	}
}
