package stubs.server;

import stubs.server.Model.Account;
import stubs.server.Model.Comment;
import stubs.server.Model.Post;
import stubs.server.Model.Reply;

import java.util.*;

import static stubs.server.ApiServer.*;

/**
 * Home, lists, search, post and company detail, comments, likes, collections and reports of the API
 * stand-in. Post types: 1 labour (招工), 2 jobs (招聘), 3 market (市场); collection type 0 is a
 * company. Sort tabs (tab_id): 1 recommended (pinned, then newest), 2 newest, 3 most viewed and
 * liked, 4 nearest to "point".
 */
final class PostApi {
    private PostApi() {
    }

    static void register(ApiServer server) {
        Model db = server.db;
        server.on("/index/index/home", false, q -> {
            String type = q.param("nav_id");
            List<Map<String, Object>> cats = new ArrayList<>(), company = new ArrayList<>();
            for (Map<String, Object> c : categories(server, type))
                cats.add(map("id", c.get("cid"), "cat_name", c.get("cat_name"), "icon", server.absoluteUrl((String) c.get("icon"))));
            for (Account a : db.accounts.values())
                if (a.certStatus == 2 && a.certIdentity == 0 && cityMatches(q.param("city"), a.cert.get("city")))
                    company.add(map("id", a.id + "", "pic", orEmpty(a.cert.get("logo"))));
            // Each banner opens a certified company of the city, in turn, when the city has one.
            List<Map<String, Object>> banner = new ArrayList<>(), banners = server.ref("banner");
            for (int i = 0; i < banners.size(); i++)
                banner.add(map("pic", server.absoluteUrl((String) banners.get(i).get("pic")), "company_id",
                        company.isEmpty() ? banners.get(i).get("company_id") : company.get(i % company.size()).get("id")));
            q.params.put("type", type);
            q.params.put("tab_id", "1");
            return ok(map("category", cats, "banner", banner, "company", company, "recommend", rows(server, find(server, q), q.param("point"))));
        });
        server.on("/index/index/lists", false, q -> page(q, rows(server, find(server, q), q.param("point"))));
        server.on("/index/index/search", false, q -> {
            if (q.param("keyword").isEmpty()) return err(400, "请输入搜索内容");
            return page(q, rows(server, find(server, q), q.param("point")));
        });
        server.on("/index/index/released", false, q -> {
            List<Post> list = new ArrayList<>();
            for (Post p : newest(db))
                if ((p.type + "").equals(q.param("tab_id")) && (db.company(db.accounts.get(p.userId)).id + "").equals(q.param("company_id")))
                    list.add(p);
            return page(q, rows(server, list, q.param("point")));
        });
        server.on("/index/index/info", false, q -> {
            Post p = post(db, q);
            if (p == null) return err(404, "信息不存在");
            p.views++;
            if (q.user != null) {
                q.user.history.remove(p.id);
                q.user.history.add(p.id);
            }
            Map<String, Object> d = row(server, p, q.param("point"));
            String cat = catName(server, p);
            double[] pt = point(p.point);
            d.putAll(map("classify", cat, "position", cat, "product", cat, "custom", p.custom,
                    "company_id", db.company(db.accounts.get(p.userId)).id + "",
                    "is_collection", q.user != null && p.collectors.contains(q.user.id) ? 1 : 0,
                    "is_give_like", q.user != null && p.likes.contains(q.user.id) ? 1 : 0,
                    "give_like_num", p.likes.size() + "",
                    "longitude", pt == null ? 0.0 : pt[0], "latitude", pt == null ? 0.0 : pt[1]));
            return ok(d);
        });
        server.on("/index/index/company", false, q -> {
            Account a = db.accounts.get(q.intParam("id", -1));
            if (a == null) return err(404, "企业不存在");
            Map<String, Object> d = company(server, a);
            d.put("is_collection", q.user != null && q.user.collectedCompanies.contains(a.id) ? 1 : 0);
            return ok(d);
        });
        server.on("/index/index/getComment", false, q -> {
            Post p = post(db, q);
            if (p == null) return err(404, "信息不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment c : comments(db, p)) list.add(comment(server, c, q.user));
            Map<String, Object> pg = page(q, list);
            pg.put("data", map("list", pg.get("data"), "total", list.size() + ""));
            return pg;
        });
        server.on("/index/member/postComment", true, q -> {
            Post p = post(db, q);
            if (p == null) return err(404, "信息不存在");
            if (q.param("content").isEmpty()) return err(400, "请输入评论内容");
            Comment c = new Comment();
            c.id = db.next();
            c.postId = p.id;
            c.userId = q.user.id;
            c.content = q.param("content");
            c.created = System.currentTimeMillis();
            db.comments.put(c.id, c);
            return ok(comment(server, c, q.user));
        });
        server.on("/index/member/postReply", true, q -> {
            if (q.param("content").isEmpty()) return err(400, "请输入回复内容");
            int target = q.intParam("reply_id", -1);
            Reply r = new Reply();
            Comment c;
            if (q.param("type").equals("2")) {
                c = db.commentOfReply(target);
                if (c == null) return err(404, "回复不存在");
                for (Reply o : c.replies) if (o.id == target) r.toUser = o.fromUser;
            } else {
                c = db.comments.get(target);
                if (c == null) return err(404, "评论不存在");
                r.toUser = c.userId;
            }
            r.id = db.next();
            r.type = q.param("type").equals("2") ? 2 : 1;
            r.fromUser = q.user.id;
            r.content = q.param("content");
            r.created = System.currentTimeMillis();
            c.replies.add(r);
            return ok(comment(server, c, q.user));
        });
        server.on("/index/member/delComment", true, q -> {
            Comment c = db.comments.get(q.intParam("id", -1));
            if (c == null) return err(404, "评论不存在");
            if (c.userId != q.user.id) return err(400, "只能删除自己的评论");
            db.comments.remove(c.id);
            return okMsg("删除成功");
        });
        server.on("/index/member/postGiveLike", true, q -> {
            Post p = post(db, q);
            if (p == null) return err(404, "信息不存在");
            boolean add = !q.param("action").equals("2");
            if (add) p.likes.add(q.user.id);
            else p.likes.remove(q.user.id);
            return okMsg(add ? "点赞成功" : "取消点赞成功");
        });
        server.on("/index/member/postCollection", true, q -> {
            boolean add = !q.param("action").equals("2");
            if (q.param("type").equals("0")) {
                int id = q.intParam("id", -1);
                if (!db.accounts.containsKey(id)) return err(404, "企业不存在");
                if (add) q.user.collectedCompanies.add(id);
                else q.user.collectedCompanies.remove(id);
            } else {
                Post p = post(db, q);
                if (p == null) return err(404, "信息不存在");
                if (add) p.collectors.add(q.user.id);
                else p.collectors.remove(q.user.id);
            }
            return okMsg(add ? "收藏成功" : "取消收藏成功");
        });
        server.on("/index/member/delCollection", true, q -> {
            for (String id : q.param("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (q.param("type").equals("0")) q.user.collectedCompanies.remove(Integer.parseInt(id.trim()));
                else if (db.posts.containsKey(Integer.parseInt(id.trim())))
                    db.posts.get(Integer.parseInt(id.trim())).collectors.remove(q.user.id);
            }
            return okMsg("删除成功");
        });
        server.on("/index/member/getReportCategory", true, q -> ok(server.ref("report_reasons")));
        server.on("/index/member/postReport", true, q -> {
            if (post(db, q) == null) return err(404, "信息不存在");
            String reason = null;
            for (Map<String, Object> r : server.<List<Map<String, Object>>>ref("report_reasons"))
                if (r.get("id").equals(q.param("cid"))) reason = (String) r.get("name");
            if (reason == null) return err(400, "请选择举报原因");
            Map<String, String> r = new HashMap<>(q.params);
            r.put("user_id", q.user.id + "");
            r.put("reason", reason);
            db.reports.add(r);
            return okMsg("举报成功");
        });
        server.on("/index/index/getCity", false, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String c : server.<List<String>>ref("cities")) list.add(map("city", c));
            return ok(list);
        });
    }

    static List<Map<String, Object>> categories(ApiServer server, String type) {
        List<Map<String, Object>> list = server.<Map<String, List<Map<String, Object>>>>ref("categories").get(type);
        return list == null ? new ArrayList<>() : list;
    }

    static String catName(ApiServer server, Post p) {
        for (Map<String, Object> c : categories(server, p.type + "")) if (p.cid.equals(c.get("cid"))) return (String) c.get("cat_name");
        return "";
    }

    static boolean cityMatches(String wanted, String city) {
        return wanted.isEmpty() || city(wanted).equals(city(city));
    }

    static Post post(Model db, Req q) {
        Post p = db.posts.get(q.intParam("id", -1));
        return p != null && (q.param("type").isEmpty() || (p.type + "").equals(q.param("type"))) ? p : null;
    }

    static List<Post> newest(Model db) {
        List<Post> list = new ArrayList<>(db.posts.values());
        Collections.reverse(list);
        return list;
    }

    static List<Comment> comments(Model db, Post p) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : db.comments.values()) if (c.postId == p.id) list.add(0, c);
        return list;
    }

    /** Posts filtered by type, cid, city and keyword, sorted by tab_id. */
    private static List<Post> find(ApiServer server, Req q) {
        String type = q.param("type"), cid = q.param("cid"), word = q.param("keyword"), point = q.param("point");
        List<Post> list = new ArrayList<>();
        for (Post p : newest(server.db)) {
            String text = p.itemName + p.subtitle + p.description + catName(server, p) + poster(server, p).get("name");
            if ((type.isEmpty() || type.equals(p.type + "")) && (cid.isEmpty() || cid.equals("0") || cid.equals(p.cid))
                    && cityMatches(q.param("city"), p.city) && (word.isEmpty() || text.contains(word)))
                list.add(p);
        }
        switch (q.param("tab_id")) {
            case "1":
                list.sort((a, b) -> Boolean.compare(b.topPaid, a.topPaid));
                break;
            case "3":
                list.sort((a, b) -> (b.views + b.likes.size()) - (a.views + a.likes.size()));
                break;
            case "4":
                list.sort(Comparator.comparingDouble(p -> {
                    double d = meters(point, p.point);
                    return d < 0 ? Double.MAX_VALUE : d;
                }));
                break;
            default:
        }
        return list;
    }

    static List<Map<String, Object>> rows(ApiServer server, List<Post> posts, String point) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Post p : posts) list.add(row(server, p, point));
        return list;
    }

    /** A post in the list shape (HomeListBean.DataBean). */
    static Map<String, Object> row(ApiServer server, Post p, String point) {
        Map<String, Object> d = map("id", p.id + "", "type", p.type + "", "mobile", p.mobile, "images", p.images,
                "item_name", p.itemName, "address", p.address, "cat_name", catName(server, p), "subtitle", p.subtitle,
                "distance", distance(point, p.point), "created_at", time(p.created), "description", p.description,
                "is_top", p.topPaid ? 1 : 0, "city", p.city);
        d.putAll(poster(server, p));
        return d;
    }

    /** Who shows as the poster: the certified company (or person) the user acts for, else the user. */
    static Map<String, Object> poster(ApiServer server, Post p) {
        Account c = server.db.company(server.db.accounts.get(p.userId));
        boolean cert = c.certStatus == 2 && c.cert != null;
        return map("name", cert ? orEmpty(c.cert.get("name")) : c.nickname, "logo", cert ? orEmpty(c.cert.get("logo")) : c.avatar,
                "identity", cert ? c.certIdentity : 1);
    }

    /** A company page (CompanyBean.DataBean) from its certification, or the plain profile. */
    static Map<String, Object> company(ApiServer server, Account a) {
        Map<String, String> c = a.certStatus == 2 && a.cert != null ? a.cert : null;
        return map("company_id", a.id + "", "id", a.id + "", "name", c != null ? orEmpty(c.get("name")) : a.nickname,
                "logo", c != null ? orEmpty(c.get("logo")) : a.avatar, "address", c != null ? orEmpty(c.get("address")) : a.area,
                "description", c != null ? orEmpty(c.get("description")) : "", "mobile", c != null ? orEmpty(c.get("mobile")) : a.mobile,
                "email", c != null ? orEmpty(c.get("email")) : a.email, "images", c != null ? listOf(c.get("images")) : new ArrayList<>(),
                "identity", c != null ? a.certIdentity : 1);
    }

    static List<String> listOf(String json) {
        Req q = new Req();
        q.params.put("v", json);
        return q.list("v");
    }

    /** A comment with its replies (CommentDetailBean). */
    static Map<String, Object> comment(ApiServer server, Comment c, Account me) {
        Account u = server.db.accounts.get(c.userId);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Reply r : c.replies)
            replies.add(map("reply_id", r.id + "", "reply_type", r.type, "content", r.content, "created_at", time(r.created),
                    "from_nickname", server.db.accounts.get(r.fromUser).nickname, "to_nickname", server.db.accounts.get(r.toUser).nickname));
        return map("id", c.id + "", "userLogo", u.avatar, "nickName", u.nickname, "createDate", time(c.created),
                "content", c.content, "is_del", me != null && me.id == c.userId ? 1 : 0, "replyList", replies);
    }
}
