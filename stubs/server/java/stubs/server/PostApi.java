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

    static void register(ApiServer s) {
        Model db = s.db;
        s.on("/index/index/home", false, q -> {
            String type = q.s("nav_id");
            List<Map<String, Object>> cats = new ArrayList<>(), company = new ArrayList<>();
            for (Map<String, Object> c : categories(s, type))
                cats.add(m("id", c.get("cid"), "cat_name", c.get("cat_name"), "icon", s.abs((String) c.get("icon"))));
            for (Account a : db.accounts.values())
                if (a.certStatus == 2 && a.certIdentity == 0 && cityMatches(q.s("city"), a.cert.get("city")))
                    company.add(m("id", a.id + "", "pic", nz(a.cert.get("logo"))));
            // Each banner opens a certified company of the city, in turn, when the city has one.
            List<Map<String, Object>> banner = new ArrayList<>(), banners = s.ref("banner");
            for (int i = 0; i < banners.size(); i++)
                banner.add(m("pic", s.abs((String) banners.get(i).get("pic")), "company_id",
                        company.isEmpty() ? banners.get(i).get("company_id") : company.get(i % company.size()).get("id")));
            q.p.put("type", type);
            q.p.put("tab_id", "1");
            return ok(m("category", cats, "banner", banner, "company", company, "recommend", rows(s, find(s, q), q.s("point"))));
        });
        s.on("/index/index/lists", false, q -> page(q, rows(s, find(s, q), q.s("point"))));
        s.on("/index/index/search", false, q -> {
            if (q.s("keyword").isEmpty()) return err(400, "请输入搜索内容");
            return page(q, rows(s, find(s, q), q.s("point")));
        });
        s.on("/index/index/released", false, q -> {
            List<Post> l = new ArrayList<>();
            for (Post p : newest(db))
                if ((p.type + "").equals(q.s("tab_id")) && (db.company(db.accounts.get(p.userId)).id + "").equals(q.s("company_id")))
                    l.add(p);
            return page(q, rows(s, l, q.s("point")));
        });
        s.on("/index/index/info", false, q -> {
            Post p = post(db, q);
            if (p == null) return err(404, "信息不存在");
            p.views++;
            if (q.user != null) {
                q.user.history.remove(p.id);
                q.user.history.add(p.id);
            }
            Map<String, Object> d = row(s, p, q.s("point"));
            String cat = catName(s, p);
            double[] pt = point(p.point);
            d.putAll(m("classify", cat, "position", cat, "product", cat, "custom", p.custom,
                    "company_id", db.company(db.accounts.get(p.userId)).id + "",
                    "is_collection", q.user != null && p.collectors.contains(q.user.id) ? 1 : 0,
                    "is_give_like", q.user != null && p.likes.contains(q.user.id) ? 1 : 0,
                    "give_like_num", p.likes.size() + "",
                    "longitude", pt == null ? 0.0 : pt[0], "latitude", pt == null ? 0.0 : pt[1]));
            return ok(d);
        });
        s.on("/index/index/company", false, q -> {
            Account a = db.accounts.get(q.i("id", -1));
            if (a == null) return err(404, "企业不存在");
            Map<String, Object> d = company(s, a);
            d.put("is_collection", q.user != null && q.user.collectedCompanies.contains(a.id) ? 1 : 0);
            return ok(d);
        });
        s.on("/index/index/getComment", false, q -> {
            Post p = post(db, q);
            if (p == null) return err(404, "信息不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment c : comments(db, p)) list.add(comment(s, c, q.user));
            Map<String, Object> pg = page(q, list);
            pg.put("data", m("list", pg.get("data"), "total", list.size() + ""));
            return pg;
        });
        s.on("/index/member/postComment", true, q -> {
            Post p = post(db, q);
            if (p == null) return err(404, "信息不存在");
            if (q.s("content").isEmpty()) return err(400, "请输入评论内容");
            Comment c = new Comment();
            c.id = db.next();
            c.postId = p.id;
            c.userId = q.user.id;
            c.content = q.s("content");
            c.created = System.currentTimeMillis();
            db.comments.put(c.id, c);
            return ok(comment(s, c, q.user));
        });
        s.on("/index/member/postReply", true, q -> {
            if (q.s("content").isEmpty()) return err(400, "请输入回复内容");
            int target = q.i("reply_id", -1);
            Reply r = new Reply();
            Comment c;
            if (q.s("type").equals("2")) {
                c = db.commentOfReply(target);
                if (c == null) return err(404, "回复不存在");
                for (Reply o : c.replies) if (o.id == target) r.toUser = o.fromUser;
            } else {
                c = db.comments.get(target);
                if (c == null) return err(404, "评论不存在");
                r.toUser = c.userId;
            }
            r.id = db.next();
            r.type = q.s("type").equals("2") ? 2 : 1;
            r.fromUser = q.user.id;
            r.content = q.s("content");
            r.created = System.currentTimeMillis();
            c.replies.add(r);
            return ok(comment(s, c, q.user));
        });
        s.on("/index/member/delComment", true, q -> {
            Comment c = db.comments.get(q.i("id", -1));
            if (c == null) return err(404, "评论不存在");
            if (c.userId != q.user.id) return err(400, "只能删除自己的评论");
            db.comments.remove(c.id);
            return okMsg("删除成功");
        });
        s.on("/index/member/postGiveLike", true, q -> {
            Post p = post(db, q);
            if (p == null) return err(404, "信息不存在");
            boolean add = !q.s("action").equals("2");
            if (add) p.likes.add(q.user.id);
            else p.likes.remove(q.user.id);
            return okMsg(add ? "点赞成功" : "取消点赞成功");
        });
        s.on("/index/member/postCollection", true, q -> {
            boolean add = !q.s("action").equals("2");
            if (q.s("type").equals("0")) {
                int id = q.i("id", -1);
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
        s.on("/index/member/delCollection", true, q -> {
            for (String id : q.s("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (q.s("type").equals("0")) q.user.collectedCompanies.remove(Integer.parseInt(id.trim()));
                else if (db.posts.containsKey(Integer.parseInt(id.trim())))
                    db.posts.get(Integer.parseInt(id.trim())).collectors.remove(q.user.id);
            }
            return okMsg("删除成功");
        });
        s.on("/index/member/getReportCategory", true, q -> ok(s.ref("report_reasons")));
        s.on("/index/member/postReport", true, q -> {
            if (post(db, q) == null) return err(404, "信息不存在");
            String reason = null;
            for (Map<String, Object> r : s.<List<Map<String, Object>>>ref("report_reasons"))
                if (r.get("id").equals(q.s("cid"))) reason = (String) r.get("name");
            if (reason == null) return err(400, "请选择举报原因");
            Map<String, String> r = new HashMap<>(q.p);
            r.put("user_id", q.user.id + "");
            r.put("reason", reason);
            db.reports.add(r);
            return okMsg("举报成功");
        });
        s.on("/index/index/getCity", false, q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String c : s.<List<String>>ref("cities")) l.add(m("city", c));
            return ok(l);
        });
    }

    static List<Map<String, Object>> categories(ApiServer s, String type) {
        List<Map<String, Object>> l = s.<Map<String, List<Map<String, Object>>>>ref("categories").get(type);
        return l == null ? new ArrayList<>() : l;
    }

    static String catName(ApiServer s, Post p) {
        for (Map<String, Object> c : categories(s, p.type + "")) if (p.cid.equals(c.get("cid"))) return (String) c.get("cat_name");
        return "";
    }

    static boolean cityMatches(String wanted, String city) {
        return wanted.isEmpty() || city(wanted).equals(city(city));
    }

    static Post post(Model db, Req q) {
        Post p = db.posts.get(q.i("id", -1));
        return p != null && (q.s("type").isEmpty() || (p.type + "").equals(q.s("type"))) ? p : null;
    }

    static List<Post> newest(Model db) {
        List<Post> l = new ArrayList<>(db.posts.values());
        Collections.reverse(l);
        return l;
    }

    static List<Comment> comments(Model db, Post p) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : db.comments.values()) if (c.postId == p.id) l.add(0, c);
        return l;
    }

    /** Posts filtered by type, cid, city and keyword, sorted by tab_id. */
    private static List<Post> find(ApiServer s, Req q) {
        String type = q.s("type"), cid = q.s("cid"), word = q.s("keyword"), point = q.s("point");
        List<Post> l = new ArrayList<>();
        for (Post p : newest(s.db)) {
            String text = p.itemName + p.subtitle + p.description + catName(s, p) + poster(s, p).get("name");
            if ((type.isEmpty() || type.equals(p.type + "")) && (cid.isEmpty() || cid.equals("0") || cid.equals(p.cid))
                    && cityMatches(q.s("city"), p.city) && (word.isEmpty() || text.contains(word)))
                l.add(p);
        }
        switch (q.s("tab_id")) {
            case "1":
                l.sort((a, b) -> Boolean.compare(b.topPaid, a.topPaid));
                break;
            case "3":
                l.sort((a, b) -> (b.views + b.likes.size()) - (a.views + a.likes.size()));
                break;
            case "4":
                l.sort(Comparator.comparingDouble(p -> {
                    double d = meters(point, p.point);
                    return d < 0 ? Double.MAX_VALUE : d;
                }));
                break;
            default:
        }
        return l;
    }

    static List<Map<String, Object>> rows(ApiServer s, List<Post> posts, String point) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Post p : posts) l.add(row(s, p, point));
        return l;
    }

    /** A post in the list shape (HomeListBean.DataBean). */
    static Map<String, Object> row(ApiServer s, Post p, String point) {
        Map<String, Object> d = m("id", p.id + "", "type", p.type + "", "mobile", p.mobile, "images", p.images,
                "item_name", p.itemName, "address", p.address, "cat_name", catName(s, p), "subtitle", p.subtitle,
                "distance", distance(point, p.point), "created_at", time(p.created), "description", p.description,
                "is_top", p.topPaid ? 1 : 0, "city", p.city);
        d.putAll(poster(s, p));
        return d;
    }

    /** Who shows as the poster: the certified company (or person) the user acts for, else the user. */
    static Map<String, Object> poster(ApiServer s, Post p) {
        Account c = s.db.company(s.db.accounts.get(p.userId));
        boolean cert = c.certStatus == 2 && c.cert != null;
        return m("name", cert ? nz(c.cert.get("name")) : c.nickname, "logo", cert ? nz(c.cert.get("logo")) : c.avatar,
                "identity", cert ? c.certIdentity : 1);
    }

    /** A company page (CompanyBean.DataBean) from its certification, or the plain profile. */
    static Map<String, Object> company(ApiServer s, Account a) {
        Map<String, String> c = a.certStatus == 2 && a.cert != null ? a.cert : null;
        return m("company_id", a.id + "", "id", a.id + "", "name", c != null ? nz(c.get("name")) : a.nickname,
                "logo", c != null ? nz(c.get("logo")) : a.avatar, "address", c != null ? nz(c.get("address")) : a.area,
                "description", c != null ? nz(c.get("description")) : "", "mobile", c != null ? nz(c.get("mobile")) : a.mobile,
                "email", c != null ? nz(c.get("email")) : a.email, "images", c != null ? listOf(c.get("images")) : new ArrayList<>(),
                "identity", c != null ? a.certIdentity : 1);
    }

    static List<String> listOf(String json) {
        Req q = new Req();
        q.p.put("v", json);
        return q.list("v");
    }

    /** A comment with its replies (CommentDetailBean). */
    static Map<String, Object> comment(ApiServer s, Comment c, Account me) {
        Account u = s.db.accounts.get(c.userId);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Reply r : c.replies)
            replies.add(m("reply_id", r.id + "", "reply_type", r.type, "content", r.content, "created_at", time(r.created),
                    "from_nickname", s.db.accounts.get(r.fromUser).nickname, "to_nickname", s.db.accounts.get(r.toUser).nickname));
        return m("id", c.id + "", "userLogo", u.avatar, "nickName", u.nickname, "createDate", time(c.created),
                "content", c.content, "is_del", me != null && me.id == c.userId ? 1 : 0, "replyList", replies);
    }
}
