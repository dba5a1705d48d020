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

    static void register(ApiServer s) {
        Model db = s.db;
        s.on("/index/member/getCertification", true, q -> {
            Account a = q.user;
            if (a.cert == null) return ok(m("status", -1, "images", new ArrayList<>(), "other_images", new ArrayList<>()));
            Map<String, Object> d = view(a.cert);
            d.put("status", a.certStatus);
            d.put("identity", a.certIdentity);
            return ok(d);
        });
        s.on("/index/member/getCertificationDraft", true, q -> {
            Map<String, String> d = q.user.drafts.get(q.i("identity", 0));
            return d == null ? m("code", 204, "message", "暂无草稿", "data", null) : ok(view(d));
        });
        s.on("/index/member/postCertificationDraft", true, q -> {
            int identity = q.p.containsKey("idcard") || q.p.containsKey("front_img") ? 1 : 0;
            q.user.drafts.put(identity, new HashMap<>(q.p));
            return okMsg("保存成功");
        });
        s.on("/index/member/postCertification", true, q -> submit(q, 0));
        s.on("/index/member/postCertificationGr", true, q -> submit(q, 1));
        s.on("/index/member/delCertification", true, q -> {
            if (q.user.cert == null) return err(404, "暂无认证信息");
            q.user.cert = null;
            q.user.certStatus = -1;
            for (Account a : db.accounts.values()) if (a.adminOf == q.user.id) a.adminOf = 0;
            return okMsg("删除成功");
        });
        s.on("/index/index/downImg", false, q -> ok(m("url", s.abs(s.ref("entrust_template")))));
        s.on("/index/member/getAdmin", true, q -> {
            if (!company(q.user)) return err(400, "请先企业认证");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Account a : db.accounts.values())
                if (a.adminOf == q.user.id) l.add(m("id", a.id + "", "nickname", a.nickname, "mobile", a.mobile, "avatar_url", a.avatar));
            return ok(l);
        });
        s.on("/index/member/addAdmin", true, q -> {
            if (!company(q.user)) return err(400, "请先企业认证");
            Account a = db.byMobile(q.s("mobile"));
            if (a == null) return err(400, "该用户未注册");
            if (a == q.user || a.adminOf != 0) return err(400, "该用户已是管理员");
            if (a.cert != null) return err(400, "该用户已申请认证");
            a.adminOf = q.user.id;
            return okMsg("添加成功");
        });
        s.on("/index/member/delAdmin", true, q -> {
            Account a = db.byMobile(q.s("mobile"));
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
        if (q.s("name").isEmpty() || q.s("realname").isEmpty() || q.s("mobile").isEmpty())
            return err(400, "请填写完整信息");
        a.cert = new HashMap<>(q.p);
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
        d.put("shortName", nz(c.get("short")));
        return d;
    }

    static void review(ApiServer s, int userId, String reason) {
        Account a = s.db.accounts.get(userId);
        if (a == null || a.cert == null || a.certStatus != 0) throw new IllegalStateException("no certification under review for " + userId);
        a.certStatus = reason == null ? 2 : 1;
        a.errInfo = reason == null ? "" : reason;
    }
}
