/*
 * Lets the user change their password or log out. initView looks up the three password fields and
 * registers the activity as click listener for the back, confirm and logout views, and onClick
 * dispatches by view id. A password change is checked on the device and then posted. Logout posts
 * first and clears the stored tokens only when the server accepts.
 */
package com.belnovo.tianzhixian.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.activity.LoginByMsgActivity;
import com.belnovo.tianzhixian.util.CodeListener;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;

import java.util.HashMap;

/**
 * Settings: change the password, log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtOldPassword;
    private EditText mEtNewPassword;
    private EditText mEtPasswordAgain;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mEtOldPassword = findViewById(R.id.et_old_password);
        mEtNewPassword = findViewById(R.id.et_new_password);
        mEtPasswordAgain = findViewById(R.id.et_password_again);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    /**
     * Ids other than the three registered ones fall through the switch and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_confirm:
                changePassword();
                break;
            case R.id.tv_logout:
                HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_LOGOUT, new HashMap<String, String>(),
                        new CodeListener(mContext) {
                            @Override
                            public void onOk(String json) {
                                // Both tokens are cleared only in onOk, after the server accepts
                                // the logout. finish then keeps this screen from showing again on
                                // back.
                                SPUtils.putInfo(Constant.ACCESS_TOKEN, null);
                                SPUtils.putInfo(Constant.REFRESH_TOKEN, null);
                                toastShort("已退出登录");
                                toActivity(LoginByMsgActivity.class);
                                finish();
                            }
                        });
                break;
        }
    }

    /**
     * Trims both entries, so "abc " and "abc" match. The new password must be non-empty and equal
     * to the confirmation. The old password is sent as typed, after trimming, for the server to
     * check.
     */
    private void changePassword() {
        String password = mEtNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            toastShort("请输入新密码");
            return;
        }
        if (!password.equals(mEtPasswordAgain.getText().toString().trim())) {
            toastShort("两次输入的密码不一致");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("old_password", mEtOldPassword.getText().toString().trim());
        map.put("password", password);
        // The screen closes only in onOk, so a rejected change leaves the entries in place for
        // another try.
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_MODIFY_PASSWORD, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                toastShort("修改成功");
                finish();
            }
        });
    }
}
