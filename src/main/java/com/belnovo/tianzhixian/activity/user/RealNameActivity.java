/*
 * Fills and submits the real-name verification form. On start it fetches the user profile and
 * prefills the name, ID card and mobile fields, but only when an ID card is already on record. A
 * confirm click runs check, which must pass before commit posts the trimmed values. A server code
 * of 200 closes the screen, and any other code shows the server's message. Clicks from the back
 * icon, the confirm button and the terms link all arrive in onViewClicked, which dispatches on the
 * view id.
 */
package com.belnovo.tianzhixian.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.AgreementActivity;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.bean.CommonBean;
import com.belnovo.tianzhixian.bean.UserInfo;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.Constant;

import java.util.HashMap;

/**
 * Real-name verification form. Its name, mobile and ID card fields sit under the layout ids
 * et_old_password, et_new_password and et_password_again.
 */
public class RealNameActivity extends BaseActivity {

    ImageView mIvBack;
    TextView mTvTitle;
    EditText mEtRealName;
    EditText mEtMobile;
    EditText mEtIdCard;
    TextView mTvConfirm;
    CheckBox rb;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_real_name;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        mTvTitle.setText("实名认证");
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    public void getUserInfo() {
        HttpUtils.getInstance(this).requestPost(Constant.URL_USER_INFO, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String response) {
                UserInfo userInfo = GsonUtil.parseJsonToBean(response, UserInfo.class);
                UserInfo.DataBean data = userInfo.getData();
                // An empty id_card means nothing is on record, so the form keeps whatever it
                // already shows.
                if (!TextUtils.isEmpty(data.id_card)){
                    mEtRealName.setText(data.realname);
                    mEtIdCard.setText(data.id_card);
                    mEtMobile.setText(data.realname_mobile);
                }
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_confirm:
                if (check()) {
                    commit();
                }
                break;
            case R.id.tv_rz:
                Intent intent = new Intent(mContext, AgreementActivity.class);
                intent.putExtra("url", Constant.URL_XY);
                // The type extra is sent as the string "8", not as an int.
                intent.putExtra("type", "8");
                startActivity(intent);
                break;
        }
    }


    private void commit() {
        HashMap<String, String> map = new HashMap<>();
        // Values are trimmed exactly as check tested them, so whitespace-only input never reaches
        // the server.
        map.put("realname", mEtRealName.getText().toString().trim());
        map.put("realname_mobile", mEtMobile.getText().toString().trim());
        map.put("id_card", mEtIdCard.getText().toString().trim());
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_MODIFY_Realname, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String response) {
                CommonBean bean = GsonUtil.parseJsonToBean(response, CommonBean.class);
                // On a non-200 code the message is shown and the screen stays open for correction.
                if (bean.getCode() != 200) {
                    toastShort(bean.getMessage());
                    return;
                }
                toastShort("提交成功");
                finish();
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    /**
     * Checks run in field order and stop at the first failure, so only one error shows at a time.
     * The agreement checkbox comes last and reports by toast instead of by an error on a field.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mEtRealName.getText().toString().trim())) {
            mEtRealName.setError("请填写姓名");
            return false;
        }
        if (TextUtils.isEmpty(mEtMobile.getText().toString().trim())) {
            mEtMobile.setError("请填写手机号");
            return false;
        }
        if (TextUtils.isEmpty(mEtIdCard.getText().toString().trim())) {
            mEtIdCard.setError("请填写身份证号");
            return false;
        }
        if (!rb.isChecked()) {
            toastShort("请阅读并同意条款");
            return false;
        }
        return true;
    }

}
