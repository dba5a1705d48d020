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

    static void register(ApiServer server) {
        Model db = server.db;
        server.on("/index/login/sendMsg", false, q -> {
            String mobile = q.param("mobile"), type = q.param("type");
            if (!mobile.matches("1\\d{10}")) return err(400, mobile.isEmpty() ? "请输入手机号" : "手机号格式不正确");
            Account a = db.byMobile(mobile);
            if (type.equals("1") && a != null) return err(400, "该手机号已注册");
            if (type.equals("2") && a == null) return err(400, "该手机号未注册");
            if (type.equals("3") && a != null) return err(400, "该手机号已被使用");
            server.newCode(mobile, type);
            return okMsg("短信发送成功");
        });
        server.on("/index/login/checkCode", false, q -> server.checkCode(q.param("mobile"), q.param("type"), q.param("code"))
                ? okMsg("验证成功") : err(400, "验证码错误"));
        server.on("/index/login/reg", false, q -> {
            String mobile = q.param("mobile");
            if (db.byMobile(mobile) != null) return err(400, "该手机号已注册");
            if (!server.checkCode(mobile, "1", q.param("code"))) return err(400, "验证码错误");
            server.useCode(mobile, "1");
            Account a = create(server, mobile);
            a.password = q.param("password");
            return login(server, a, "注册成功");
        });
        server.on("/index/login/login", false, q -> {
            Account a = db.byMobile(q.param("mobile"));
            if (a == null || a.password.isEmpty() || !a.password.equals(q.param("password")))
                return err(400, "账号或密码错误");
            return login(server, a, "登录成功");
        });
        server.on("/index/login/CodeLogin", false, q -> {
            String mobile = q.param("mobile"), bind = q.param("bind_id"), type = bind.isEmpty() ? "2" : "4";
            if (mobile.isEmpty()) return err(400, "请输入手机号");
            if (!server.checkCode(mobile, type, q.param("code"))) return err(400, "验证码错误");
            Account a = db.byMobile(mobile);
            if (!bind.isEmpty()) {
                String openid = db.binds.remove(bind);
                if (openid == null) return err(400, "绑定已失效，请重新登录");
                if (a == null) a = create(server, mobile);
                a.openid = openid;
            }
            if (a == null) return err(400, "该手机号未注册");
            server.useCode(mobile, type);
            return login(server, a, "登录成功");
        });
        server.on("/index/login/wxlogin", false, q -> {
            String openid = q.param("code");
            if (openid.isEmpty()) return err(400, "授权失败");
            for (Account a : db.accounts.values()) if (openid.equals(a.openid)) return login(server, a, "登录成功");
            String bind = UUID.randomUUID().toString();
            db.binds.put(bind, openid);
            return map("code", 201, "message", "请绑定手机号", "data", map("bind_id", bind));
        });
        server.on("/index/index/refreshToken", false, q -> {
            Account a = db.refreshTokens.remove(q.param("refresh_token"));
            return a == null ? err(401, "请先登录") : login(server, a, "success");
        });
        server.on("/index/member/logout", true, q -> {
            db.tokens.values().remove(q.user);
            db.refreshTokens.values().remove(q.user);
            return okMsg("退出成功");
        });
        server.on("/index/member/getUserInfo", true, q -> ok(userInfo(server, q.user)));
        server.on("/index/member/postUpdateNickname", true, q -> {
            if (q.param("nickname").isEmpty()) return err(400, "请输入昵称");
            q.user.nickname = q.param("nickname");
            return okMsg("修改成功");
        });
        server.on("/index/member/postUpdateAvatar", true, q -> {
            if (q.param("avatar_url").isEmpty()) return err(400, "请上传头像");
            q.user.avatar = q.param("avatar_url");
            return okMsg("修改成功");
        });
        server.on("/index/member/postUpdatePwd", true, q -> {
            if (!q.user.password.isEmpty() && !q.user.password.equals(q.param("old_password"))) return err(400, "原密码错误");
            if (q.param("password").length() < 6) return err(400, "密码不少于6位");
            q.user.password = q.param("password");
            return okMsg("修改成功");
        });
        server.on("/index/member/updateMobile", true, q -> {
            String mobile = q.param("mobile");
            if (db.byMobile(mobile) != null) return err(400, "该手机号已被使用");
            if (!server.checkCode(mobile, "3", q.param("code"))) return err(400, "验证码错误");
            server.useCode(mobile, "3");
            q.user.mobile = mobile;
            return okMsg("修改成功");
        });
        server.on("/index/member/update_user_info", true, q -> {
            Account a = q.user;
            if (q.params.containsKey("nickname")) a.nickname = q.param("nickname");
            if (q.params.containsKey("sex")) a.sex = q.param("sex");
            if (q.params.containsKey("industry")) a.industry = q.param("industry");
            if (q.params.containsKey("area")) a.area = q.param("area");
            if (q.params.containsKey("email")) a.email = q.param("email");
            return okMsg("保存成功");
        });
        server.on("/index/member/realname", true, q -> {
            if (q.param("realname").isEmpty() || q.param("realname_mobile").isEmpty() || q.param("id_card").isEmpty())
                return err(400, "请填写完整信息");
            q.user.realname = q.param("realname");
            q.user.realnameMobile = q.param("realname_mobile");
            q.user.idCard = q.param("id_card");
            return okMsg("提交成功");
        });
        server.on("/index/member/lables_list", true, q -> ok(server.ref("labels")));
        for (String[] c : new String[][]{{"getContent", ""}, {"agreement", "2"}, {"privacy", "5"}}) {
            server.on("/index/login/" + c[0], false, q -> content(server, c[1].isEmpty() ? q.param("type") : c[1]));
        }
        server.on("/index/index/about", false, q -> content(server, "about"));
        server.on("/index/index/cooperate", false, q -> content(server, "cooperate"));
        server.on("/index/index/getStartPic", false, q -> ok(map("pic", server.absoluteUrl(server.ref("start_pic")))));
    }

    /** Agreement texts by type: 2 user agreement, 5 privacy policy, 8 certification agreement. */
    private static Map<String, Object> content(ApiServer server, String type) {
        Map<String, Object> texts = server.ref("contents");
        Object c = texts.get(type.isEmpty() ? "2" : type);
        return c == null ? err(404, "内容不存在") : ok(c);
    }

    private static Account create(ApiServer server, String mobile) {
        Account a = new Account();
        a.id = server.db.next();
        a.mobile = mobile;
        a.nickname = "用户" + mobile.substring(mobile.length() - 4);
        a.avatar = server.absoluteUrl("/static/avatar.png");
        server.db.accounts.put(a.id, a);
        return a;
    }

    private static Map<String, Object> login(ApiServer server, Account a, String msg) {
        String token = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        server.db.tokens.put(token, a);
        server.db.refreshTokens.put(refresh, a);
        return map("code", 200, "message", msg, "data", map("access_token", token, "refresh_token", refresh,
                "id", a.id, "mobile", a.mobile, "nickname", a.nickname, "avatar_url", a.avatar));
    }

    static Map<String, Object> userInfo(ApiServer server, Account a) {
        int status = Model.status(a);
        Account c = server.db.company(a);
        boolean certified = status == 2 || status == 3;
        String company = certified && c.cert != null ? orEmpty(c.cert.get("name")) : "";
        String[] tips = {"未认证", "审核中", "认证失败", c.certIdentity == 1 ? "个人认证" : "企业认证", "企业管理员"};
        Map<String, Object> d = map("id", a.id, "nickname", a.nickname, "avatar_url", a.avatar, "mobile", a.mobile,
                "status", status, "identity", c.certIdentity, "tip", tips[status + 1],
                "err_info", status == 1 ? a.errInfo : "", "company", company,
                "logo", certified && c.cert != null ? orEmpty(c.cert.get("logo")) : "",
                "id_card", a.idCard, "realname", a.realname, "realname_mobile", a.realnameMobile,
                "sex", a.sex, "email", a.email, "area", a.area, "industry", a.industry);
        d.put("service_tel", server.ref("service_tel"));
        return d;
    }
}
