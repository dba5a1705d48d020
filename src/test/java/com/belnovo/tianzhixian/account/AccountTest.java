/*
 * Runs the account screens end to end under Robolectric against the test server from ApiTest:
 * registration, SMS and WeChat login, logout, profile edits, phone and password changes, real-name
 * data and agreement links. Each test builds a screen, types into its views and taps them through
 * the small helpers below. It then builds the next screen from the Intent the last one started.
 * Finally it checks the latest toast and the user data the server now returns. The access token
 * kept in SPUtils is the state shared across steps, and tests that need a logged-out start clear
 * it first.
 */
package com.belnovo.tianzhixian.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnovo.tianzhixian.ApiTest;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.AgreementActivity;
import com.belnovo.tianzhixian.activity.BasicUserInfoActivity;
import com.belnovo.tianzhixian.activity.InputCodeActivity;
import com.belnovo.tianzhixian.activity.LoginByMsgActivity;
import com.belnovo.tianzhixian.activity.LoginWXActivity;
import com.belnovo.tianzhixian.activity.MainActivity;
import com.belnovo.tianzhixian.activity.RegisterActivity;
import com.belnovo.tianzhixian.activity.user.RealNameActivity;
import com.belnovo.tianzhixian.activity.user.SettingActivity;
import com.belnovo.tianzhixian.activity.user.UserInfoActivity;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ApiTest {

    /**
     * setup() takes the activity through create, start and resume, with the Intent a previous
     * screen started or null for a bare launch. The await() after it lets work queued on creation,
     * such as loading the user, answer before the test reads any view.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        await();
        return activity;
    }

    /**
     * Only sets the text. No tap or await follows, so server work that a text listener might start
     * is not waited for here.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap; idling lets ButterKnife's debounce accept the next one. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        await();
    }

    /**
     * Casts to TextView, so the id must belong to a TextView or a subclass such as EditText, or
     * the cast throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the latest toast of the whole test, so an assertion is only meaningful if the tap
     * just before it raised a new toast.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Asks the server for the current user, so assertions check what was stored, not what a screen
     * shows.
     */
    private static JsonObject user() {
        return post("/index/member/getUserInfo", null).getAsJsonObject("data");
    }

    /**
     * Acts on whichever AlertDialog was shown last. It expects that dialog's custom view to be an
     * EditText, then presses the positive button and waits for the request it triggers.
     */
    private static void confirm(String input) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly. It returns
     * null when nothing matches, so a caller that clicks the result would then throw
     * NullPointerException.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void registerWithTheLoggedCodeThenFillTheBasicInfo() {
        // A fresh phone keeps this registration from meeting an account left by another test.
        String phone = newPhone();
        LoginByMsgActivity login = start(LoginByMsgActivity.class, null);
        click(login, R.id.tv_register);
        // The register screen is built from the Intent the login screen started, so it gets the
        // same extras it would get in the app.
        RegisterActivity reg = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        type(reg, R.id.et_phone, phone);
        // Tapping next before the agreement box is ticked must only toast, with no SMS sent.
        click(reg, R.id.tv_next);
        assertEquals("请先阅读并同意用户协议", toast());
        click(reg, R.id.agree_img);
        click(reg, R.id.tv_next);
        assertEquals("短信发送成功！", toast());

        InputCodeActivity input = start(InputCodeActivity.class, shadowOf(reg).getNextStartedActivity());
        // The code is read from the test server's record for this phone, standing in for the user
        // reading the SMS.
        type(input, R.id.et_code, SERVER.lastCode(phone));
        click(input, R.id.tv_confirm);
        Intent main = shadowOf(input).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A new sign-up sets isRegister to true on the main screen's Intent. The WeChat binding
        // path below expects false instead.
        assertTrue(main.getBooleanExtra("isRegister", false));
        // The logged-in user's id equals the server's id for this phone, so the token saved on
        // confirming belongs to the new account.
        assertEquals(SERVER.userId(phone), user().get("id").getAsInt());

        BasicUserInfoActivity basic = start(BasicUserInfoActivity.class, null);
        assertEquals(phone, text(basic, R.id.tv_phone));
        // Choosing the woman button is stored on the server as sex "2"; the profile test shows the
        // man button gives "1".
        click(basic, R.id.woman);
        type(basic, R.id.emailEt, "me@example.cn");
        click(basic, R.id.submit);
        assertEquals("保存成功", toast());
        assertEquals("2", user().get("sex").getAsString());
        assertEquals("me@example.cn", user().get("email").getAsString());
    }

    @Test
    public void logOutClearsTheToken() {
        login();
        // The old token is kept so the last check can show the server revoked it, not just that
        // the app forgot it.
        String token = (String) SPUtils.getInfo(Constant.ACCESS_TOKEN, "");
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.tv_logout);
        assertEquals("", SPUtils.getInfo(Constant.ACCESS_TOKEN, ""));
        assertEquals(LoginByMsgActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // A request with the pre-logout token now gets code 401.
        assertEquals(401, post("/index/member/getUserInfo", token).get("code").getAsInt());
    }

    @Test
    public void logInBySmsCodeAndTheCountdownEnds() {
        String phone = login();
        // Storing null clears the token, so the login screen opens logged out while the account
        // still exists on the server.
        SPUtils.putInfo(Constant.ACCESS_TOKEN, null);
        LoginByMsgActivity a = start(LoginByMsgActivity.class, null);
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_send_code);
        assertEquals("短信发送成功！", toast());
        // A second send inside the countdown is refused with the "sent too often" toast.
        click(a, R.id.tv_send_code);
        assertEquals("验证码发送太频繁，请稍后再试", toast());
        type(a, R.id.et_password, SERVER.lastCode(phone));
        // The agreement box must be ticked before login is accepted.
        click(a, R.id.agree_img);
        click(a, R.id.tv_login);
        assertEquals("登录成功", toast());
        assertTrue(a.isFinishing());
        assertEquals(phone, user().get("mobile").getAsString());

        // Advancing the main looper's clock by 61 seconds runs the resend countdown past its end.
        // Passing true as the default makes a missing isCounting flag fail the assertion, instead
        // of passing by accident.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertFalse((Boolean) SPUtils.getInfo("isCounting", true));
        assertEquals("重新发送", text(a, R.id.tv_send_code));
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        String phone = login();
        SPUtils.putInfo(Constant.ACCESS_TOKEN, null);
        LoginByMsgActivity a = start(LoginByMsgActivity.class, null);
        // With no phone typed, sending a code is refused with a prompt to enter the phone.
        click(a, R.id.tv_send_code);
        assertEquals("请输入手机号", toast());
        type(a, R.id.et_phone, phone);
        // A code is sent for this phone, so the "0" typed below is checked against a real code.
        click(a, R.id.tv_send_code);
        type(a, R.id.et_password, "0");
        click(a, R.id.agree_img);
        click(a, R.id.tv_login);
        assertEquals("验证码错误", toast());
        assertFalse(a.isFinishing());
        // After the failed login no token has been stored.
        assertEquals("", SPUtils.getInfo(Constant.ACCESS_TOKEN, ""));

        // A second login screen opens in the same test to reach registration; the first one was
        // not finished by the failed login.
        LoginByMsgActivity login = start(LoginByMsgActivity.class, null);
        click(login, R.id.tv_register);
        RegisterActivity reg = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        type(reg, R.id.et_phone, newPhone());
        click(reg, R.id.agree_img);
        click(reg, R.id.tv_next);
        InputCodeActivity input = start(InputCodeActivity.class, shadowOf(reg).getNextStartedActivity());
        // An empty code only raises a prompt, and a wrong code raises an error. Neither starts the
        // main screen, as the last check confirms.
        click(input, R.id.tv_confirm);
        assertEquals("请输入验证码", toast());
        type(input, R.id.et_code, "0");
        click(input, R.id.tv_confirm);
        assertEquals("验证码错误", toast());
        assertEquals(null, shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void weChatSignInBindsAPhoneThenSignsStraightIn() {
        LoginByMsgActivity login = start(LoginByMsgActivity.class, null);
        // The test device has no WeChat installed, so the tap only toasts and nothing is started.
        click(login, R.id.tv_wx_login);
        assertEquals("您还没有安装微信", toast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // The SDK's auth response is built by hand. Its code is derived from a fresh phone, so the
        // server sees a WeChat account it has never met.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "openid-" + newPhone();
        WXEntryActivity entry = start(WXEntryActivity.class, fromWeChat(resp));
        Intent bind = shadowOf(entry).getNextStartedActivity();
        // For an unknown WeChat account the entry screen finishes and hands over to the
        // phone-binding screen.
        assertTrue(entry.isFinishing());
        assertEquals(LoginWXActivity.class.getName(), bind.getComponent().getClassName());
        String phone = newPhone();
        LoginWXActivity wx = start(LoginWXActivity.class, bind);
        type(wx, R.id.et_phone, phone);
        click(wx, R.id.tv_next);
        InputCodeActivity input = start(InputCodeActivity.class, shadowOf(wx).getNextStartedActivity());
        type(input, R.id.et_code, SERVER.lastCode(phone));
        click(input, R.id.tv_confirm);
        // The default of true means the extra must be present and false for this check to pass:
        // binding is not treated as a new registration.
        assertFalse(shadowOf(input).getNextStartedActivity().getBooleanExtra("isRegister", true));
        assertEquals(phone, user().get("mobile").getAsString());

        // Logged out again, the same response now goes straight to the main screen, because the
        // WeChat account is bound to the phone.
        SPUtils.putInfo(Constant.ACCESS_TOKEN, null);
        WXEntryActivity again = start(WXEntryActivity.class, fromWeChat(resp));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, user().get("mobile").getAsString());
        // The same response object is reused with the user-cancel error code. The entry screen
        // must finish without starting anything.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity cancelled = start(WXEntryActivity.class, fromWeChat(resp));
        assertTrue(cancelled.isFinishing());
        assertEquals(null, shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void editTheProfile() {
        login();
        UserInfoActivity a = start(UserInfoActivity.class, null);
        // The content Uri is registered with three bytes so the avatar upload has a stream to
        // open; the bytes are not a real image.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        click(a, R.id.ll_modify_head);
        // The picker's request Intent is answered with RESULT_OK and the registered Uri, and await
        // lets the upload answer.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        await();
        click(a, R.id.ll_modify_name);
        confirm("新昵称");
        click(a, R.id.man);
        click(a, R.id.industryLl);
        // Robolectric does not lay out this dialog's list, so it is measured and laid out by hand
        // at 1000 by 3000 px so its rows exist as views that find can search.
        View list = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        find(list, "市政").performClick();
        assertEquals("市政", text(a, R.id.industryTv));
        click(a, R.id.areaLl);
        // Item 1 of the area dialog is the area checked on the server below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(a, R.id.emailEt, "p@example.cn");
        click(a, R.id.submit);

        JsonObject u = user();
        // The avatar URL lies under the server's uploads path, so the picked stream was uploaded
        // and its address saved.
        assertTrue(u.get("avatar_url").getAsString().startsWith(SERVER.baseUrl() + "/uploads/"));
        assertEquals("新昵称", u.get("nickname").getAsString());
        assertEquals("1", u.get("sex").getAsString());
        assertEquals("市政", u.get("industry").getAsString());
        assertEquals("北京市", u.get("area").getAsString());
        assertEquals("p@example.cn", u.get("email").getAsString());
    }

    @Test
    public void changeThePhoneWithACode() {
        login();
        String phone = newPhone();
        UserInfoActivity a = start(UserInfoActivity.class, null);
        click(a, R.id.ll_change_phone);
        confirm(phone);
        InputCodeActivity input = start(InputCodeActivity.class, shadowOf(a).getNextStartedActivity());
        type(input, R.id.et_code, SERVER.lastCode(phone));
        click(input, R.id.tv_confirm);
        assertEquals(phone, user().get("mobile").getAsString());
    }

    @Test
    public void changeThePassword() {
        String phone = login();
        SettingActivity s = start(SettingActivity.class, null);
        // The old password typed here has to match the password the account has after login().
        type(s, R.id.et_old_password, "123456");
        type(s, R.id.et_new_password, "abcdef");
        // The confirmation differs by one letter, so only the mismatch toast appears and nothing
        // is sent.
        type(s, R.id.et_password_again, "abcdeg");
        click(s, R.id.tv_confirm);
        assertEquals("两次输入的密码不一致", toast());
        type(s, R.id.et_password_again, "abcdef");
        click(s, R.id.tv_confirm);
        assertEquals("修改成功", toast());
        // A password login through the API with the new password returns 200, showing the server
        // stored the change.
        assertEquals(200, post("/index/login/login", "", "mobile", phone, "password", "abcdef").get("code").getAsInt());
    }

    @Test
    public void submitTheRealNameAndSeeItAgain() {
        login();
        RealNameActivity a = start(RealNameActivity.class, null);
        // The real-name screen reuses the password-field ids for the name, the phone and the ID
        // number.
        type(a, R.id.et_old_password, "张三");
        type(a, R.id.et_new_password, "13900000000");
        type(a, R.id.et_password_again, "340100199001010011");
        click(a, R.id.tv_confirm);
        // Without the rb box ticked, submitting only toasts.
        assertEquals("请阅读并同意条款", toast());
        click(a, R.id.rb);
        click(a, R.id.tv_confirm);
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
        RealNameActivity again = start(RealNameActivity.class, null);
        // A new instance shows the saved ID number in the third field, loaded back from the
        // server.
        assertEquals("340100199001010011", text(again, R.id.et_password_again));
    }

    @Test
    public void agreementsOpenFromTheirLinks() {
        RegisterActivity reg = start(RegisterActivity.class, null);
        click(reg, R.id.tv_agreement);
        assertEquals("用户协议", text(start(AgreementActivity.class, shadowOf(reg).getNextStartedActivity()), R.id.tv_title));
        LoginByMsgActivity login = start(LoginByMsgActivity.class, null);
        click(login, R.id.tv_secrect);
        assertEquals("隐私政策", text(start(AgreementActivity.class, shadowOf(login).getNextStartedActivity()), R.id.tv_title));
        // Only the real-name screen needs a logged-in user; the first two links open from
        // logged-out screens.
        login();
        RealNameActivity realName = start(RealNameActivity.class, null);
        click(realName, R.id.tv_rz);
        assertEquals("认证协议", text(start(AgreementActivity.class, shadowOf(realName).getNextStartedActivity()), R.id.tv_title));
    }
}
