package com.belnovo.tianzhixian.bean;

/** A picture in the preview list, passed as JSON in the "picList" extra. */
public class PicBean {
    private String url;
    private boolean checked;

    public String getUrl() { return url; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
