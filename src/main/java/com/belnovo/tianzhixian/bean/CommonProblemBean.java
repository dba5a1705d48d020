/*
 * Carries the help questions: code and message report the call's result, and data lists title and
 * content pairs in the order received.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Help questions from getHelp. */
public class CommonProblemBean {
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
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
