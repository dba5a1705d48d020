/*
 * Runs a home screen of job listings: a picture banner, a paged grid of category entrances, a
 * carousel of company pictures two per page, and a list of entries chosen by one of four tab ids.
 * getData posts the city and point to the home endpoint, then fills the banners and categories;
 * for tab "1" it also fills the list straight from that reply. For any other tab it calls
 * getLists, which posts to the list endpoint with the current tab and replaces the list. Two
 * copies of the tab row are styled alike, and the second is shown once the scroll view passes a
 * divider view. A city picked on another screen comes back through onActivityResult and reloads
 * the page when it differs.
 */
package com.belnovo.tianzhixian.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.CompanyDetailActivity;
import com.belnovo.tianzhixian.activity.JobListActivity;
import com.belnovo.tianzhixian.activity.ListDetailActivity;
import com.belnovo.tianzhixian.activity.MainActivity;
import com.belnovo.tianzhixian.activity.SearchActivity;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.adapter.BannerPicViewHolder;
import com.belnovo.tianzhixian.adapter.InfoCollectAdapter;
import com.belnovo.tianzhixian.bean.HomeListBean;
import com.belnovo.tianzhixian.bean.HomePageBean;
import com.belnovo.tianzhixian.holder.AbstractHolder;
import com.belnovo.tianzhixian.holder.PageMenuViewHolderCreator;
import com.belnovo.tianzhixian.util.GlideRoundTransform;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.ScreenUtil;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.view.IndicatorView;
import com.belnovo.tianzhixian.view.PageMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkerFragment extends LazyLoadFragment {
    /**
     * Request code passed to startActivityForResult when the city picker is opened.
     */
    private static final int CHOOSE_CITY = 111;
    IndicatorView entranceIndicatorView;
    IndicatorView entranceIndicatorView2;
    View line;
    TextView mAddress;
    MZBannerView mBanner;
    MZBannerView mCompanyBanner;
    TextView mFabu;
    TextView mFabu2;
    private InfoCollectAdapter mInfoAdapter;
    ImageView mIvGoTop;
    TextView mJuli;
    TextView mJuli2;
    LinearLayout mLlHide;
    PageMenuLayout<HomePageBean.DataBean.CategoryBean> mPageMenuLayout;
    LinearLayout mPoints;
    TextView mRenqi;
    TextView mRenqi2;
    RecyclerView mRvInfo;
    RecyclerView mRvPic;
    ScrollView mScrollview;
    SmartRefreshLayout mSwipeRefresh;
    TextView mTuijian;
    TextView mTuijian2;
    TextView mTvSearch;
    View mView1;
    View mView12;
    View mView2;
    View mView22;
    View mView3;
    View mView32;
    View mView4;
    View mView42;
    ViewPager mViewPager;
    MainActivity pActivity;
    /**
     * Sent as the "limit" parameter of the list request and reset to 0 by every tab change.
     */
    private int pageIndex;
    List<TextView> textViews = new ArrayList<>();
    List<TextView> textViews2 = new ArrayList<>();
    List<View> lines = new ArrayList<>();
    List<View> lines2 = new ArrayList<>();
    private String mCity = "";
    /**
     * Tab id sent as "tab_id"; getData uses it to choose between the list in the home reply ("1")
     * and a separate list request.
     */
    private String mTab = "1";
    private List<HomePageBean.DataBean.CategoryBean> mCategoryList = new ArrayList<>();
    private List<HomePageBean.DataBean.CompanyBean> mPicList = new ArrayList<>();
    private List<HomeListBean.DataBean> mInfoList = new ArrayList<>();
    private List<HomePageBean.DataBean.BannerBean> mBannerList = new ArrayList<>();
    /**
     * Holds one empty string per carousel page, so its size is the page count; the company banner
     * pages over it while BannerPicViewHolder also gets mPicList.
     */
    private List<String> mPicPages = new ArrayList<>();


    /**
     * Sent as "size" with every list request, so one request asks for up to 99 entries.
     */
    private int pageSize = 99;

    @Override
    protected void initView() {
        // The adapter is built here, before any request can call notifyDataSetChanged on it.
        initListRecycler();
        // 默认选中"发布"标签
        changeTab(mFabu, mView1);
        changeTab2(mFabu2, mView12);
        // View.setOnScrollChangeListener exists only from API 23, so below that the second tab row
        // is never toggled and refresh is never switched off by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Once the scroll offset passes the bottom of the divider view, the second tab
                    // row is shown in place of the first one that has scrolled away.
                    int y = line.getBottom();
                    if (!(scrollY > y)) {
                        mLlHide.setVisibility(View.GONE);
                    } else {
                        mLlHide.setVisibility(View.VISIBLE);
                    }
                    // Pull to refresh is allowed only at the very top, so a downward drag inside
                    // the scrolled content is not taken as a refresh.
                    mSwipeRefresh.setEnableRefresh(scrollY <= 0);
                }
            });

        }
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing the layout tells getLists to finish the refresh indicator when the
                // answer or the failure arrives.
                getLists(refreshLayout);
            }
        });
    }

    @Override
    protected void initData() {
        // The cast needs a MainActivity host; onViewClicked later calls upDataPoint on it for
        // every click.
        pActivity = (MainActivity) getActivity();
        // The two tab rows and their underline lists follow the same order (distance, recommended,
        // published, popularity), and changeTab/changeTab2 match against them by identity.
        textViews.add(mJuli);
        textViews.add(mTuijian);
        textViews.add(mFabu);
        textViews.add(mRenqi);
        textViews2.add(mJuli2);
        textViews2.add(mTuijian2);
        textViews2.add(mFabu2);
        textViews2.add(mRenqi2);

        lines.add(mView1);
        lines.add(mView2);
        lines.add(mView3);
        lines.add(mView4);

        lines2.add(mView12);
        lines2.add(mView22);
        lines2.add(mView32);
        lines2.add(mView42);

        // Every "市" character is removed from the stored city, which is also shown on the address
        // label and sent as the "city" parameter.
        String selectCity = ((String) SPUtils.getInfo(Constant.CURRENT_CITY, Constant.DEFAULT_CITY)).replace("市", "");
        mCity = selectCity;
        mAddress.setText(selectCity);
        getData();
    }

    private void initListRecycler() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Item width is a quarter of the screen width less 60 px; for a 1080 px screen that is
        // (1080 - 60) / 4 = 255.
        int recyclerWidth = dm.widthPixels - 60;
        int itemWidth = recyclerWidth / 4;
        mRvInfo.setLayoutManager(new LinearLayoutManager(mContext()));
        mRvInfo.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls with the outer ScrollView instead of on its
        // own.
        mRvInfo.setNestedScrollingEnabled(false);
        mInfoAdapter = new InfoCollectAdapter(itemWidth, mContext(), mInfoList);
        mRvInfo.setAdapter(mInfoAdapter);
        mInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.ll_content:
                        Intent intent = new Intent(mContext(), ListDetailActivity.class);
                        // Clicks on a row open the detail screen with the entry id and type "1";
                        // clicks on the phone view open the dialer with that entry's mobile
                        // number, without placing the call.
                        intent.putExtra("id", mInfoList.get(position).getId());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case R.id.tv_phone:
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + mInfoList.get(position).getMobile()));
                        startActivity(dialIntent);
                        break;
                }
            }
        });
    }

    private void initCategory() {
        // Called after each successful home request, so the holder creator and page listener are
        // set again with every reload.
        mPageMenuLayout.setPageDatas(mCategoryList, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder<HomePageBean.DataBean.CategoryBean> createHolder(View itemView) {
                return new AbstractHolder<HomePageBean.DataBean.CategoryBean>(itemView) {

                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);
                        // Each entrance cell is as tall as a quarter of the screen width; on a
                        // 1080 px screen that is 270 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 4f));
                        itemView.setLayoutParams(params);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder baseViewHolder, final HomePageBean.DataBean.CategoryBean entranceBean, final int position) {
                        entranceNameTextView.setText(entranceBean.getCat_name());
                        Glide.with(mContext()).load(entranceBean.getIcon()).dontAnimate().into(entranceIconImageView);
                        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The category is read from mCategoryList at the position given to
                                // bindView, so that list must stay in step with the data handed to
                                // setPageDatas.
                                String categoryId = mCategoryList.get(position).getId() + "";
                                String title = mCategoryList.get(position).getCat_name();
                                startActivity(new Intent(mContext(), JobListActivity.class).putExtra("cid", categoryId).putExtra("title", title).putExtra("type", "1"));
                            }
                        });
                    }

                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_entrance;
            }
        });

        // The indicator gets one dot per menu page, and the page listener moves it as the user
        // swipes.
        entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView.setCurrentIndicator(position);
            }
        });
    }


    public void onViewClicked(View view) {
        // Runs for every click before the switch, including the go-to-top and search buttons.
        pActivity.upDataPoint();
        switch (view.getId()) {
            case R.id.address:
                Intent intent = new Intent(mContext(), SelectCityActivity.class);
                // Any Activity.RESULT_OK coming back to this fragment runs refreshAddress, since
                // onActivityResult does not check the request code.
                intent.putExtra("needSave", 2);
                startActivityForResult(intent, CHOOSE_CITY);
                break;
            case R.id.tv_search:
                startActivity(new Intent(mContext(), SearchActivity.class).putExtra("type", "1"));
                break;
            case R.id.iv_go_top:
                mScrollview.fullScroll(ScrollView.FOCUS_UP);
                break;
            // Each tab button and its twin in the second row map to the same tab: published "2",
            // recommended "1", popularity "3", distance "4". Both rows are restyled so they always
            // show the same selection.
            case R.id.fabu:
            case R.id.fabu2:
                changeTab(mFabu, mView1);
                changeTab2(mFabu2, mView12);
                clearList("2");
                break;
            case R.id.juli:
            case R.id.juli2:
                changeTab(mJuli, mView4);
                changeTab2(mJuli2, mView42);
                clearList("4");
                break;
            case R.id.renqi:
            case R.id.renqi2:
                changeTab(mRenqi, mView3);
                changeTab2(mRenqi2, mView32);
                clearList("3");
                break;
            case R.id.tuijian:
            case R.id.tuijian2:
                changeTab(mTuijian, mView2);
                changeTab2(mTuijian2, mView22);
                clearList("1");
                break;
        }
    }

    /**
     * Sets the tab and resets the page index before requesting, because getLists reads both fields
     * when it builds its parameters.
     */
    private void clearList(String tab) {
        mTab = tab;
        pageIndex = 0;
        getLists(null);
    }

    private void getData() {
        // The company carousel stays unclickable until initCompanyBanner has given it fresh pages.
        mCompanyBanner.setClickable(false);
        final HashMap<String, String> map = new HashMap<>();
        map.put("city", mCity);
        map.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        map.put("nav_id", "1");
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_HOME, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onFailure(boolean unLogin) {
                // Only a not-logged-in failure reacts, by showing the login dialog; other failures
                // leave the old content on screen.
                if (unLogin) {
                    showLoginDialog();
                }
            }

            @Override
            public void onSuccess(String json) {
                // All five lists are emptied first so a reload replaces old content instead of
                // adding to it.
                mCategoryList.clear();
                mPicList.clear();
                mPicPages.clear();
                mInfoList.clear();
                mBannerList.clear();

                HomePageBean pageBean = GsonUtil.parseJsonToBean(json, HomePageBean.class);
                mCategoryList.addAll(pageBean.getData().getCategory());
                initCategory();
                if (mBannerList.size() == 0) {
                    mBannerList.addAll(pageBean.getData().getBanner());
                    initBanner();
                }
                if (mPicList.size() == 0) {
                    mPicList.addAll(pageBean.getData().getCompany());
                    // Companies are shown two per page, so the page count rounds up; for 5
                    // companies, 5 / 2 = 2 plus 1 for the remainder gives 3 placeholder pages.
                    int size = mPicList.size() / 2;
                    if (mPicList.size() % 2 > 0) size++;
                    for (int i = 0; i < size; i++) {
                        mPicPages.add("");
                    }
                }
                initCompanyBanner();

                // For tab "1" the recommended entries in the home reply fill the list; any other
                // tab needs its own request.
                if (!mTab.equals("1")) {
                    getLists(null);
                } else {
                    mInfoList.addAll(pageBean.getData().getRecommend());
                    mInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initBanner() {
        // With banners present, a click opens the company page unless the banner's company id is
        // "0".
        if (mBannerList.size() != 0) {
            mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, final int position) {
                    if (!"0".equals(mBannerList.get(position).getCompany_id())) {
                        Intent intent = new Intent(mContext(), CompanyDetailActivity.class);
                        intent.putExtra("id", mBannerList.get(position).getCompany_id());
                        startActivity(intent);
                    }
                }
            });
        } else {
            // With no banners, clicks are cleared and one fallback picture is added, so the banner
            // still has a page but neither loops nor auto-plays.
            mBanner.setBannerPageClickListener(null);
            mBannerList.add(new HomePageBean.DataBean.BannerBean("https://cdn.example/uploads/images/20191017/6f37635cbbc427747866e16d1f7df35a.png"));
        }
        // Looping and auto-play need more than one page; a single banner stays still.
        if (mBannerList.size() > 1) {
            mBanner.setCanLoop(true);
        } else {
            mBanner.setCanLoop(false);
        }
        mBanner.setPages(mBannerList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        if (mBannerList.size() > 1) {
            mBanner.start();
        }
    }

    private void initCompanyBanner() {
        if (mPicPages.size() > 1) {
            mCompanyBanner.setCanLoop(true);
        } else {
            mCompanyBanner.setCanLoop(false);
        }
        // Pages are the placeholder strings, and each holder gets both lists, so it can find the
        // companies for its page from the position.
        mCompanyBanner.setPages(mPicPages, new MZHolderCreator<BannerPicViewHolder>() {
            @Override
            public BannerPicViewHolder createViewHolder() {
                return new BannerPicViewHolder("1", mContext(), mPicPages, mPicList);
            }
        });
        mCompanyBanner.setIndicatorVisible(false);

        // Starts even with a single page, unlike onResume, which restarts only when there are more
        // than one.
        mCompanyBanner.start();
        entranceIndicatorView2.setIndicatorCount(mPicPages.size());
        mCompanyBanner.setClickable(true);
        mCompanyBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The null check keeps the listener from touching the indicator if that view is
                // null when a page is selected.
                if (entranceIndicatorView2 != null)
                    entranceIndicatorView2.setCurrentIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Lazy loading always begins on the published tab, "2".
        clearList("2");
    }

    private void getLists(final RefreshLayout refreshLayout) {
        // The old rows are cleared at once so entries from the previous tab are not shown while
        // the request runs.
        mInfoList.clear();
        mInfoAdapter.notifyDataSetChanged();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("cid", "0");
        // The city comes from the address label, not mCity; refreshAddress keeps the two equal
        // when it sets the label.
        map.put("city", mAddress.getText().toString());
        map.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        map.put("limit", pageIndex + "");
        map.put("size", pageSize + "");
        map.put("tab_id", mTab);
        HttpUtils.getInstance(mContext()).requestPost(Constant.URL_HOME_LIST, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onFailure(boolean unLogin) {
                // The refresh indicator is finished only when this request came from a pull,
                // marked failed here.
                if (refreshLayout != null) {
                    mSwipeRefresh.finishRefresh(false);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (refreshLayout != null) {
                    // The indicator is finished before the tab check, so a pull still ends even
                    // when its answer is dropped.
                    mSwipeRefresh.finishRefresh(true);
                }
                // The answer for a tab left before it arrived is dropped.
                if (!mTab.equals(map.get("tab_id"))) {
                    return;
                }
                HomeListBean homeListBean = GsonUtil.parseJsonToBean(json, HomeListBean.class);
                // Only code 200 replaces the rows; any other code leaves the list empty, because
                // it was cleared before the request, and shows a short toast.
                if (homeListBean.getCode() == 200) {
                    mInfoList.clear();
                    mInfoList.addAll(homeListBean.getData());
                } else {
                    toastShort("暂无信息");
                }
                if (mInfoAdapter != null) {
                    mInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Styles the first tab row: the chosen label becomes blue, 18 sp and bold, the rest grey, 14
     * sp and regular; only the matching underline is visible.
     */
    private void changeTab(TextView textView, View view) {
        for (TextView text : textViews) {
            if (textView == text) {
                textView.setTextColor(Color.parseColor("#ff027ed0"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.getPaint().setFakeBoldText(true);
            } else {
                text.setTextColor(Color.parseColor("#383C3F"));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.getPaint().setFakeBoldText(false);
            }
        }
        for (View v : lines) {
            if (view == v) {
                v.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps each underline's space, so the row does not
                // shift when the selection moves.
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same styling as changeTab, applied to the second tab row and its underlines.
     */
    private void changeTab2(TextView textView, View view) {
        for (TextView text : textViews2) {
            if (textView == text) {
                textView.setTextColor(Color.parseColor("#ff027ed0"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.getPaint().setFakeBoldText(true);
            } else {
                text.setTextColor(Color.parseColor("#383C3F"));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.getPaint().setFakeBoldText(false);
            }
        }
        for (View v : lines2) {
            if (view == v) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both carousels stop while the fragment is paused; onResume restarts each only when it
        // has more than one page, matching the loop settings.
        mBanner.pause();
        mCompanyBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (mBannerList.size() > 1) {
            mBanner.start();
        }
        if (mPicPages.size() > 1) {
            mCompanyBanner.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择了城市
        if (resultCode == Activity.RESULT_OK) {
            refreshAddress();
        }
    }

    /**
     * Reads the stored city again, strips "市", and falls back to the default city when the stored
     * value is null or ends up empty.
     */
    public void refreshAddress() {
        String cityTmp = "";

        if (SPUtils.getInfo(Constant.CURRENT_CITY, Constant.DEFAULT_CITY) != null) {
            cityTmp = ((String) SPUtils.getInfo(Constant.CURRENT_CITY, Constant.DEFAULT_CITY)).replace("市", "");
        }
        mCity = cityTmp;
        if (TextUtils.isEmpty(mCity)) {
            mCity = Constant.DEFAULT_CITY.replace("市", "");
        }
        // The home data is requested again only when the label is empty or does not equal the new
        // city, so picking the same city does not reload.
        if (TextUtils.isEmpty(mAddress.getText().toString()) || !mAddress.getText().equals(mCity)) {
            mAddress.setText(mCity);
            getData();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_worker;
    }

    //自定义的图片加载器,或者自己加载图片
    private class BannerViewHolder implements MZViewHolder<HomePageBean.DataBean.BannerBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomePageBean.DataBean.BannerBean data) {
            // 数据绑定,设置广告图片,居中裁剪并加圆角
            Glide.with(context).load(data.getPic()).asBitmap().transform(new CenterCrop(mContext()), new GlideRoundTransform(mContext(), 8)).dontAnimate().thumbnail(0.9f).into(mImageView);
        }
    }

}
