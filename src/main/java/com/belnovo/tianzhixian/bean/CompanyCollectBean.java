package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Collected companies from getCollection. */
public class CompanyCollectBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        private String address;
        private String logo;
        private String description;
        private boolean select;

        public String getName() { return name; }
        public String getAddress() { return address; }
        public String getLogo() { return logo; }
        public String getDescription() { return description; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
