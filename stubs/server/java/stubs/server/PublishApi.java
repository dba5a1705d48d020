package stubs.server;

import stubs.server.Model.Order;
import stubs.server.Model.Post;

import java.util.*;

import static stubs.server.ApiServer.*;

/**
 * Uploads, publishing (postLabor / postJobs / postMarket, with "id" to edit), the edit forms' data,
 * my posts, deletes, pinning and recommendation orders of the API stand-in. Payment can't be
 * confirmed here, so every order stays unpaid; asking again for an unpaid order with the same
 * content answers 210 (pay the order already given).
 */
final class PublishApi {
    private PublishApi() {
    }

    private static final String[] PUBLISH = {"postLabor", "postJobs", "postMarket"};
    private static final String[] INFO = {"getLaborInfo", "getJobsInfo", "getMarketInfo"};

    static void register(ApiServer server) {
        Model db = server.db;
        server.on("/index/member/postUpload", true, q -> {
            if (q.files.isEmpty()) return err(400, "请选择图片");
            return ok(map("url", q.files.values().iterator().next()));
        });
        server.on("/index/index/getClassify", false, q -> ok(PostApi.categories(server, q.param("type"))));
        server.on("/index/member/getCustom", true, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : server.<Map<String, List<Map<String, Object>>>>ref("custom").getOrDefault(q.param("type"), new ArrayList<>())) {
                Map<String, Object> c = new LinkedHashMap<>(f);
                c.put("value", "");
                list.add(c);
            }
            return ok(list);
        });
        server.on("/index/index/getTopBundles", false, q -> ok(server.ref("top_bundles")));
        server.on("/index/member/getPrice", true, q -> ok(map("price", server.ref("recommend_price"))));
        for (int i = 0; i < 3; i++) {
            int type = i + 1;
            server.on("/index/member/" + PUBLISH[i], true, q -> publish(server, q, type));
            server.on("/index/member/" + INFO[i], true, q -> {
                Post p = db.posts.get(q.intParam("id", -1));
                if (p == null || p.type != type || p.userId != q.user.id) return err(404, "信息不存在");
                String cat = PostApi.catName(server, p);
                Map<String, Object> bundle = bundle(server, p.dayId);
                return ok(map("id", p.id + "", "item_name", p.itemName, "mobile", p.mobile, "city", p.city, "cid", p.cid,
                        "classify", cat, "position", cat, "product", cat, "subtitle", p.subtitle, "description", p.description,
                        "images", p.images, "is_top", p.topAsked ? 1 : 0, "top_day", bundle == null ? "" : bundle.get("day"),
                        "day_id", p.dayId, "address", p.address, "point", p.point, "custom", p.custom));
            });
        }
        server.on("/index/member/getPublish", true, q -> {
            q.user.seenPublish = db.next();
            List<Post> list = new ArrayList<>();
            for (Post p : PostApi.newest(db)) if (p.userId == q.user.id && (p.type + "").equals(q.param("type"))) list.add(p);
            return page(q, PostApi.rows(server, list, q.param("point")));
        });
        server.on("/index/member/delInfo", true, q -> {
            int n = 0;
            for (String id : q.param("ids").split(",")) {
                Post p = id.trim().isEmpty() ? null : db.posts.get(Integer.parseInt(id.trim()));
                if (p == null || p.userId != q.user.id) continue;
                db.posts.remove(p.id);
                db.comments.values().removeIf(c -> c.postId == p.id);
                n++;
            }
            return n == 0 ? err(404, "信息不存在") : okMsg("删除成功");
        });
        server.on("/index/member/recommend", true, q -> {
            if (Model.status(q.user) != 2) return err(400, "请先企业认证");
            List<String> cities = split(q.param("city")), types = split(q.param("type"));
            int days = q.intParam("day", 0);
            if (cities.isEmpty() || types.isEmpty() || days < 1) return err(400, "请选择城市、类型和天数");
            double amount = ((Number) server.ref("recommend_price")).doubleValue() * cities.size() * types.size() * days;
            long now = System.currentTimeMillis();
            return order(server, q.user.id, "rec:" + q.user.id + ":" + q.params, amount, "推荐位",
                    map("start_time", day(now), "expire_time", day(now + days * 86400000L)));
        });
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) list.add(x.trim());
        return list;
    }

    private static Map<String, Object> bundle(ApiServer server, String dayId) {
        for (Map<String, Object> b : server.<List<Map<String, Object>>>ref("top_bundles")) if (b.get("day_id").equals(dayId)) return b;
        return null;
    }

    private static Map<String, Object> publish(ApiServer server, Req q, int type) {
        Model db = server.db;
        if (q.user.idCard.isEmpty()) return err(400, "请先实名认证");
        Post p;
        if (!q.param("id").isEmpty()) {
            p = db.posts.get(q.intParam("id", -1));
            if (p == null || p.type != type || p.userId != q.user.id) return err(404, "信息不存在");
        } else {
            p = new Post();
        }
        boolean catOk = false;
        for (Map<String, Object> c : PostApi.categories(server, type + "")) catOk |= c.get("cid").equals(q.param("cid"));
        if (!catOk) return err(400, "请选择分类");
        if (q.param("item_name").isEmpty() || q.param("mobile").isEmpty() || q.param("city").isEmpty())
            return err(400, "请填写完整信息");
        boolean top = q.param("is_top").equals("1");
        Map<String, Object> bundle = bundle(server, q.param("day_id"));
        if (top && bundle == null) return err(400, "请选择置顶天数");
        // A new post's pin order is keyed by its content, so sending it again makes no second post.
        String key = "top:" + (p.id == 0 ? q.user.id + ":" + type + ":" + new TreeMap<>(q.params) : p.id + ":" + q.param("day_id"));
        if (top && waiting(server, key)) return err(210, "订单待支付");
        p.type = type;
        p.userId = q.user.id;
        p.cid = q.param("cid");
        p.itemName = q.param("item_name");
        p.mobile = q.param("mobile");
        p.city = q.param("city");
        p.address = q.param("address");
        p.point = q.param("point");
        p.subtitle = q.param("subtitle");
        p.description = q.param("description");
        p.images = q.list("images");
        p.custom = q.param("custom").isEmpty() ? new ArrayList<>() : GSON.fromJson(q.param("custom"),
                new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {
                }.getType());
        p.topAsked = top;
        p.dayId = top ? q.param("day_id") : "";
        boolean isNew = p.id == 0;
        if (isNew) {
            p.id = db.next();
            p.created = System.currentTimeMillis();
            db.posts.put(p.id, p);
        }
        if (!top) return okMsg(isNew ? "发布成功" : "修改成功");
        double price = Double.parseDouble((String) bundle.get("price"));
        return order(server, q.user.id, key, price, "信息置顶" + bundle.get("day"), map());
    }

    private static boolean waiting(ApiServer server, String key) {
        for (Order o : server.db.orders) if (!o.paid && o.key.equals(key)) return true;
        return false;
    }

    /** Makes an unpaid order with its pay parameters, or answers 210 when the same one is waiting. */
    private static Map<String, Object> order(ApiServer server, int userId, String key, double amount, String subject, Map<String, Object> extra) {
        if (waiting(server, key)) return err(210, "订单待支付");
        Order o = new Order();
        o.no = String.format("%d%06d", System.currentTimeMillis(), server.db.next());
        o.key = key;
        o.userId = userId;
        o.amount = amount;
        String total = String.format(Locale.US, "%.2f", amount), nonce = UUID.randomUUID().toString().replace("-", "");
        long ts = System.currentTimeMillis() / 1000;
        // Only the shape of a payment request is built here. The wxpay sign is the upper-case hex
        // of a Java String hash of the order number, nonce and timestamp, with a fixed partnerid
        // and a prepayid made from the order number. WeChat Pay instead signs app payments with an
        // MD5 or HMAC-SHA256 digest over the parameters and the merchant key, and it issues the
        // prepayid itself. The alipay string likewise has no app_id, sign or sign_type, which
        // Alipay's app payment string carries.
        o.payData = map("order_no", o.no, "amount", total,
                "wxpay", map("noncestr", nonce, "partnerid", "1900000000", "prepayid", "wx" + o.no, "timestamp", ts + "",
                        "sign", Integer.toHexString((o.no + nonce + ts).hashCode()).toUpperCase()),
                "alipay", "out_trade_no=" + o.no + "&total_amount=" + total + "&subject=" + subject);
        o.payData.putAll(extra);
        server.db.orders.add(o);
        return map("code", 200, "message", "请支付" + total + "元", "data", o.payData);
    }
}
