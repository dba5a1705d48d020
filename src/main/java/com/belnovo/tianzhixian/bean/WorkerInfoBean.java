/*
 * Holds one labour post as sent for editing: text fields, a list of image strings, pinning details
 * and a list of custom fields that reuse CustomBean.DataBean.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** A labour post being edited, from getLaborInfo. */
public class WorkerInfoBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String item_name;
        private String mobile;
        private String city;
        private String cid;
        private String classify;
        private String subtitle;
        private String description;
        private List<String> images;
        /**
         * is_top is an int, while top_day and day_id are strings, so a pinning check compares a
         * number and the day is read as text.
         */
        private int is_top;
        private String top_day;
        private String day_id;
        private String address;
        /**
         * Held as one string; the map screens in this app pass points as "longitude,latitude".
         */
        private String point;
        /**
         * Reuses the entry type of CustomBean, so a change there also changes how this list is
         * parsed.
         */
        private List<CustomBean.DataBean> custom;

        public String getItem_name() { return item_name; }
        public String getMobile() { return mobile; }
        public String getCity() { return city; }
        public String getCid() { return cid; }
        public String getClassify() { return classify; }
        public String getSubtitle() { return subtitle; }
        public String getDescription() { return description; }
        public List<String> getImages() { return images; }
        public int getIs_top() { return is_top; }
        public String getTop_day() { return top_day; }
        public String getDay_id() { return day_id; }
        public String getAddress() { return address; }
        public String getPoint() { return point; }
        public List<CustomBean.DataBean> getCustom() { return custom; }
    }
}
