package com.belnovo.tianzhixian.bean;

import java.util.List;

/** An industry label with its sub-labels, from lables_list. */
public class LablesBean {
    public String title;
    public List<LablesBean> children;
    public boolean checked;
}
