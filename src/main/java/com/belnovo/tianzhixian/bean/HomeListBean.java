/*
 * Holds a list of posts along with the call's code and message. Each DataBean is one row carrying
 * its type, contact, logo, names, address, category name, subtitle, distance, creation time,
 * description and images. HomePageBean reuses the same DataBean class for its recommend rows, so
 * changing it affects both.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** A list of posts (lists, released, getPublish; also the home recommend rows). */
public class HomeListBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        /**
         * type is a raw string; its values are not defined in this class.
         */
        private String type;
        private String mobile;
        private String logo;
        private String item_name;
        private String name;
        private String address;
        private String cat_name;
        private String subtitle;
        private String distance;
        private String created_at;
        private String description;
        private List<String> images;
        /**
         * is_top and identity are raw ints compared by callers; no meaning is fixed here.
         */
        private int is_top;
        private int identity;
        /**
         * select is the only field with a setter, so entries can be marked after parsing; it
         * starts false.
         */
        private boolean select;

        public String getId() { return id; }
        public String getType() { return type; }
        public String getMobile() { return mobile; }
        public String getLogo() { return logo; }
        public String getItem_name() { return item_name; }
        public String getName() { return name; }
        public String getAddress() { return address; }
        public String getCat_name() { return cat_name; }
        public String getSubtitle() { return subtitle; }
        public String getDistance() { return distance; }
        public String getCreated_at() { return created_at; }
        public String getDescription() { return description; }
        public List<String> getImages() { return images; }
        public int getIs_top() { return is_top; }
        public int getIdentity() { return identity; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
