package stubs.server;

import stubs.server.Model.Account;

import java.util.*;

import static stubs.server.ApiServer.*;

/**
 * Certification (company: postCertification, identity 0; person: postCertificationGr, identity 1),
 * drafts, the letter template and a company's administrators in the API stand-in. A submission
 * puts the account under review (status 0) until the operator calls ApiServer.approve / refuse.
 */
final class CertApi {
    private CertApi() {
    }

    private static final String[] LISTS = {"images", "other_images"};

    static void register(ApiServer server) {
        Model db = server.db;
        server.on("/index/member/getCertification", true, q -> {
            Account a = q.user;
            if (a.cert == null) return ok(map("status", -1, "images", new ArrayList<>(), "other_images", new ArrayList<>()));
            Map<String, Object> d = view(a.cert);
            d.put("status", a.certStatus);
            d.put("identity", a.certIdentity);
            return ok(d);
        });
        server.on("/index/member/getCertificationDraft", true, q -> {
            Map<String, String> d = q.user.drafts.get(q.intParam("identity", 0));
            return d == null ? map("code", 204, "message", "暂无草稿", "data", null) : ok(view(d));
        });
        server.on("/index/member/postCertificationDraft", true, q -> {
            int identity = q.params.containsKey("idcard") || q.params.containsKey("front_img") ? 1 : 0;
            q.user.drafts.put(identity, new HashMap<>(q.params));
            return okMsg("保存成功");
        });
        server.on("/index/member/postCertification", true, q -> submit(q, 0));
        server.on("/index/member/postCertificationGr", true, q -> submit(q, 1));
        server.on("/index/member/delCertification", true, q -> {
            if (q.user.cert == null) return err(404, "暂无认证信息");
            q.user.cert = null;
            q.user.certStatus = -1;
            for (Account a : db.accounts.values()) if (a.adminOf == q.user.id) a.adminOf = 0;
            return okMsg("删除成功");
        });
        server.on("/index/index/downImg", false, q -> ok(map("url", server.absoluteUrl(server.ref("entrust_template")))));
        server.on("/index/member/getAdmin", true, q -> {
            if (!company(q.user)) return err(400, "请先企业认证");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : db.accounts.values())
                if (a.adminOf == q.user.id) list.add(map("id", a.id + "", "nickname", a.nickname, "mobile", a.mobile, "avatar_url", a.avatar));
            return ok(list);
        });
        server.on("/index/member/addAdmin", true, q -> {
            if (!company(q.user)) return err(400, "请先企业认证");
            Account a = db.byMobile(q.param("mobile"));
            if (a == null) return err(400, "该用户未注册");
            if (a == q.user || a.adminOf != 0) return err(400, "该用户已是管理员");
            if (a.cert != null) return err(400, "该用户已申请认证");
            a.adminOf = q.user.id;
            return okMsg("添加成功");
        });
        server.on("/index/member/delAdmin", true, q -> {
            Account a = db.byMobile(q.param("mobile"));
            if (a == null || a.adminOf != q.user.id) return err(404, "管理员不存在");
            a.adminOf = 0;
            return okMsg("删除成功");
        });
    }

    private static boolean company(Account a) {
        return Model.status(a) == 2 && a.certIdentity == 0;
    }

    private static Map<String, Object> submit(Req q, int identity) {
        Account a = q.user;
        if (Model.status(a) == 0) return err(400, "审核中不可修改");
        if (Model.status(a) == 3) return err(400, "管理员不能申请认证");
        if (q.param("name").isEmpty() || q.param("realname").isEmpty() || q.param("mobile").isEmpty())
            return err(400, "请填写完整信息");
        a.cert = new HashMap<>(q.params);
        a.certIdentity = identity;
        a.certStatus = 0;
        a.errInfo = "";
        a.drafts.remove(identity);
        return okMsg("提交成功");
    }

    /** Stored fields in the CertificationBean shape (lists as arrays, "short" as shortName). */
    private static Map<String, Object> view(Map<String, String> c) {
        Map<String, Object> d = new LinkedHashMap<>(c);
        d.remove("token");
        for (String k : LISTS) d.put(k, PostApi.listOf(c.get(k)));
        d.put("shortName", orEmpty(c.get("short")));
        return d;
    }

    static void review(ApiServer server, int userId, String reason) {
        Account a = server.db.accounts.get(userId);
        if (a == null || a.cert == null || a.certStatus != 0) throw new IllegalStateException("no certification under review for " + userId);
        a.certStatus = reason == null ? 2 : 1;
        a.errInfo = reason == null ? "" : reason;
    }
}
