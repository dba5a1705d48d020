package stubs.server;

import stubs.server.Model.Account;

import java.util.Map;
import java.util.UUID;

import static stubs.server.ApiServer.*;

/**
 * Account endpoints of the API stand-in. SMS code types: 1 register, 2 log in, 3 change phone,
 * 4 bind a phone to a WeChat sign-in. Login answers data {access_token, refresh_token, id, mobile,
 * nickname, avatar_url}; wxlogin for an openid with no account answers 201 with data.bind_id.
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(ApiServer s) {
        Model db = s.db;
        s.on("/index/login/sendMsg", false, q -> {
            String mobile = q.s("mobile"), type = q.s("type");
            if (!mobile.matches("1\\d{10}")) return err(400, mobile.isEmpty() ? "请输入手机号" : "手机号格式不正确");
            Account a = db.byMobile(mobile);
            if (type.equals("1") && a != null) return err(400, "该手机号已注册");
            if (type.equals("2") && a == null) return err(400, "该手机号未注册");
            if (type.equals("3") && a != null) return err(400, "该手机号已被使用");
            s.newCode(mobile, type);
            return okMsg("短信发送成功");
        });
        s.on("/index/login/checkCode", false, q -> s.checkCode(q.s("mobile"), q.s("type"), q.s("code"))
                ? okMsg("验证成功") : err(400, "验证码错误"));
        s.on("/index/login/reg", false, q -> {
            String mobile = q.s("mobile");
            if (db.byMobile(mobile) != null) return err(400, "该手机号已注册");
            if (!s.checkCode(mobile, "1", q.s("code"))) return err(400, "验证码错误");
            s.useCode(mobile, "1");
            Account a = create(s, mobile);
            a.password = q.s("password");
            return login(s, a, "注册成功");
        });
        s.on("/index/login/login", false, q -> {
            Account a = db.byMobile(q.s("mobile"));
            if (a == null || a.password.isEmpty() || !a.password.equals(q.s("password")))
                return err(400, "账号或密码错误");
            return login(s, a, "登录成功");
        });
        s.on("/index/login/CodeLogin", false, q -> {
            String mobile = q.s("mobile"), bind = q.s("bind_id"), type = bind.isEmpty() ? "2" : "4";
            if (mobile.isEmpty()) return err(400, "请输入手机号");
            if (!s.checkCode(mobile, type, q.s("code"))) return err(400, "验证码错误");
            Account a = db.byMobile(mobile);
            if (!bind.isEmpty()) {
                String openid = db.binds.remove(bind);
                if (openid == null) return err(400, "绑定已失效，请重新登录");
                if (a == null) a = create(s, mobile);
                a.openid = openid;
            }
            if (a == null) return err(400, "该手机号未注册");
            s.useCode(mobile, type);
            return login(s, a, "登录成功");
        });
        s.on("/index/login/wxlogin", false, q -> {
            String openid = q.s("code");
            if (openid.isEmpty()) return err(400, "授权失败");
            for (Account a : db.accounts.values()) if (openid.equals(a.openid)) return login(s, a, "登录成功");
            String bind = UUID.randomUUID().toString();
            db.binds.put(bind, openid);
            return m("code", 201, "message", "请绑定手机号", "data", m("bind_id", bind));
        });
        s.on("/index/index/refreshToken", false, q -> {
            Account a = db.refreshTokens.remove(q.s("refresh_token"));
            return a == null ? err(401, "请先登录") : login(s, a, "success");
        });
        s.on("/index/member/logout", true, q -> {
            db.tokens.values().remove(q.user);
            db.refreshTokens.values().remove(q.user);
            return okMsg("退出成功");
        });
        s.on("/index/member/getUserInfo", true, q -> ok(userInfo(s, q.user)));
        s.on("/index/member/postUpdateNickname", true, q -> {
            if (q.s("nickname").isEmpty()) return err(400, "请输入昵称");
            q.user.nickname = q.s("nickname");
            return okMsg("修改成功");
        });
        s.on("/index/member/postUpdateAvatar", true, q -> {
            if (q.s("avatar_url").isEmpty()) return err(400, "请上传头像");
            q.user.avatar = q.s("avatar_url");
            return okMsg("修改成功");
        });
        s.on("/index/member/postUpdatePwd", true, q -> {
            if (!q.user.password.isEmpty() && !q.user.password.equals(q.s("old_password"))) return err(400, "原密码错误");
            if (q.s("password").length() < 6) return err(400, "密码不少于6位");
            q.user.password = q.s("password");
            return okMsg("修改成功");
        });
        s.on("/index/member/updateMobile", true, q -> {
            String mobile = q.s("mobile");
            if (db.byMobile(mobile) != null) return err(400, "该手机号已被使用");
            if (!s.checkCode(mobile, "3", q.s("code"))) return err(400, "验证码错误");
            s.useCode(mobile, "3");
            q.user.mobile = mobile;
            return okMsg("修改成功");
        });
        s.on("/index/member/update_user_info", true, q -> {
            Account a = q.user;
            if (q.p.containsKey("nickname")) a.nickname = q.s("nickname");
            if (q.p.containsKey("sex")) a.sex = q.s("sex");
            if (q.p.containsKey("industry")) a.industry = q.s("industry");
            if (q.p.containsKey("area")) a.area = q.s("area");
            if (q.p.containsKey("email")) a.email = q.s("email");
            return okMsg("保存成功");
        });
        s.on("/index/member/realname", true, q -> {
            if (q.s("realname").isEmpty() || q.s("realname_mobile").isEmpty() || q.s("id_card").isEmpty())
                return err(400, "请填写完整信息");
            q.user.realname = q.s("realname");
            q.user.realnameMobile = q.s("realname_mobile");
            q.user.idCard = q.s("id_card");
            return okMsg("提交成功");
        });
        s.on("/index/member/lables_list", true, q -> ok(s.ref("labels")));
        for (String[] c : new String[][]{{"getContent", ""}, {"agreement", "2"}, {"privacy", "5"}}) {
            s.on("/index/login/" + c[0], false, q -> content(s, c[1].isEmpty() ? q.s("type") : c[1]));
        }
        s.on("/index/index/about", false, q -> content(s, "about"));
        s.on("/index/index/cooperate", false, q -> content(s, "cooperate"));
        s.on("/index/index/getStartPic", false, q -> ok(m("pic", s.abs(s.ref("start_pic")))));
    }

    /** Agreement texts by type: 2 user agreement, 5 privacy policy, 8 certification agreement. */
    private static Map<String, Object> content(ApiServer s, String type) {
        Map<String, Object> texts = s.ref("contents");
        Object c = texts.get(type.isEmpty() ? "2" : type);
        return c == null ? err(404, "内容不存在") : ok(c);
    }

    private static Account create(ApiServer s, String mobile) {
        Account a = new Account();
        a.id = s.db.next();
        a.mobile = mobile;
        a.nickname = "用户" + mobile.substring(mobile.length() - 4);
        a.avatar = s.abs("/static/avatar.png");
        s.db.accounts.put(a.id, a);
        return a;
    }

    private static Map<String, Object> login(ApiServer s, Account a, String msg) {
        String token = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        s.db.tokens.put(token, a);
        s.db.refreshTokens.put(refresh, a);
        return m("code", 200, "message", msg, "data", m("access_token", token, "refresh_token", refresh,
                "id", a.id, "mobile", a.mobile, "nickname", a.nickname, "avatar_url", a.avatar));
    }

    static Map<String, Object> userInfo(ApiServer s, Account a) {
        int status = Model.status(a);
        Account c = s.db.company(a);
        boolean certified = status == 2 || status == 3;
        String company = certified && c.cert != null ? nz(c.cert.get("name")) : "";
        String[] tips = {"未认证", "审核中", "认证失败", c.certIdentity == 1 ? "个人认证" : "企业认证", "企业管理员"};
        Map<String, Object> d = m("id", a.id, "nickname", a.nickname, "avatar_url", a.avatar, "mobile", a.mobile,
                "status", status, "identity", c.certIdentity, "tip", tips[status + 1],
                "err_info", status == 1 ? a.errInfo : "", "company", company,
                "logo", certified && c.cert != null ? nz(c.cert.get("logo")) : "",
                "id_card", a.idCard, "realname", a.realname, "realname_mobile", a.realnameMobile,
                "sex", a.sex, "email", a.email, "area", a.area, "industry", a.industry);
        d.put("service_tel", s.ref("service_tel"));
        return d;
    }
}
