/*
 * Describes a category's custom fields: each DataBean has a field name, a value, a placeholder, an
 * int type, an int required marker and an option list. setValue is the only setter, so filling a
 * form changes just the value of an entry.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** A category's custom fields from getCustom; the filled list is sent back as the custom param. */
public class CustomBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String field;
        private String value;
        private String placeholder;
        private int type;
        private int required;
        private List<String> option;

        public DataBean() {
        }

        /**
         * Sets only field and value, leaving placeholder and option null and type and required at
         * 0.
         */
        public DataBean(String field, String value) {
            this.field = field;
            this.value = value;
        }

        public String getField() { return field; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getPlaceholder() { return placeholder; }
        public int getType() { return type; }
        public int getRequired() { return required; }
        public List<String> getOption() { return option; }
    }
}
