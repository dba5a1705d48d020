/*
 * Wraps a post's detail in data. It combines the post's own fields (names, description, images,
 * category, subtitle, custom fields) with a company id and logo, like fields and the post's
 * coordinates. Every field has only a getter, so the object is read-only after parsing. The custom
 * list shares CustomBean.DataBean, so its entries have the same field and value shape as the
 * editing forms.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** A post's detail from /index/index/info. */
public class DetailBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String id;
        private String company_id;
        private String logo;
        private String name;
        private String item_name;
        private String created_at;
        private String address;
        /**
         * distance is a string taken as received; nothing here computes it from longitude and
         * latitude.
         */
        private String distance;
        private String description;
        private String mobile;
        private List<String> images;
        private int is_collection;
        private int is_give_like;
        /**
         * give_like_num is a string even though is_give_like is an int, so counting likes means
         * parsing it first.
         */
        private String give_like_num;
        private String classify;
        private String position;
        private String product;
        private String subtitle;
        private List<CustomBean.DataBean> custom;
        /**
         * longitude and latitude are primitives, so an unset value reads as 0.0 rather than null.
         */
        private double longitude;
        private double latitude;

        public String getId() { return id; }
        public String getCompany_id() { return company_id; }
        public String getLogo() { return logo; }
        public String getName() { return name; }
        public String getItem_name() { return item_name; }
        public String getCreated_at() { return created_at; }
        public String getAddress() { return address; }
        public String getDistance() { return distance; }
        public String getDescription() { return description; }
        public String getMobile() { return mobile; }
        public List<String> getImages() { return images; }
        public int getIs_collection() { return is_collection; }
        public int getIs_give_like() { return is_give_like; }
        public String getGive_like_num() { return give_like_num; }
        public String getClassify() { return classify; }
        public String getPosition() { return position; }
        public String getProduct() { return product; }
        public String getSubtitle() { return subtitle; }
        public List<CustomBean.DataBean> getCustom() { return custom; }
        public double getLongitude() { return longitude; }
        public double getLatitude() { return latitude; }
    }
}
