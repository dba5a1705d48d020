/*
 * Wraps the home tab's data in four lists: categories with icons, banners, companies and
 * recommended posts. Categories, banners and companies use the nested classes below, while
 * recommend reuses HomeListBean.DataBean, so those rows share the post list's shape.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** The home tab's data from /index/index/home. */
public class HomePageBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<CategoryBean> category;
        private List<BannerBean> banner;
        private List<CompanyBean> company;
        private List<HomeListBean.DataBean> recommend;

        public List<CategoryBean> getCategory() { return category; }
        public List<BannerBean> getBanner() { return banner; }
        public List<CompanyBean> getCompany() { return company; }
        public List<HomeListBean.DataBean> getRecommend() { return recommend; }

        public static class CategoryBean {
            private String id;
            private String cat_name;
            private String icon;

            public String getId() { return id; }
            public String getCat_name() { return cat_name; }
            public String getIcon() { return icon; }
        }

        public static class BannerBean {
            private String pic;
            private String company_id;

            /**
             * Sets only pic, so a banner built here has a null company_id.
             */
            public BannerBean(String pic) {
                this.pic = pic;
            }

            public String getPic() { return pic; }
            public String getCompany_id() { return company_id; }
        }

        /**
         * This nested CompanyBean is separate from the top-level CompanyBean and holds only an id
         * and a picture.
         */
        public static class CompanyBean {
            private String id;
            private String pic;

            public String getId() { return id; }
            public String getPic() { return pic; }
        }
    }
}
