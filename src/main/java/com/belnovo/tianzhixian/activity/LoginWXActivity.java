/*
 * Collects a phone number for binding the account identified by the incoming "id" extra and asks
 * the server to send it an SMS code. initData reads that id and leaves the screen when it is
 * empty. initView keeps the next button disabled until the phone field holds more than ten
 * characters. A click on next sends the code unless the stored isCounting flag is set, and a
 * successful send sets the flag and opens InputCodeActivity with the phone, type 4 and the id.
 */
package com.belnovo.tianzhixian.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.Constant;

import java.util.HashMap;

public class LoginWXActivity extends BaseActivity {

    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvTitleTip;
    EditText mEtPhone;
    TextView mTvNext;
    /**
     * Starts empty and is replaced in initData by the "id" extra, which is null when the extra is
     * absent.
     */
    private String mBindId = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login_wx;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_next:
                // The flag written after a successful send blocks new requests for as long as it
                // stays true.
                boolean isCounting = (boolean) SPUtils.getInfo("isCounting", false);
                if (isCounting) {
                    toastShort("验证码发送太频繁，请稍后再试");
                } else {
                    sendCode();
                }
                break;
        }
    }

    @Override
    public void initView() {
        mTvNext.setClickable(false);
        //默认不可发送验证码，字符数达到手机号码长度时才开放发送按钮
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than ten characters enables the button: typing the eleventh digit sets
                // alpha 1.0, and deleting back to ten disables it and dims it to 0.2; the
                // isClickable checks skip updates that would change nothing.
                if (s.length()>10) {
                    if (!mTvNext.isClickable())
                    {
                        mTvNext.setClickable(true);
                        mTvNext.setAlpha(1.0f);
                    }

                }else {
                    if (mTvNext.isClickable())
                    {
                        mTvNext.setClickable(false);
                        mTvNext.setAlpha(0.2f);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mBindId = intent.getStringExtra("id");
        // TextUtils.isEmpty covers both null and empty, so a missing extra also shows the toast
        // and closes the screen.
        if(TextUtils.isEmpty(mBindId)){
           toastShort("操作太快，请重试");
           back();
        }
    }

    //发送短信验证码
    private void sendCode() {
        HashMap<String, String> map = new HashMap<>();
        String phone = mEtPhone.getText().toString().trim();
        map.put("mobile", phone);
        map.put("type", "4");
        map.put("bind_id", mBindId);
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_SEND_CODE, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                toastShort("短信发送成功！");
                SPUtils.putInfo("isCounting", true);
                InputCodeActivity.actionStart(mContext,phone,4,mBindId);
            }

            // A failure leaves isCounting unchanged and opens nothing, so the user can press next
            // again.
            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }
}
