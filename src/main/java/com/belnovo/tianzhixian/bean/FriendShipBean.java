/*
 * Holds friendship links: code and message give the result, and each DataBean pairs an image, a
 * title and a description with an addr string.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Friendship links from getLinks. */
public class FriendShipBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String image;
        private String title;
        /**
         * addr is kept as a raw string with no format check.
         */
        private String addr;
        private String description;

        public String getImage() { return image; }
        public String getTitle() { return title; }
        public String getAddr() { return addr; }
        public String getDescription() { return description; }
    }
}
