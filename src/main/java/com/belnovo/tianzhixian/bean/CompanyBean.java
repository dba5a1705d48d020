/*
 * Wraps a single company's page in data: an id, logo, name, address, description, a list of image
 * entries and two integer flags.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** A company's page from /index/index/company. */
public class CompanyBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * company_id is kept as a string, not a number.
         */
        private String company_id;
        private String logo;
        private String name;
        private String address;
        private String description;
        private List<String> images;
        /**
         * is_collection and identity are raw ints; no constants or checks for their values exist
         * here, so callers compare them directly.
         */
        private int is_collection;
        private int identity;

        public String getCompany_id() { return company_id; }
        public String getLogo() { return logo; }
        public String getName() { return name; }
        public String getAddress() { return address; }
        public String getDescription() { return description; }
        public List<String> getImages() { return images; }
        public int getIs_collection() { return is_collection; }
        public int getIdentity() { return identity; }
    }
}
