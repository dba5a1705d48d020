/*
 * Holds the collected companies: code and message give the call's outcome, and data lists each
 * company's id, name, address, logo, description and mobile. Each entry also has a select flag,
 * the only field with a setter, which lets entries be marked after parsing.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Collected companies from getCollection. */
public class CompanyCollectBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String id;
        private String name;
        private String address;
        private String logo;
        private String description;
        private String mobile;
        /**
         * Defaults to false until setSelect changes it.
         */
        private boolean select;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getAddress() { return address; }
        public String getLogo() { return logo; }
        public String getDescription() { return description; }
        public String getMobile() { return mobile; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
