/*
 * Lists one category's posts. initView builds the list and its tap handling in initList, then asks
 * for the data with the parameters from params(). getList replaces mList with the answer and
 * redraws. initList, params and getList are protected and take the URL and map as arguments, so a
 * subclass can reuse the list with another request and add its own parameters. mType flows into
 * both the request and the detail screen's extras.
 */
package com.belnovo.tianzhixian.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.InfoCollectAdapter;
import com.belnovo.tianzhixian.bean.HomeListBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The posts of one category (extras "cid", "title", "type": 1 招工, 2 招聘, 3 市场) in the current
 * city, newest first; a row opens its detail, its phone button the dialer.
 */
public class JobListActivity extends BaseActivity {
    /**
     * Read from the intent in initData, before initView builds the request.
     */
    protected String mType;
    private final List<HomeListBean.DataBean> mList = new ArrayList<>();
    private InfoCollectAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_job_list;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        mType = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        // The adapter must exist before getList's answer can notify it, so initList runs first.
        initList(getIntent().getStringExtra("title"));
        HashMap<String, String> map = params();
        map.put("cid", getIntent().getStringExtra("cid"));
        getList(Constant.URL_HOME_LIST, map);
    }

    protected void initList(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The first argument is a quarter of the screen width after taking off 60 px, using
        // integer division. On a 1080 px screen: (1080 - 60) / 4 = 255.
        mAdapter = new InfoCollectAdapter((getResources().getDisplayMetrics().widthPixels - 60) / 4, mContext, mList);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps arrive by child view id. The content area opens the detail with the post's
                // id and this list's type.
                if (view.getId() == R.id.ll_content) {
                    startActivity(new Intent(mContext, ListDetailActivity.class)
                            .putExtra("id", mList.get(position).getId()).putExtra("type", mType));
                } else if (view.getId() == R.id.tv_phone) {
                    // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getMobile())));
                }
            }
        });
    }

    /** The list request's parameters shared with the search: type, city, point, first page. */
    protected HashMap<String, String> params() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", mType);
        // The saved city loses its "市", so "广州市" is sent as "广州". Unset values fall back to the
        // defaults.
        map.put("city", ((String) SPUtils.getInfo(Constant.CURRENT_CITY, Constant.DEFAULT_CITY)).replace("市", ""));
        map.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        map.put("limit", "0");
        // One request with limit 0 and size 99; no further pages are fetched.
        map.put("size", "99");
        map.put("tab_id", "2");
        return map;
    }

    protected void getList(String url, HashMap<String, String> map) {
        HttpUtils.getInstance(mContext).requestPost(url, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String body) {
                HomeListBean bean = GsonUtil.parseJsonToBean(body, HomeListBean.class);
                // Cleared first, so any answer other than 200 leaves the list empty.
                mList.clear();
                if (bean != null && bean.getCode() == 200) {
                    mList.addAll(bean.getData());
                } else {
                    // An unreadable answer or code 204 shows "暂无信息"; any other code shows the
                    // server's message.
                    toastShort(bean != null && bean.getCode() != 204 ? bean.getMessage() : "暂无信息");
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(boolean unLogin) {
                // A failed request keeps the current list and only shows the network error.
                toastShort(Constant.NET_ERROR);
            }
        });
    }
}
