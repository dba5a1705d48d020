package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Help questions from getHelp. */
public class CommonProblemBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
