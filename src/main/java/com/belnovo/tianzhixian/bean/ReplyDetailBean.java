package com.belnovo.tianzhixian.bean;

/** One reply to a comment (reply_type 1: to the comment, 2: to another reply). */
public class ReplyDetailBean {
    private String reply_id;
    private int reply_type;
    private String from_nickname;
    private String to_nickname;
    private String content;

    public String getReply_id() { return reply_id; }
    public int getReply_type() { return reply_type; }
    public String getFrom_nickname() { return from_nickname; }
    public String getTo_nickname() { return to_nickname; }
    public String getContent() { return content; }
}
