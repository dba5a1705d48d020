/*
 * Shows the user's collections in four tabs that share one RecyclerView: three post types and
 * companies, each with its own adapter, list and page offset. getList posts the tab's type with
 * the offset and page size, appends the returned rows and advances the offset; the adapter's
 * load-more callback and the first selection of a tab call it again. The right-hand text toggles
 * manage mode. Its first tap turns on selection in every adapter; the next gathers the selected
 * ids of the current tab and, after confirmation, deleteCollection removes them on the server and
 * from the list. Back leaves manage mode before it leaves the screen.
 */
package com.belnovo.tianzhixian.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.activity.CompanyDetailActivity;
import com.belnovo.tianzhixian.activity.ListDetailActivity;
import com.belnovo.tianzhixian.adapter.CompanyCollectAdapter;
import com.belnovo.tianzhixian.adapter.InfoCollectAdapter;
import com.belnovo.tianzhixian.bean.CompanyCollectBean;
import com.belnovo.tianzhixian.bean.HomeListBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.view.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 我的收藏: collected posts by type and collected companies; 管理 turns on multi-select delete.
 */
public class MyCollectionActivity extends BaseActivity {

    /**
     * These view fields are never assigned in this class, so they must be set before initView
     * runs.
     */
    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvRight;
    EnhanceTabLayout mEnhanceTabLayout;
    RecyclerView mRecycler;
    /**
     * Collection type of each tab: posts 1 labour, 2 jobs, 3 market; 0 companies.
     */
    private static final String[] TYPES = {"1", "2", "3", "0"};
    /**
     * Index of the company tab, whose TYPES entry is "0"; every other tab is a post tab.
     */
    private static final int COMPANY = 3;
    /**
     * Holds one list per post tab in tab order, so mInfoLists.get(tab) fits tabs 0 to 2; the
     * company tab uses mCompanyList.
     */
    private final List<List<HomeListBean.DataBean>> mInfoLists = new ArrayList<>();
    private final List<CompanyCollectBean.DataBean> mCompanyList = new ArrayList<>();
    /**
     * Holds one adapter per tab; selecting a tab swaps its adapter into the single RecyclerView.
     */
    private final BaseQuickAdapter[] mAdapters = new BaseQuickAdapter[TYPES.length];
    /**
     * Offset per tab, sent as "limit": 0 before any 200 reply, then up by pageSize for each 200
     * and down by one for each deleted row.
     */
    private final int[] mPages = new int[TYPES.length];
    private int mTab;
    private int pageSize = 10;
    /**
     * Read once in initData and sent with every list request.
     */
    private String mPoint;
    private boolean mManaging;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        mPoint = (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT);
        // Tab 0 is loaded here because the tab listener is attached only after the tabs are added,
        // so it is not called for tab 0.
        getList(0);
    }

    @Override
    public void initView() {
        mTvTitle.setText("我的收藏");
        mTvRight.setVisibility(View.VISIBLE);
        // Screen width less 60 pixels, split four ways: on a 1080-pixel screen, (1080 - 60) / 4 =
        // 255, which is passed to each post adapter.
        int width = (getResources().getDisplayMetrics().widthPixels - 60) / 4;
        String[] titles = {"劳务招工", "公司招聘", "建设市场", "企业"};
        for (int i = 0; i < TYPES.length; i++) {
            // A final copy of the index, so each adapter's listeners call back with their own tab.
            final int tab = i;
            if (i == COMPANY) {
                mAdapters[i] = new CompanyCollectAdapter(mContext, mCompanyList);
            } else {
                List<HomeListBean.DataBean> list = new ArrayList<>();
                mInfoLists.add(list);
                mAdapters[i] = new InfoCollectAdapter(width, mContext, list);
            }
            mAdapters[i].setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onItemChild(tab, view, position);
                }
            });
            // Load-more asks the same tab for its next page at the current offset.
            mAdapters[i].setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getList(tab);
                }
            }, mRecycler);
            mEnhanceTabLayout.addTab(titles[i]);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(mAdapters[0]);
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTab = tab.getPosition();
                mRecycler.setAdapter(mAdapters[mTab]);
                // Fetches only while the offset is 0, so a tab that is already loaded keeps its
                // rows; a tab whose first reply was 204 or failed is asked again.
                if (mPages[mTab] == 0) {
                    getList(mTab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void onItemChild(int tab, View view, int position) {
        boolean company = tab == COMPANY;
        switch (view.getId()) {
            // Both ids count as the row body. In manage mode they toggle the row's selection and
            // redraw only that row; otherwise they open the row's detail.
            case R.id.ll_content:
            case R.id.content:
                if (mManaging) {
                    if (company) {
                        mCompanyList.get(position).setSelect(!mCompanyList.get(position).isSelect());
                    } else {
                        HomeListBean.DataBean item = mInfoLists.get(tab).get(position);
                        item.setSelect(!item.isSelect());
                    }
                    mAdapters[tab].notifyItemChanged(position);
                } else if (company) {
                    Intent intent = new Intent(mContext, CompanyDetailActivity.class);
                    intent.putExtra("id", mCompanyList.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ListDetailActivity.class);
                    // The detail screen gets the post type from TYPES, so tab 1 sends "2".
                    intent.putExtra("type", TYPES[tab]);
                    intent.putExtra("id", mInfoLists.get(tab).get(position).getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_phone:
                String mobile = company ? mCompanyList.get(position).getMobile() : mInfoLists.get(tab).get(position).getMobile();
                // ACTION_DIAL only fills the dialer with the number; the user still places the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                break;
        }
    }

    private void getList(final int tab) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", TYPES[tab]);
        // limit carries the row offset, not a page number: the second page of tab 0 sends limit 10
        // with size 10.
        params.put("limit", mPages[tab] + "");
        params.put("size", pageSize + "");
        params.put("point", mPoint);
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_COLLECTION, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                int code;
                String message;
                if (tab == COMPANY) {
                    CompanyCollectBean bean = GsonUtil.parseJsonToBean(json, CompanyCollectBean.class);
                    code = bean.getCode();
                    message = bean.getMessage();
                    if (code == 200) {
                        mCompanyList.addAll(bean.getData());
                    }
                } else {
                    HomeListBean bean = GsonUtil.parseJsonToBean(json, HomeListBean.class);
                    code = bean.getCode();
                    message = bean.getMessage();
                    if (code == 200) {
                        mInfoLists.get(tab).addAll(bean.getData());
                    }
                }
                // Notifies on every reply, before the load-more state is set.
                mAdapters[tab].notifyDataSetChanged();
                if (code == 200) {
                    // Grows by pageSize on each 200 whatever the row count, for example 0 to 10 to
                    // 20.
                    mPages[tab] += pageSize;
                    mAdapters[tab].loadMoreComplete();
                } else if (code == 204) {
                    // 204 means there are no more rows, so load-more stops for this tab.
                    mAdapters[tab].loadMoreEnd();
                } else {
                    toastShort(message);
                    mAdapters[tab].loadMoreFail();
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                // Marks load-more as failed; the offset is unchanged.
                mAdapters[tab].loadMoreFail();
            }
        });
    }

    private void deleteCollection(final int tab, String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", TYPES[tab]);
        params.put("ids", ids);
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_CANCEL_COLLECTION, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                toastShort(GsonUtil.getFieldValue(json, "message"));
                if ("200".equals(GsonUtil.getFieldValue(json, "code"))) {
                    // The removed rows leave the list, and the next page starts that much earlier.
                    Iterator<?> it = (tab == COMPANY ? mCompanyList : mInfoLists.get(tab)).iterator();
                    // Example: offset 20 with rows 3 and 7 selected leaves 18 rows and offset 18.
                    while (it.hasNext()) {
                        Object item = it.next();
                        // The element type tells the company list from a post list, since both are
                        // walked through one Iterator<?>.
                        if (item instanceof CompanyCollectBean.DataBean ? ((CompanyCollectBean.DataBean) item).isSelect()
                                : ((HomeListBean.DataBean) item).isSelect()) {
                            it.remove();
                            mPages[tab]--;
                        }
                    }
                    mAdapters[tab].notifyDataSetChanged();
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
                // The first tap only enters manage mode; deletion needs a second tap.
                if (!mManaging) {
                    setManage(true);
                    break;
                }
                // The tab is fixed at tap time, so the dialog deletes from the tab the user saw
                // even if they switch tabs before confirming.
                final int tab = mTab;
                final StringBuilder buffer = new StringBuilder();
                if (tab == COMPANY) {
                    for (CompanyCollectBean.DataBean data : mCompanyList) {
                        if (data.isSelect()) {
                            buffer.append(data.getId()).append(",");
                        }
                    }
                } else {
                    for (HomeListBean.DataBean data : mInfoLists.get(tab)) {
                        if (data.isSelect()) {
                            buffer.append(data.getId()).append(",");
                        }
                    }
                }
                if (buffer.length() == 0) {
                    toastShort("没有要删除的信息");
                    break;
                }
                DialogUtils.showConfirmDialog(mContext, "确定取消这些收藏", new DialogUtils.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Drops the trailing comma: ids 5 and 9 build "5,9," and send "5,9".
                        deleteCollection(tab, buffer.substring(0, buffer.length() - 1));
                    }
                });
                break;
        }
    }

    private void setManage(boolean manage) {
        mManaging = manage;
        // The right-hand text reads 删除 (delete) while managing and 管理 (manage) otherwise.
        mTvRight.setText(manage ? "删除" : "管理");
        // Every tab's adapter gets the new mode, not only the current one.
        for (int i = 0; i < TYPES.length; i++) {
            if (i == COMPANY) {
                ((CompanyCollectAdapter) mAdapters[i]).setVisibility(manage);
            } else {
                ((InfoCollectAdapter) mAdapters[i]).setVisibility(manage);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves manage mode; the selection flags stay set on the rows.
        if (mManaging) {
            setManage(false);
        } else {
            back();
        }
    }
}
