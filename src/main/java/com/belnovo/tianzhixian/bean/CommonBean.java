package com.belnovo.tianzhixian.bean;

/** A plain answer: code and message. */
public class CommonBean {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
