/*
 * Handles WeChat's sign-in callback. onCreate and onNewIntent pass the intent to the SDK, which
 * calls onResp. A granted code is posted to the server, and the answer picks what follows: the
 * main screen after a saved login, the binding screen with a bind id, or a toast. Every path
 * through onResp ends in finish.
 */
package com.belnovo.tianzhixian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnovo.tianzhixian.activity.LoginByMsgActivity;
import com.belnovo.tianzhixian.activity.LoginWXActivity;
import com.belnovo.tianzhixian.activity.MainActivity;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * WeChat starts this class with the result of a sign-in: the granted code goes to the server,
 * which answers with a login, or with a bind id (code 201) when the account still needs a phone.
 * A refused or cancelled sign-in just closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WxAppId);
        // An intent the SDK cannot handle closes the activity at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful sign-in goes on; any other command, and any error code such as a
        // cancel or refusal, just closes.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The cast holds because the type was checked to be COMMAND_SENDAUTH.
        map.put("code", ((SendAuth.Resp) resp).code);
        HttpUtils.getInstance(this).requestPost(Constant.URL_WX_LOGIN, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject answer = new JSONObject(json);
                    int code = answer.optInt("code");
                    if (code == 200) {
                        // The main screen opens only when saveLogin returns true. NEW_TASK with
                        // CLEAR_TASK replaces the current task, so back does not lead to the login
                        // screens.
                        if (LoginByMsgActivity.saveLogin(WXEntryActivity.this, json)) {
                            startActivity(new Intent(WXEntryActivity.this, MainActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    } else if (code == 201) {
                        // A 201 answer without data.bind_id throws JSONException, and the
                        // data-error toast is shown instead.
                        startActivity(new Intent(WXEntryActivity.this, LoginWXActivity.class)
                                .putExtra("id", answer.getJSONObject("data").getString("bind_id")));
                    } else {
                        ToastUtil.show(WXEntryActivity.this, answer.optString("message"));
                    }
                } catch (JSONException e) {
                    ToastUtil.show(WXEntryActivity.this, Constant.DATA_ERROR);
                }
                // finish runs after every outcome of the answer, including a parse error.
                finish();
            }

            @Override
            public void onFailure(boolean unLogin) {
                // unLogin is not used; every failure shows the network error.
                ToastUtil.show(WXEntryActivity.this, Constant.NET_ERROR);
                finish();
            }
        });
    }
}
