/*
 * Builds a report screen. initData reads the reported item's id and type from the intent. initView
 * wires the back arrow, reason list and submit button, then fetches the reasons from
 * URL_GET_REPORT into the shared mReasons list that the adapter shows. Tapping a reason makes it
 * the only selected one. submit reads that selection back from mReasons, posts it with the note,
 * and closes the screen when the server answers code 200.
 */
package com.belnovo.tianzhixian.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.ReportAdapter;
import com.belnovo.tianzhixian.bean.ReportBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reports a post (extras "id" and "type"): the user picks one reason from the server's list, may
 * add a note, and sends it.
 */
public class ReportActivity extends BaseActivity {
    private String mId;
    private String mType;
    /**
     * Backing list shared with ReportAdapter. Each entry's select flag is the only record of the
     * chosen reason.
     */
    private final List<ReportBean.DataBean> mReasons = new ArrayList<>();
    private ReportAdapter mAdapter;
    private EditText mEtContent;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_report;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("举报");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mEtContent = findViewById(R.id.et_content);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ReportAdapter(mReasons);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other flag so that at most one reason is selected. With three
                // reasons, tapping position 1 leaves the flags false, true, false.
                for (int i = 0; i < mReasons.size(); i++) {
                    mReasons.get(i).setSelect(i == position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Reasons are appended as they arrive. A null bean or missing data leaves the list empty,
        // and submit then always stops at the missing-reason toast.
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_GET_REPORT, new HashMap<String, String>(),
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String json) {
                        ReportBean bean = GsonUtil.parseJsonToBean(json, ReportBean.class);
                        if (bean != null && bean.getData() != null) {
                            mReasons.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(boolean unLogin) {
                        // Only a not-logged-in failure shows a toast. Other failures leave the
                        // list as it was, with no message.
                        if (unLogin) {
                            toastShort("请先登录");
                        }
                    }
                });
    }

    private void submit() {
        String cid = null;
        // Keeps the id of the last selected reason. The click listener keeps at most one flag set,
        // so this is the tapped reason.
        for (ReportBean.DataBean reason : mReasons) {
            if (reason.isSelect()) {
                cid = reason.getId();
            }
        }
        // If nothing is selected, which includes the case where no reasons loaded, the method
        // stops before any request is made.
        if (cid == null) {
            toastShort("请选择举报原因");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mId);
        map.put("type", mType);
        map.put("cid", cid);
        // The note is trimmed and may be empty. The server receives the item id, its type, the
        // reason id as cid, and this text.
        map.put("content", mEtContent.getText().toString().trim());
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_REPORT, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // The server's message is shown for every reply, but only code "200" closes the
                // screen, so a refused report leaves the form as it was filled.
                toastShort(GsonUtil.getFieldValue(json, "message"));
                if ("200".equals(GsonUtil.getFieldValue(json, "code"))) {
                    back();
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                if (unLogin) {
                    toastShort("请先登录");
                }
            }
        });
    }
}
