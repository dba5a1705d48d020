/*
 * Runs the last step of three SMS flows once the user has the code. actionStart packs phone, type
 * and bind id into the intent, and initData reads them back. The confirm button chooses the flow
 * by mType. Register and bind-login end in loggedIn, which saves the login and restarts the task
 * at the home screen. A phone change only stores the new number and closes. Resending shares the
 * "isCounting" preference flag with LoginByMsgActivity, so a countdown begun on either screen
 * blocks sending on both.
 */
package com.belnovo.tianzhixian.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.util.CodeListener;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.CountDownUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;

import java.util.HashMap;

/**
 * Takes the SMS code sent to a phone and finishes the flow its type names: 1 register, 3 change
 * the user's phone, 4 bind the phone to a WeChat sign-in (bind id) and log in.
 */
public class InputCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtCode;
    private TextView mTvResend;
    private String mPhone;
    private String mBindId;
    /**
     * 1 register, 3 change phone; any other value takes the bind-login path.
     */
    private int mType;

    public static void actionStart(Context context, String phone, int type) {
        // The overload without a bind id sends "" as the bind id.
        actionStart(context, phone, type, "");
    }

    public static void actionStart(Context context, String phone, int type, String bindId) {
        Intent intent = new Intent(context, InputCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        intent.putExtra("bind_id", bindId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_input_code;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        mPhone = getIntent().getStringExtra("phone");
        // A missing type is treated as 1, the register flow.
        mType = getIntent().getIntExtra("type", 1);
        mBindId = getIntent().getStringExtra("bind_id");
    }

    @Override
    public void initView() {
        mEtCode = findViewById(R.id.et_code);
        mTvResend = findViewById(R.id.tv_resend);
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至 " + mPhone);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        mTvResend.setOnClickListener(this);
        // The code was sent before this screen opened, so the countdown starts at once.
        startCountDown();
    }

    private void startCountDown() {
        // Made unclickable before the timer starts; this screen does not enable the view again
        // itself.
        mTvResend.setClickable(false);
        CountDownUtil.getInstance(mContext, mTvResend).mCountDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_resend:
                resend();
                break;
            case R.id.tv_confirm:
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    toastShort("请输入验证码");
                } else if (mType == 1) {
                    checkCode(code);
                } else if (mType == 3) {
                    updateMobile(code);
                } else {
                    bindLogin(code);
                }
                break;
        }
    }

    private void resend() {
        // The flag is true while a countdown is on. BaseApplication resets it at process start.
        if ((boolean) SPUtils.getInfo("isCounting", false)) {
            toastShort("验证码发送太频繁，请稍后再试");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        // The resend uses this screen's own type number and passes the bind id along, which is ""
        // outside the bind flow.
        map.put("type", "" + mType);
        map.put("bind_id", mBindId);
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_SEND_CODE, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                toastShort("短信发送成功！");
                SPUtils.putInfo("isCounting", true);
                startCountDown();
            }
        });
    }

    private void checkCode(final String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("type", "1");
        map.put("code", code);
        // Two steps: the code is checked as type 1 first, and only if that succeeds is the account
        // registered with the same mobile and code.
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_CHECK_CODE, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mPhone);
                map.put("code", code);
                HttpUtils.getInstance(mContext).requestPost(Constant.URL_REGISTER, map, new CodeListener(mContext) {
                    @Override
                    public void onOk(String json) {
                        // true marks a new account for MainActivity.
                        loggedIn(json, true);
                    }
                });
            }
        });
    }

    private void bindLogin(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("code", code);
        map.put("bind_id", mBindId);
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_CODE_LOGIN, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                loggedIn(json, false);
            }
        });
    }

    private void updateMobile(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("code", code);
        // The new number is stored locally only after the server accepts it.
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_MODIFY_PHONE, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                toastShort("修改成功");
                SPUtils.putInfo(Constant.PHONE, mPhone);
                finish();
            }
        });
    }

    /**
     * Saves the login and opens the home screen in place of the sign-in screens.
     */
    private void loggedIn(String json, boolean isRegister) {
        // saveLogin already shows a toast when the answer can't be read.
        if (!LoginByMsgActivity.saveLogin(mContext, json)) {
            return;
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("isRegister", isRegister);
        // CLEAR_TASK with NEW_TASK drops every screen in the task, so Back from the home screen
        // can't return to the code or sign-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
