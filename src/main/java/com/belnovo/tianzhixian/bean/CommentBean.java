/*
 * Wraps one page of comments: data holds that page's CommentDetailBean entries plus the total
 * count.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** A page of comments from getComment. */
public class CommentBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<CommentDetailBean> list;
        /**
         * total is a string, so numeric use needs parsing first.
         */
        private String total;

        public List<CommentDetailBean> getList() { return list; }
        public String getTotal() { return total; }
    }
}
