/*
 * Handles SMS-code sign-in and starts WeChat sign-in. onViewClicked dispatches taps by view id to
 * the agreement toggle, the agreement pages, sendCode and login. sendCode asks for a type-2 code
 * and starts the countdown, which also sets the "isCounting" flag shared with InputCodeActivity.
 * login checks its input and posts phone and code. The answer goes through saveLogin, a static
 * method that InputCodeActivity also uses to save its logins.
 */
package com.belnovo.tianzhixian.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.util.CodeListener;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.CountDownUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Logs in with the phone number and an SMS code; the agreement must be accepted first.
 */
public class LoginByMsgActivity extends BaseActivity {

    EditText mEtPhone;
    EditText mEtCode;
    TextView mTvLogin;
    TextView mTvUserAgreement;
    TextView mTvSecret;
    TextView mTvSendCode;
    ImageView agree_img;

    /**
     * Starts unchecked on every opening. Only login checks it; sending a code does not.
     */
    private boolean isAgree = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login_by_msg;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(RegisterActivity.class);
            }
        });
        findViewById(R.id.tv_wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogin();
            }
        });
    }

    /**
     * Asks WeChat for a sign-in; its answer reaches wxapi.WXEntryActivity.
     */
    private void wxLogin() {
        // registerApp runs only after the install check, so nothing is registered when WeChat is
        // absent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WxAppId);
        if (!api.isWXAppInstalled()) {
            toastShort("您还没有安装微信");
            return;
        }
        api.registerApp(Constant.WxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is echoed back with WeChat's answer, so the receiving side can tell this
        // sign-in request apart.
        req.state = Constant.WX_LOGIN;
        api.sendReq(req);
    }

    @Override
    public void initData() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                back();
                break;
            case R.id.agree_img:
                isAgree = !isAgree;
                // The image follows the flag, and each tap flips both.
                agree_img.setImageResource(isAgree ? R.drawable.app_icon_selecte_t : R.drawable.app_icon_selecte_not);
                break;
            case R.id.tv_user_agreement:
                // Only the address is passed. With no "type" extra, AgreementActivity posts an
                // empty body.
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("url", Constant.URL_AGREEMENT));
                break;
            case R.id.tv_secrect:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("url", Constant.URL_PRIVACY));
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    private void sendCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toastShort("请输入手机号");
            return;
        }
        // The flag stays true while a countdown is running, whichever screen started it.
        if ((boolean) SPUtils.getInfo("isCounting", false)) {
            toastShort("验证码发送太频繁，请稍后再试");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // Type "2" asks for a login code, unlike type 1 (register) used by InputCodeActivity.
        map.put("type", "2");
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_SEND_CODE, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                toastShort("短信发送成功！");
                SPUtils.putInfo("isCounting", true);
                // The button is disabled before the countdown starts; this screen does not enable
                // it again.
                mTvSendCode.setClickable(false);
                CountDownUtil.getInstance(mContext, mTvSendCode).mCountDownTimer.start();
            }
        });
    }

    private void login() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // Checked in order: phone, code, then agreement. Only the first failing check shows a
        // toast, and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            toastShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toastShort("请输入验证码");
            return;
        }
        if (!isAgree) {
            toastShort(getString(R.string.register_isAgree_hint));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_CODE_LOGIN, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                // On success this screen just closes, returning to the screen that opened it.
                if (saveLogin(mContext, json)) {
                    toastShort("登录成功");
                    finish();
                }
            }
        });
    }

    /**
     * Saves the token (and the refresh token when given) and the user's basics from a login
     * answer; false (after a toast) when the answer can't be read.
     */
    public static boolean saveLogin(Context context, String json) {
        try {
            // getJSONObject and getString throw when "data" or "access_token" is missing, so
            // nothing is stored in that case. The other fields use optString and fall back to "".
            JSONObject data = new JSONObject(json).getJSONObject("data");
            SPUtils.putInfo(Constant.ACCESS_TOKEN, data.getString("access_token"));
            // With no refresh token in the answer, this method leaves the stored one untouched.
            if (data.has("refresh_token")) {
                SPUtils.putInfo(Constant.REFRESH_TOKEN, data.getString("refresh_token"));
            }
            SPUtils.putInfo(Constant.PHONE, data.optString("mobile"));
            SPUtils.putInfo(Constant.NICKNAME, data.optString("nickname"));
            SPUtils.putInfo(Constant.HEAD_URL, data.optString("avatar_url"));
            return true;
        } catch (JSONException e) {
            // The method is static and has no toastShort, so it shows its toast through the given
            // context.
            ToastUtil.show(context, Constant.DATA_ERROR);
            return false;
        }
    }
}
