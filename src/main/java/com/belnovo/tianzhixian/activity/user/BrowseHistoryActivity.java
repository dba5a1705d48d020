/*
 * Pages through the user's browse history. The string stored under BROWSE_HISTORY is posted to
 * URL_HISTORY with an offset, a page size and the stored point. Each successful page is appended
 * to mList, which InfoCollectAdapter displays, and the adapter's load-more callback requests the
 * next page. Tapping a row's phone view dials the number, while any other child view opens
 * ListDetailActivity. The right-hand title action shows a confirm dialog, then asks the server to
 * delete the history; on success it wipes the stored string, the offset and the list together, so
 * the next load starts from the beginning.
 */
package com.belnovo.tianzhixian.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.activity.ListDetailActivity;
import com.belnovo.tianzhixian.adapter.InfoCollectAdapter;
import com.belnovo.tianzhixian.bean.HomeListBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 浏览记录: the posts kept in the "history" that ListDetailActivity writes, newest first.
 */
public class BrowseHistoryActivity extends BaseActivity {

    /**
     * These four views are filled in by BrowseHistoryActivity_ViewBinding, which also delivers
     * their clicks to onViewClicked.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    RecyclerView rv;
    /**
     * Offset of the next page, sent as "limit". It grows by pageSize after each page, so the
     * requests go 0, 10, 20 and so on.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String mPoint;
    private InfoCollectAdapter mAdapter;
    private List<HomeListBean.DataBean> mList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_browse_history;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        // The point is read before the first request because getHistory sends it with every page.
        mPoint = (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT);
        getHistory();
    }

    @Override
    public void initView() {
        tvTitle.setText("浏览记录");
        tvRight.setText("清空");
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Passes a quarter of the screen width after subtracting 60 px. On a 1080 px wide screen
        // that is (1080 - 60) / 4 = 255.
        mAdapter = new InfoCollectAdapter((getResources().getDisplayMetrics().widthPixels - 60) / 4, mContext, mList);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeListBean.DataBean item = mList.get(position);
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                if (view.getId() == R.id.tv_phone) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile())));
                } else {
                    Intent intent = new Intent(mContext, ListDetailActivity.class);
                    intent.putExtra("type", item.getType());
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getHistory();
            }
        }, rv);
    }

    private void getHistory() {
        HashMap<String, String> params = new HashMap<>();
        // The stored history string is sent with every page. When nothing is stored, the empty
        // default is sent.
        params.put("history", (String) SPUtils.getInfo(Constant.BROWSE_HISTORY, ""));
        params.put("limit", pageIndex + "");
        params.put("size", pageSize + "");
        params.put("point", mPoint);
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_HISTORY, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                HomeListBean bean = GsonUtil.parseJsonToBean(json, HomeListBean.class);
                // Code 200 appends a page and advances the offset. Code 204 means there are no
                // more pages. Any other code shows the server message and marks the load as failed
                // so the user can retry.
                if (bean.getCode() == 200) {
                    pageIndex += pageSize;
                    mList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreComplete();
                } else if (bean.getCode() == 204) {
                    mAdapter.loadMoreEnd();
                } else {
                    toastShort(bean.getMessage());
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                mAdapter.loadMoreFail();
            }
        });
    }

    private void clearHistory() {
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_DEL_HISTORY, new HashMap<String, String>(), new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                toastShort(GsonUtil.getFieldValue(json, "message"));
                // Local state is reset only after the server confirms, so a failed delete keeps
                // both the stored string and the rows on screen.
                if ("200".equals(GsonUtil.getFieldValue(json, "code"))) {
                    SPUtils.putInfo(Constant.BROWSE_HISTORY, "");
                    pageIndex = 0;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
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
            case R.id.tv_right:
                // When nothing is shown, a toast replaces the confirm dialog and no request is
                // made.
                if (mList.isEmpty()) {
                    toastShort("暂无浏览记录");
                } else {
                    DialogUtils.showConfirmDialog(mContext, "确定清空浏览记录", new DialogUtils.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            clearHistory();
                        }
                    });
                }
                break;
        }
    }
}
