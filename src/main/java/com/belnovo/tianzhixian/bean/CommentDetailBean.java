/*
 * Describes one comment with its author's name and avatar, its date, text and nested replies.
 * replyList is the only field with a setter, so replies can be swapped after parsing.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** One comment with its replies. */
public class CommentDetailBean {
    private String id;
    private String userLogo;
    private String nickName;
    private String createDate;
    private String content;
    /**
     * is_del stays a raw int; this class gives its values no meaning.
     */
    private int is_del;
    private List<ReplyDetailBean> replyList;

    public String getId() { return id; }
    public String getUserLogo() { return userLogo; }
    public String getNickName() { return nickName; }
    public String getCreateDate() { return createDate; }
    public String getContent() { return content; }
    public int getIs_del() { return is_del; }
    public List<ReplyDetailBean> getReplyList() { return replyList; }
    /**
     * Replaces the reference outright rather than merging into the existing list.
     */
    public void setReplyList(List<ReplyDetailBean> replyList) { this.replyList = replyList; }
}
