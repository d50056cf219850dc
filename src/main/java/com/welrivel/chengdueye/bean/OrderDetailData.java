/*
 * Holds one order's details: its number, goods, prices, phone, status text, pay fields and a list
 * of code numbers. pay_status is an int, while statusStr and pay_type are strings.
 */
package com.welrivel.chengdueye.bean;

import java.util.List;

public class OrderDetailData {
    public OrderInfoBean orderInfo;

    public static class OrderInfoBean {
        public String order_sn;
        public String title;
        public String brandsName;
        public List<String> photos;
        public String goods_number;
        public String goods_price;
        public String price;
        public String tel;
        public String statusStr;
        public int pay_status;
        public String pay_type;
        public String add_time;
        public List<String> codeNumber;
    }
}
