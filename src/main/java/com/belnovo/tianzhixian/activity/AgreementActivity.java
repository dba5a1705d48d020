/*
 * Loads one agreement from the server and shows its title and text. initData settles the address
 * and the optional type before initView runs, and initView sends the request right away. The
 * answer fills the two text views when it arrives.
 */
package com.belnovo.tianzhixian.activity;

import android.view.View;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.util.CodeListener;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Shows an agreement text from the extra "url" (the user agreement when none is given), asking
 * for the extra "type" when given (getContent: 2 user agreement, 5 privacy, 8 certification).
 */
public class AgreementActivity extends BaseActivity {

    private String mUrl;
    private String mType;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_agreement;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        // Callers such as LoginByMsgActivity pass the address to load. A missing extra falls back
        // to the user agreement address below.
        mUrl = getIntent().getStringExtra("url");
        mType = getIntent().getStringExtra("type");
        if (mUrl == null) {
            mUrl = Constant.URL_AGREEMENT;
        }
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Without a "type" extra the map stays empty, so the request carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        if (mType != null) {
            map.put("type", mType);
        }
        HttpUtils.getInstance(mContext).requestPost(mUrl, map, new CodeListener(mContext) {
            @Override
            public void onOk(String json) {
                try {
                    // The answer must hold a "data" object. optString turns a missing title or
                    // content into "" rather than an error. A missing or non-object "data" throws
                    // JSONException, which ends in a toast.
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    ((TextView) findViewById(R.id.tv_title)).setText(data.optString("title"));
                    ((TextView) findViewById(R.id.tv_content)).setText(data.optString("content"));
                } catch (JSONException e) {
                    toastShort(Constant.DATA_ERROR);
                }
            }
        });
    }
}
