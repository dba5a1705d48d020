/*
 * Holds the rights hotlines as a list of title and phone-number pairs, together with the answer's
 * status code and message.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Rights hotlines from rights. */
public class RightProtectionBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;
        private String tel;

        public String getTitle() { return title; }
        public String getTel() { return tel; }
    }
}
