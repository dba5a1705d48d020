package com.belnovo.tianzhixian.bean;

/** An uploaded or downloadable file's URL (postUpload, downImg). */
public class HeadBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String url;

        public String getUrl() { return url; }
    }
}
