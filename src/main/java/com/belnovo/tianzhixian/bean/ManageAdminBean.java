/*
 * Holds a company's administrators: code and message give the result, and each read-only DataBean
 * has a nickname, mobile and avatar URL.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** A company's administrators from getAdmin. */
public class ManageAdminBean {
    private int code;
    private String message;
    /**
     * data stays null if the response leaves it unset.
     */
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String nickname;
        private String mobile;
        private String avatar_url;

        public String getNickname() { return nickname; }
        public String getMobile() { return mobile; }
        public String getAvatar_url() { return avatar_url; }
    }
}
