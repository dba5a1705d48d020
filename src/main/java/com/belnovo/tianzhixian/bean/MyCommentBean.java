/*
 * Lists the user's own comments. Each DataBean has the commenter's nickname and avatar, the
 * comment's text and time, the post it belongs to in InfoBean, and its replies as ReplyDetailBean
 * entries. InfoBean repeats most of HomeListBean.DataBean's row fields in a class of its own, with
 * the post id named info_id, so code written for HomeListBean rows cannot take it directly.
 */
package com.belnovo.tianzhixian.bean;

import java.util.List;

/** My comments with the post each belongs to, from /index/member/getComment. */
public class MyCommentBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String nickname;
        private String avatar_url;
        private String content;
        private String created_at;
        private InfoBean info;
        /**
         * Uses the same ReplyDetailBean as CommentDetailBean.replyList, so both comment views read
         * the same reply shape.
         */
        private List<ReplyDetailBean> reply;

        public String getNickname() { return nickname; }
        public String getAvatar_url() { return avatar_url; }
        public String getContent() { return content; }
        public String getCreated_at() { return created_at; }
        public InfoBean getInfo() { return info; }
        public List<ReplyDetailBean> getReply() { return reply; }

        public static class InfoBean {
            private String info_id;
            private String type;
            private String logo;
            private String item_name;
            private String name;
            private String address;
            private String distance;
            private String cat_name;
            private String subtitle;
            private String mobile;
            private String description;
            private List<String> images;
            /**
             * is_top is a raw int with no meaning fixed here.
             */
            private int is_top;

            public String getInfo_id() { return info_id; }
            public String getType() { return type; }
            public String getLogo() { return logo; }
            public String getItem_name() { return item_name; }
            public String getName() { return name; }
            public String getAddress() { return address; }
            public String getDistance() { return distance; }
            public String getCat_name() { return cat_name; }
            public String getSubtitle() { return subtitle; }
            public String getMobile() { return mobile; }
            public String getDescription() { return description; }
            public List<String> getImages() { return images; }
            public int getIs_top() { return is_top; }
        }
    }
}
