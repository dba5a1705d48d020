/*
 * Shows posts from the publish endpoint in three tabs (labour hiring, company recruiting,
 * construction market), each with its own list, adapter and paging offset, all sharing one
 * RecyclerView. Selecting a tab swaps in its adapter and fetches its first page if none has loaded
 * yet, and scrolling to the end fetches the next page through getList. Tapping a row opens its
 * detail screen or the edit screen, and a long press deletes one post after confirmation. The
 * right-hand title button switches on a delete mode in which taps select rows; a second tap
 * deletes every selected post of the current tab and reloads that tab from offset zero. An OK
 * result from the edit screen reloads the edited tab the same way.
 */
package com.belnovo.tianzhixian.activity.user;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.activity.ListDetailActivity;
import com.belnovo.tianzhixian.adapter.MyReleaseAdapter;
import com.belnovo.tianzhixian.bean.HomeListBean;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.view.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的发布
 */

public class MyReleaseActivity extends BaseActivity {

    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvRight;
    EnhanceTabLayout mTabRelease;
    RecyclerView mRvPublish;
    /**
     * The current tab as 1, 2 or 3 (tab position plus one); it is sent as the server's type
     * parameter and picks the list, adapter and offset to use.
     */
    private int type = 1;
    /**
     * There is one adapter per tab, each wrapping the matching list below; the lists are changed
     * in place and the adapters are then notified.
     */
    private MyReleaseAdapter mWorkerAdapter, mCompanyAdapter, mMarketAdapter;
    List<HomeListBean.DataBean> mWorkerList = new ArrayList<>();
    List<HomeListBean.DataBean> mCompanyList = new ArrayList<>();
    List<HomeListBean.DataBean> mMarketList = new ArrayList<>();
    /**
     * These are request codes for the edit screen, one per tab, so onActivityResult knows which
     * list to reload.
     */
    private final int MODIFY_WORKER = 111, MODIFY_COMPANY = 121, MODIFY_MARKET = 131;
    /**
     * These are offsets of the next page per tab, not page numbers: each starts at 0 and grows by
     * pageSize after every 200 response, e.g. 0, 10, 20. A value of 0 means no page of that tab
     * has loaded successfully yet.
     */
    private int pageWorker, pageCompany, pageMarket;
    private int pageSize = 10;
    /**
     * This value is read from SPUtils in initData and sent with every list request, so it must be
     * set before getList first runs.
     */
    private String mPoint;
    /**
     * This is true between the first and second tap on the right-hand title button; while it is
     * set, row taps toggle selection instead of opening details.
     */
    private boolean deleteMode;

    @Override
    public void initView() {
        mTvRight.setVisibility(View.VISIBLE);
        // This is the item width given to every adapter: the screen width minus 60 pixels, split
        // four ways. For example, a 1080 px wide screen gives (1080 - 60) / 4 = 255.
        int width = (getResources().getDisplayMetrics().widthPixels - 60) / 4;
        mTvTitle.setText("发布信息");
        mTabRelease.addTab("劳务招工");
        mTabRelease.addTab("公司招聘");
        mTabRelease.addTab("建设市场");
        mRvPublish.setLayoutManager(new LinearLayoutManager(mContext));
        mWorkerAdapter = new MyReleaseAdapter(width, mContext, mWorkerList);
        mCompanyAdapter = new MyReleaseAdapter(width, mContext, mCompanyList);
        mMarketAdapter = new MyReleaseAdapter(width, mContext, mMarketList);
        // The labour tab is shown first. Its first page is fetched by initData, so it does not
        // rely on the tab-selection callback.
        mRvPublish.setAdapter(mWorkerAdapter);
        mTabRelease.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to types 1, 2 and 3, matching the type extras and
                // the server type values used elsewhere.
                type = tab.getPosition() + 1;
                switch (type) {
                    case 1:
                        mRvPublish.setAdapter(mWorkerAdapter);
                        // It only fetches while the offset is still 0, so switching back to a tab
                        // that already has data keeps that list instead of requesting it again.
                        if (pageWorker == 0) getList(pageWorker);
                        break;
                    case 2:
                        mRvPublish.setAdapter(mCompanyAdapter);
                        if (pageCompany == 0) getList(pageCompany);
                        break;
                    case 3:
                        mRvPublish.setAdapter(mMarketAdapter);
                        if (pageMarket == 0) getList(pageMarket);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mRvPublish.setLayoutManager(new LinearLayoutManager(mContext));
        // The three child-click listeners differ only in list, adapter, type and request code, so
        // keep them in step when changing one.
        mWorkerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        Intent intent = new Intent(mContext, PublishActivity.class);
                        // PublishActivity receives the type as an int, while ListDetailActivity
                        // below receives it as a string. The edit result comes back to
                        // onActivityResult under MODIFY_WORKER.
                        intent.putExtra("type", 1);
                        intent.putExtra("id", mWorkerList.get(position).getId());
                        startActivityForResult(intent, MODIFY_WORKER);
                        break;
                    case R.id.ll_content:
                        // In delete mode a tap flips the row's selected flag and redraws only that
                        // row; onViewClicked reads these flags later.
                        if (deleteMode) {
                            mWorkerList.get(position).setSelect(!mWorkerList.get(position).isSelect());
                            mWorkerAdapter.notifyItemChanged(position);
                        } else {
                            Intent intent1 = new Intent(mContext, ListDetailActivity.class);
                            intent1.putExtra("type", "1");
                            intent1.putExtra("id", mWorkerList.get(position).getId());
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });
        mWorkerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // This deletes just this row after confirmation. The position is captured at the
                // long press and reused when the server answers.
                DialogUtils.showConfirmDialog(mContext, "确定删除此发布信息", new DialogUtils.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteRelease(mWorkerList.get(position).getId(), position);
                    }
                });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mCompanyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        Intent intent = new Intent(mContext, PublishActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("id", mCompanyList.get(position).getId());
                        startActivityForResult(intent, MODIFY_COMPANY);
                        break;
                    case R.id.ll_content:
                        if (deleteMode) {
                            mCompanyList.get(position).setSelect(!mCompanyList.get(position).isSelect());
                            mCompanyAdapter.notifyItemChanged(position);
                        } else {
                            Intent intent1 = new Intent(mContext, ListDetailActivity.class);
                            intent1.putExtra("type", "2");
                            intent1.putExtra("id", mCompanyList.get(position).getId());
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });
        mCompanyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtils.showConfirmDialog(mContext, "确定删除此发布信息", new DialogUtils.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteRelease(mCompanyList.get(position).getId(), position);
                    }
                });
                return false;
            }
        });
        mMarketAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        Intent intent = new Intent(mContext, PublishActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("id", mMarketList.get(position).getId());
                        startActivityForResult(intent, MODIFY_MARKET);
                        break;
                    case R.id.ll_content:
                        if (deleteMode) {
                            mMarketList.get(position).setSelect(!mMarketList.get(position).isSelect());
                            mMarketAdapter.notifyItemChanged(position);
                        } else {
                            Intent intent1 = new Intent(mContext, ListDetailActivity.class);
                            intent1.putExtra("type", "3");
                            intent1.putExtra("id", mMarketList.get(position).getId());
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });
        mMarketAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                DialogUtils.showConfirmDialog(mContext, "确定删除此发布信息", new DialogUtils.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteRelease(mMarketList.get(position).getId(), position);
                    }
                });
                return false;
            }
        });
        // Each adapter asks for its next page with its own current offset when the list is
        // scrolled to the end.
        mWorkerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(pageWorker);
            }
        }, mRvPublish);
        mCompanyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(pageCompany);
            }
        }, mRvPublish);
        mMarketAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(pageMarket);
            }
        }, mRvPublish);
    }

    /**
     * This deletes a single item by posting its id and the current type. On success it removes the
     * row at the given position from the adapter of the tab selected when the response arrives,
     * without reloading. onFailure does nothing.
     */
    private void deleteRelease(String ids, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("ids", ids);
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_DEL_PUBLISH, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                toastShort("删除成功");
                switch (type) {
                    case 1:
                        mWorkerAdapter.remove(position);
                        break;
                    case 2:
                        mCompanyAdapter.remove(position);
                        break;
                    case 3:
                        mMarketAdapter.remove(position);
                        break;
                }
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    /**
     * This is the batch delete for a comma-separated id list. On success it resets the current
     * tab's offset, clears its list and refetches the first page, rather than removing rows one by
     * one. onFailure does nothing.
     */
    private void deleteRelease(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("ids", ids);
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_DEL_PUBLISH, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                toastShort("删除成功");
                switch (type) {
                    case 1:
                        pageWorker = 0;
                        mWorkerList.clear();
                        getList(pageWorker);
                        break;
                    case 2:
                        pageCompany = 0;
                        mCompanyList.clear();
                        getList(pageCompany);
                        break;
                    case 3:
                        pageMarket = 0;
                        mMarketList.clear();
                        getList(pageMarket);
                        break;
                }
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    @Override
    public void initData() {
        // The point value is loaded before the first getList because every request sends it.
        mPoint = (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT);
        getList(pageWorker);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_release;
    }

    /**
     * Fetches one page for the current tab: limit carries the offset and size the page length. For
     * example, an offset of 20 with pageSize 10 posts limit=20 and size=10.
     */
    private void getList(int page) {
        // The tab is captured at request time, so the response lands in the list it was made for
        // even if the user switches tabs before it returns.
        final int listType = type;
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", page + "");
        params.put("size", pageSize + "");
        params.put("point", mPoint);
        params.put("type", String.valueOf(type));
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_PUBLISH, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                switch (listType) {
                    case 1:
                        HomeListBean jobBean = GsonUtil.parseJsonToBean(json, HomeListBean.class);
                        // Code 200 advances the offset by pageSize and lets the adapter load more.
                        // Code 204 shows the server's message and tells the adapter there are no
                        // more pages, leaving the offset unchanged. Any other code neither
                        // advances nor ends paging.
                        if (jobBean.getCode() == 200) {
                            pageWorker += pageSize;
                            mWorkerAdapter.loadMoreComplete();
                        } else if (jobBean.getCode() == 204) {
                            toastShort(jobBean.getMessage());
                            mWorkerAdapter.loadMoreEnd();
                        }
                        // The returned data is appended whatever the code, and the whole list is
                        // then redrawn.
                        List<HomeListBean.DataBean> workerList = jobBean.getData();
                        mWorkerList.addAll(workerList);
                        mWorkerAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        HomeListBean companyBean = GsonUtil.parseJsonToBean(json, HomeListBean.class);
                        if (companyBean.getCode() == 200) {
                            pageCompany += pageSize;
                            mCompanyAdapter.loadMoreComplete();
                        } else if (companyBean.getCode() == 204) {
                            toastShort(companyBean.getMessage());
                            mCompanyAdapter.loadMoreEnd();
                        }
                        List<HomeListBean.DataBean> companyList = companyBean.getData();
                        mCompanyList.addAll(companyList);
                        mCompanyAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        HomeListBean marketBean = GsonUtil.parseJsonToBean(json, HomeListBean.class);
                        if (marketBean.getCode() == 200) {
                            pageMarket += pageSize;
                            mMarketAdapter.loadMoreComplete();
                        } else if (marketBean.getCode() == 204) {
                            toastShort(marketBean.getMessage());
                            mMarketAdapter.loadMoreEnd();
                        }
                        List<HomeListBean.DataBean> marketList = marketBean.getData();
                        mMarketList.addAll(marketList);
                        mMarketAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                // A failed request puts the matching adapter into its load-failed state. The
                // offset is unchanged, so a retry asks for the same page.
                switch (listType) {
                    case 1:
                        mWorkerAdapter.loadMoreFail();
                        break;
                    case 2:
                        mCompanyAdapter.loadMoreFail();
                        break;
                    case 3:
                        mMarketAdapter.loadMoreFail();
                        break;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen triggers a reload, and the request code tells
        // which tab's list was edited.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_WORKER:
                    // The offset is reset to 0 and the list cleared before fetching, so the
                    // reloaded first page replaces the old rows rather than joining them.
                    pageWorker = 0;
                    mWorkerList.clear();
                    getList(pageWorker);
                    break;
                case MODIFY_COMPANY:
                    pageCompany = 0;
                    mCompanyList.clear();
                    getList(pageCompany);
                    break;
                case MODIFY_MARKET:
                    pageMarket = 0;
                    mMarketList.clear();
                    getList(pageMarket);
                    break;
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_right:
                // The first tap enters delete mode: the button label changes to "delete" and every
                // adapter is told to show its selection state.
                if (!deleteMode) {
                    deleteMode = true;
                    mTvRight.setText("删除");
                    mWorkerAdapter.setVisibility(true);
                    mCompanyAdapter.setVisibility(true);
                    mMarketAdapter.setVisibility(true);
                } else {
                    DialogUtils.showConfirmDialog(mContext, "确定删除这些信息", new DialogUtils.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Collects the ids of selected rows from the current tab only, each
                            // followed by a comma.
                            StringBuffer buffer = new StringBuffer();
                            switch (type) {
                                case 1:
                                    for (HomeListBean.DataBean data : mWorkerList) {
                                        if (data.isSelect()) {
                                            buffer.append(data.getId()).append(",");
                                        }
                                    }
                                    break;
                                case 2:
                                    for (HomeListBean.DataBean data : mCompanyList) {
                                        if (data.isSelect()) {
                                            buffer.append(data.getId()).append(",");
                                        }
                                    }
                                    break;
                                case 3:
                                    for (HomeListBean.DataBean data : mMarketList) {
                                        if (data.isSelect()) {
                                            buffer.append(data.getId()).append(",");
                                        }
                                    }
                                    break;

                            }
                            // An empty buffer means no row of this tab was selected, so no request
                            // is sent.
                            if (!TextUtils.isEmpty(buffer)) {
                                // Strips the trailing comma: ids 5 and 9 build "5,9,", and the
                                // substring up to the last comma sends "5,9".
                                deleteRelease(buffer.substring(0, buffer.lastIndexOf(",")));
                            } else {
                                toastShort("没有要删除的信息");
                            }

                        }
                    });
                }
                break;
        }
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode, restoring the "manage" label and hiding selection in all
        // three adapters. Only a back press outside delete mode leaves the screen.
        if (deleteMode) {
            deleteMode = false;
            mTvRight.setText("管理");
            mWorkerAdapter.setVisibility(false);
            mCompanyAdapter.setVisibility(false);
            mMarketAdapter.setVisibility(false);
        } else {
            back();
        }
    }
}
