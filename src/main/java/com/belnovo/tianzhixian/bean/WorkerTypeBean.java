/*
 * Holds the categories of one type as a list of entries, each with a cid and the display name
 * cat_name.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Categories of one type from getClassify. */
public class WorkerTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String cid;
        private String cat_name;

        public String getCid() { return cid; }
        public String getCat_name() { return cat_name; }
    }
}
