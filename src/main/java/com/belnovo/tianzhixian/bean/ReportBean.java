/*
 * Carries the report reasons as a list of entries, each with an id, a display name and a select
 * flag.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Report reasons from getReportCategory. */
public class ReportBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Unlike id and name, this has a setter, so a screen can mark the picked reason after
         * parsing.
         */
        private boolean select;

        public String getId() { return id; }
        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
