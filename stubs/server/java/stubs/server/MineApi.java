package stubs.server;

import stubs.server.Model.Account;
import stubs.server.Model.Comment;
import stubs.server.Model.Post;
import stubs.server.Model.Reply;

import java.util.*;

import static stubs.server.ApiServer.*;

/**
 * The mine tab's lists in the API stand-in: collections, browse history, my comments, red dots,
 * help, links, rights hotlines and opinions.
 */
final class MineApi {
    private MineApi() {
    }

    static void register(ApiServer server) {
        Model db = server.db;
        server.on("/index/member/getCollection", true, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (q.param("type").equals("0")) {
                for (int id : q.user.collectedCompanies) list.add(0, PostApi.company(server, db.accounts.get(id)));
                return page(q, list);
            }
            List<Post> posts = new ArrayList<>();
            for (Post p : PostApi.newest(db))
                if (p.collectors.contains(q.user.id) && (q.param("type").isEmpty() || q.param("type").equals(p.type + ""))) posts.add(p);
            return page(q, PostApi.rows(server, posts, q.param("point")));
        });
        server.on("/index/member/getHistory", true, q -> {
            List<Integer> ids = new ArrayList<>();
            if (!q.param("history").isEmpty()) {
                for (Map<String, Object> h : GSON.<List<Map<String, Object>>>fromJson(q.param("history"),
                        new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {
                        }.getType())) {
                    ids.add(0, Integer.parseInt(String.valueOf(h.get("id"))));
                }
            } else {
                ids.addAll(q.user.history);
                Collections.reverse(ids);
            }
            List<Post> posts = new ArrayList<>();
            for (int id : ids) {
                Post p = db.posts.get(id);
                if (p != null && (q.param("type").isEmpty() || q.param("type").equals(p.type + ""))) posts.add(p);
            }
            return page(q, PostApi.rows(server, posts, q.param("point")));
        });
        server.on("/index/member/delHistory", true, q -> {
            if (q.param("ids").isEmpty()) q.user.history.clear();
            for (String id : q.param("ids").split(",")) if (!id.trim().isEmpty()) q.user.history.remove(Integer.parseInt(id.trim()));
            return okMsg("删除成功");
        });
        server.on("/index/member/getComment", true, q -> {
            q.user.seenComment = db.next();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment c : db.comments.values()) {
                if (c.userId != q.user.id) continue;
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Reply r : c.replies)
                    replies.add(map("reply_type", r.type, "content", r.content, "from_nickname", db.accounts.get(r.fromUser).nickname,
                            "to_nickname", db.accounts.get(r.toUser).nickname));
                Map<String, Object> info = PostApi.row(server, db.posts.get(c.postId), q.param("point"));
                info.put("info_id", info.get("id"));
                list.add(0, map("id", c.id + "", "created_at", time(c.created), "avatar_url", q.user.avatar, "nickname", q.user.nickname,
                        "content", c.content, "reply", replies, "info", info));
            }
            return page(q, list);
        });
        server.on("/index/member/getRedDot", true, q -> {
            Account me = q.user;
            int release = 0, comment = 0;
            for (Comment c : db.comments.values()) {
                if (c.userId != me.id && c.id > me.seenPublish && db.posts.get(c.postId).userId == me.id) release = 1;
                for (Reply r : c.replies) if (c.userId == me.id && r.fromUser != me.id && r.id > me.seenComment) comment = 1;
            }
            return ok(map("release_red", release, "comment_red", comment));
        });
        server.on("/index/index/getHelp", false, q -> ok(server.ref("help")));
        server.on("/index/index/rights", false, q -> ok(server.ref("rights")));
        server.on("/index/index/getLinks", false, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> link : server.<List<Map<String, Object>>>ref("links")) {
                Map<String, Object> c = new LinkedHashMap<>(link);
                c.put("image", server.absoluteUrl((String) link.get("image")));
                list.add(c);
            }
            return ok(list);
        });
        server.on("/index/member/postOpinion", true, q -> {
            if (q.param("content").isEmpty()) return err(400, "请输入意见内容");
            Map<String, String> o = new HashMap<>(q.params);
            o.put("user_id", q.user.id + "");
            db.opinions.add(o);
            return okMsg("提交成功");
        });
    }
}
