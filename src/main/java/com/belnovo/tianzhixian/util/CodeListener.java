package com.belnovo.tianzhixian.util;

import android.content.Context;
import android.content.Intent;

import com.belnovo.tianzhixian.activity.LoginByMsgActivity;
import com.belnovo.tianzhixian.bean.CommonBean;

/**
 * Hands an answer with code 200 to onOk and shows the server's message for any other. A
 * not-logged-in failure opens the login screen; any other failure shows the network error.
 */
public abstract class CodeListener implements HttpUtils.OnRequestListener {
    private final Context mContext;

    public CodeListener(Context context) {
        mContext = context;
    }

    public abstract void onOk(String json);

    @Override
    public void onSuccess(String json) {
        CommonBean bean = GsonUtil.parseJsonToBean(json, CommonBean.class);
        if (bean.getCode() == 200) {
            onOk(json);
        } else {
            ToastUtil.show(mContext, bean.getMessage());
        }
    }

    @Override
    public void onFailure(boolean unLogin) {
        if (unLogin) {
            mContext.startActivity(new Intent(mContext, LoginByMsgActivity.class));
        } else {
            ToastUtil.show(mContext, Constant.NET_ERROR);
        }
    }
}
