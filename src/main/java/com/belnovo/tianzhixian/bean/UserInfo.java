/*
 * Holds the signed-in user's profile in one data object: account and contact fields behind
 * getters, and real-name and profile fields that are public.
 */
package com.belnovo.tianzhixian.bean;

/** The signed-in user from getUserInfo. */
public class UserInfo {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * These seven fields are public and have no getters, so other code reads or sets them
         * directly.
         */
        public String id_card;
        public String realname;
        public String realname_mobile;
        public String sex;
        public String industry;
        public String area;
        public String email;
        private String id;
        private String nickname;
        private String avatar_url;
        private String logo;
        private String mobile;
        private String company;
        private String service_tel;
        private String tip;
        private String err_info;
        /**
         * Both are plain ints; this class gives no meaning to their values.
         */
        private int status;
        private int identity;

        public String getId() { return id; }
        public String getNickname() { return nickname; }
        public String getAvatar_url() { return avatar_url; }
        public String getLogo() { return logo; }
        public String getMobile() { return mobile; }
        public String getCompany() { return company; }
        public String getService_tel() { return service_tel; }
        public String getTip() { return tip; }
        public String getErr_info() { return err_info; }
        public int getStatus() { return status; }
        public int getIdentity() { return identity; }
    }
}
