/*
 * Handles WeChat's payment callback. The intent goes to the SDK, which calls onResp, and the
 * result is passed to PayListenerUtils as a success or an error text. The activity finishes right
 * after handing over the first intent.
 */
package com.belnovo.tianzhixian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.PayListenerUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this class with the result of a payment; it hands the result to
 * PayListenerUtils and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WxAppId);
        // The result of handleIntent is not checked; finish follows either way.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Results of other commands are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayListenerUtils.getInstance(this).notifySuccess();
            } else {
                // A user cancel gives the text 支付已取消 (payment cancelled); any other error code
                // gives 支付失败 (payment failed).
                PayListenerUtils.getInstance(this).notifyError(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败");
            }
        }
    }
}
