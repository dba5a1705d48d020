/*
 * Lists the pinning choices, each with day_id, day and price, all held as strings, so any
 * arithmetic on the price needs parsing first.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Pinning durations and prices from getTopBundles. */
public class TopBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String day_id;
        private String day;
        private String price;

        public String getDay_id() { return day_id; }
        public String getDay() { return day; }
        public String getPrice() { return price; }
    }
}
