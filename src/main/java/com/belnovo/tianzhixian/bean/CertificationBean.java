/*
 * Holds the response for a certification or its draft. The outer object wraps a single DataBean,
 * which carries contact details, time fields, document fields and two image lists. Every field is
 * private with only a getter, so values arrive solely through parsing the response, and nothing
 * here validates or converts them.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** A saved certification or draft (getCertification, getCertificationDraft). */
public class CertificationBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * status is a raw int; this class gives its values no meaning.
         */
        private int status;
        private String name;
        private String shortName;
        private String realname;
        private String mobile;
        private String email;
        private String city;
        private String address;
        private String description;
        /**
         * The time fields stay strings exactly as received; nothing here parses them into dates.
         */
        private String start_time;
        private String end_time;
        private String logo;
        private String entrust;
        private String business_license;
        private String idcard;
        private String expires_time;
        private String front_img;
        private String back_img;
        private String hand_img;
        /**
         * images and other_images keep Java's default null when the response leaves them unset, so
         * callers must check before iterating.
         */
        private List<String> images;
        private List<String> other_images;

        public int getStatus() { return status; }
        public String getName() { return name; }
        public String getShortName() { return shortName; }
        public String getRealname() { return realname; }
        public String getMobile() { return mobile; }
        public String getEmail() { return email; }
        public String getCity() { return city; }
        public String getAddress() { return address; }
        public String getDescription() { return description; }
        public String getStart_time() { return start_time; }
        public String getEnd_time() { return end_time; }
        public String getLogo() { return logo; }
        public String getEntrust() { return entrust; }
        public String getBusiness_license() { return business_license; }
        public String getIdcard() { return idcard; }
        public String getExpires_time() { return expires_time; }
        public String getFront_img() { return front_img; }
        public String getBack_img() { return back_img; }
        public String getHand_img() { return hand_img; }
        public List<String> getImages() { return images; }
        public List<String> getOther_images() { return other_images; }
    }
}
