/*
 * Wraps an order to pay. data has start and expiry times and two payment payloads: an alipay
 * string and a wxpay object with a nonce, partner id, prepay id, timestamp and sign. Every value
 * is a string as received, with only getters.
 */
package com.belnovo.tianzhixian.bean;

/** An order to pay (recommend, and postLabor / postJobs / postMarket when pinned). */
public class RecommendPayBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String start_time;
        private String expire_time;
        /**
         * alipay stays a single string; nothing here splits or checks it.
         */
        private String alipay;
        private WxpayBean wxpay;

        public String getStart_time() { return start_time; }
        public String getExpire_time() { return expire_time; }
        public String getAlipay() { return alipay; }
        public WxpayBean getWxpay() { return wxpay; }

        public static class WxpayBean {
            private String noncestr;
            private String partnerid;
            private String prepayid;
            private String timestamp;
            private String sign;

            public String getNoncestr() { return noncestr; }
            public String getPartnerid() { return partnerid; }
            public String getPrepayid() { return prepayid; }
            public String getTimestamp() { return timestamp; }
            public String getSign() { return sign; }
        }
    }
}
