package com.belnovo.tianzhixian.bean;

/** One viewed post, kept in the "history" preference as JSON. */
public class HistoryBean {
    private String id;
    private String type;

    public HistoryBean(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() { return id; }
    public String getType() { return type; }
}
