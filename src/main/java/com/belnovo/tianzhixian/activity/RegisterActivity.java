/*
 * Collects a phone number and asks the server to text a verification code. The next button becomes
 * clickable only once the field holds 11 characters. Tapping it checks a stored "isCounting" flag
 * and the agreement toggle before sendCode posts the number. On success the flag is stored as true
 * and InputCodeActivity opens with the trimmed number.
 */
package com.belnovo.tianzhixian.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {


    ImageView mIvBack;
    TextView mTvTitleTip;
    EditText mEtPhone;
    TextView mTvNext;
    TextView mTvAgreement;
    LinearLayout mLlTips;
    ImageView agree_img;

    /**
     * Toggled by taps on agree_img; sending is refused while it is false and the tips row is
     * visible.
     */
    private boolean isAgree=false;

    @Override
    public int getLayoutRes() {
            return R.layout.activity_login_wx;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }


    @Override
    public void initData() {}

    @Override
    public void initView() {
        // The button stays unclickable until onTextChanged sees exactly 11 characters.
        mTvNext.setClickable(false);
        mTvTitleTip.setText("验证手机号");
        mLlTips.setVisibility(View.VISIBLE);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters, spaces included; the number is trimmed only when it is
                // sent.
                if(s.length()==11){
                    mTvNext.setClickable(true);
                    mTvNext.setAlpha(1.0f);
                }else{
                    // Acts only on a transition, so the alpha drops to 0.2 when the length first
                    // leaves 11, for example when a 12th digit is typed or one is deleted.
                    if(mTvNext.isClickable()){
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
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agree_img:
                // Flips the flag and shows the matching icon.
                isAgree=!isAgree;
                if(isAgree){
                    agree_img.setImageDrawable(getResources().getDrawable(R.drawable.app_icon_selecte_t));
                }else{
                    agree_img.setImageDrawable(getResources().getDrawable(R.drawable.app_icon_selecte_not));
                }
                break;
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_agreement:
                toActivity(AgreementActivity.class);
                break;
            case R.id.tv_next:
                //验证码发送状态标志持久化
                boolean isCounting = (boolean) SPUtils.getInfo("isCounting", false);
                if (isCounting) {
                    toastShort("验证码发送太频繁，请稍后再试");
                    return;
                }
                // The agreement check applies only while the tips row is visible, and initView
                // makes that row visible.
                if(!isAgree&& mLlTips.getVisibility() == View.VISIBLE){
                    toastShort(getString(R.string.register_isAgree_hint));
                    return;
                }
                sendCode();
                break;
        }
    }

    /**
     * @describe 获取验证码
     */
    private void sendCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mEtPhone.getText().toString().trim());
        // The same type value, 1, is passed to InputCodeActivity after a successful send.
        map.put("type", "1");
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_SEND_CODE,
                map, new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Sets isCounting so that later taps on next are refused, then opens the
                        // code entry screen with the trimmed number.
                        toastShort("短信发送成功！");
                        //标记验证码已发送
                        SPUtils.putInfo("isCounting", true);
                        //手机号码作为参数跳转至验证码输入页面
                        InputCodeActivity.actionStart(mContext, mEtPhone.getText().toString().trim(), 1);
                    }
                    // A failure does nothing here, so the flag is left unchanged and the user can
                    // tap again.
                    @Override
                    public void onFailure(boolean unLogin) {}
                });
    }
}
