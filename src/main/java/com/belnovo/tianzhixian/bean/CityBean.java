/*
 * Wraps the list of cities; each entry pairs a city name with a local select flag.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** Cities from getCity. */
public class CityBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String city;
        /**
         * select is the only mutable field; setSelect marks an entry, and it starts false.
         */
        private boolean select;

        public String getCity() { return city; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
