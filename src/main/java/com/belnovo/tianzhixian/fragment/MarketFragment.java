/*
 * Builds one home-feed screen with a top image carousel, a paged grid of categories, a carousel of
 * companies shown two per page, and a list of entries filtered by one of four sort tabs. initData
 * reads the stored city and calls getData, which loads the carousels, the categories and the first
 * list from one home request. Tab clicks, pull-to-refresh and loadData go through clearList or
 * getLists, which re-request the list for the tab held in mTab. The tab row exists twice, once in
 * the scrolling content and once in a copy that is shown once the content scrolls past it, and
 * every tab change styles both. A changed city on return from the city picker reloads everything
 * through refreshAddress.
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

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Fragment whose views are bound by ButterKnife ids, so each bound field is only usable after the
 * layout from setLayoutResourceID is inflated and bound.
 */
public class MarketFragment extends LazyLoadFragment {

    /**
     * Its bottom edge is the scroll offset past which the copied tab row in mLlHide is shown.
     */
    @BindView(R.id.line)
    View line;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.entranceIndicatorView)
    IndicatorView entranceIndicatorView;
    @BindView(R.id.mPageMenuLayout)
    PageMenuLayout<HomePageBean.DataBean.CategoryBean> mPageMenuLayout;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.iv_go_top)
    ImageView mIvGoTop;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.mBanner)
    MZBannerView mBanner;
    @BindView(R.id.entranceIndicatorView2)
    IndicatorView entranceIndicatorView2;
    @BindView(R.id.mView1)
    View mView1;
    @BindView(R.id.mView2)
    View mView2;
    @BindView(R.id.mView3)
    View mView3;
    @BindView(R.id.mView4)
    View mView4;
    @BindView(R.id.juli)
    TextView mJuli;
    @BindView(R.id.tuijian)
    TextView mTuijian;
    @BindView(R.id.fabu)
    TextView mFabu;
    @BindView(R.id.renqi)
    TextView mRenqi;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(R.id.rv_info)
    RecyclerView mRvInfo;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.mView12)
    View mView12;
    @BindView(R.id.mView22)
    View mView22;
    @BindView(R.id.mView32)
    View mView32;
    @BindView(R.id.mView42)
    View mView42;
    @BindView(R.id.juli2)
    TextView mJuli2;
    @BindView(R.id.tuijian2)
    TextView mTuijian2;
    @BindView(R.id.fabu2)
    TextView mFabu2;
    @BindView(R.id.renqi2)
    TextView mRenqi2;
    /**
     * Holds the second copy of the tab row (the views ending in 2), made visible only while the
     * scroll position is below line.
     */
    @BindView(R.id.ll_hide)
    LinearLayout mLlHide;
    /**
     * Request code passed with the city picker; onActivityResult does not check it and reacts to
     * RESULT_OK alone.
     */
    private static final int CHOOSE_CITY = 111;
    /**
     * Tab texts and underlines of both tab rows; changeTab and changeTab2 compare against these by
     * reference.
     */
    List<TextView> textViews = new ArrayList<>();
    List<TextView> textViews2 = new ArrayList<>();
    List<View> lines = new ArrayList<>();
    List<View> lines2 = new ArrayList<>();
    @BindView(R.id.mPoints)
    LinearLayout mPoints;
    @BindView(R.id.mBanner2)
    MZBannerView mCompanyBanner;

    private String mCity = "";
    /**
     * Sort tab sent as tab_id: "1" recommended, "2" newest, "3" popularity, "4" distance, matching
     * the cases in onViewClicked.
     */
    private String mTab = "1";
    private List<HomePageBean.DataBean.CategoryBean> mCategoryList = new ArrayList<>();
    private List<HomePageBean.DataBean.CompanyBean> mPicList = new ArrayList<>();
    private List<HomeListBean.DataBean> mInfoList = new ArrayList<>();
    private List<HomePageBean.DataBean.BannerBean> mBannerList = new ArrayList<>();
    /**
     * One placeholder entry per company page, filled in getData.
     */
    private List<String> mPicPages = new ArrayList<>();
    /**
     * Host activity, needed for upDataPoint on every click; set in initData, so clicks before then
     * would hit null.
     */
    MainActivity pActivity;
    private InfoCollectAdapter mInfoAdapter;
    /**
     * Page length sent as size; with pageIndex always 0 one request returns at most 99 entries.
     */
    private int pageSize = 99;
    private int pageIndex;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_worker;
    }

    /**
     * Sets up the list, marks the newest tab in both rows, and wires the scroll and
     * pull-to-refresh listeners; it does not load data itself.
     */
    @Override
    protected void initView() {
        initListRecycler();
        // The underline views pair with tabs by name, not position: mView1 belongs to the newest
        // tab and mView4 to distance.
        changeTab(mFabu, mView1);
        changeTab2(mFabu2, mView12);

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the copied
        // tab row never shows and refresh is never disabled by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int bottom = line.getBottom();
                    // Example: if line ends at 600 px, scrolling to 601 shows the copied row and
                    // scrolling back to 600 hides it.
                    if (scrollY > bottom) {
                        mLlHide.setVisibility(View.VISIBLE);
                    } else {
                        mLlHide.setVisibility(View.GONE);
                    }

                    // Pull-to-refresh is allowed only at the very top so a downward drag inside
                    // the scrolled content is not taken as a refresh.
                    if (scrollY <= 0) {
                        mSwipeRefresh.setEnableRefresh(true);
                    } else {
                        mSwipeRefresh.setEnableRefresh(false);
                    }

                }
            });
        }
        // A refresh reloads only the list for the current tab and passes the layout so getLists
        // can end the refresh animation.
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLists(refreshLayout);
            }
        });
    }

    @Override
    protected void initData() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        pActivity = (MainActivity) getActivity();

        // changeTab and changeTab2 only search these lists by identity, so their order carries
        // no meaning; the click handler pairs each tab text with its underline by hand.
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

        // replace drops every "市" in the stored name, so the shown and sent city carry no suffix.
        mCity = ((String) SPUtils.getInfo(Constant.CURRENT_CITY, Constant.DEFAULT_CITY)).replace("市", "");
        mAddress.setText(mCity);

        // getData needs mCity set just above, since it sends it as the city parameter.
        getData();
    }

    private void initListRecycler() {
        // Passes a quarter of the screen width less 60 px to the adapter, e.g. (1080 - 60) / 4 =
        // 255 px.
        int width = getResources().getDisplayMetrics().widthPixels - 60;
        int itemWidth = width / 4;
        mRvInfo.setLayoutManager(new LinearLayoutManager(mContext()));
        mRvInfo.setHasFixedSize(true);
        // Nested scrolling is off so the outer ScrollView does all scrolling and the list lays out
        // at full height.
        mRvInfo.setNestedScrollingEnabled(false);
        mInfoAdapter = new InfoCollectAdapter(itemWidth, mContext(), mInfoList);
        mRvInfo.setAdapter(mInfoAdapter);
        // Child clicks index mInfoList directly, so positions are valid only while the adapter
        // shows that same list.
        mInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_content:
                        Intent intent = new Intent(mContext(), ListDetailActivity.class);
                        // The detail screen gets the entry id and type "3", the same type sent
                        // with every request here.
                        intent.putExtra("id", mInfoList.get(position).getId());
                        intent.putExtra("type","3");
                        startActivity(intent);
                        break;
                    case R.id.tv_phone:
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);//只打开拨号界面，不直接拨打
                        // Builds a tel: URI from the entry's mobile field.
                        dialIntent.setData(Uri.parse("tel:" + (mInfoList.get(position).getMobile())));
                        startActivity(dialIntent);
                        break;
                }
            }
        });
    }

    /**
     * 功能：设置分类
     */
    private void initCategory() {
        // Hands the category list and a holder factory to the page menu, which splits the items
        // into pages.
        mPageMenuLayout.setPageDatas(mCategoryList, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<HomePageBean.DataBean.CategoryBean>(itemView) {

                    private TextView entranceNameTextView;
                    private ImageView entranceIconImageView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);
                        // Each cell is full width in its column and a quarter of the screen width
                        // tall, e.g. 1080 / 4 = 270 px.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) (ScreenUtil.getScreenWidth() / (4 * 1.0f)));
                        itemView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, HomePageBean.DataBean.CategoryBean data, int position) {
                        entranceNameTextView.setText(data.getCat_name());
                        Glide.with(mContext())
                                .load(data.getIcon())
                                .dontAnimate()
                                .into(entranceIconImageView);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the clicked category from mCategoryList by position, so
                                // the list must not change between binding and the click.
                                String cid = "" + mCategoryList.get(position).getId();
                                String title = mCategoryList.get(position).getCat_name();
                                startActivity(new Intent(mContext(), JobListActivity.class).putExtra("cid", cid).putExtra("title", title).putExtra("type","3"));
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

        // The indicator gets its dot count from the page menu only after setPageDatas, so these
        // calls must follow it.
        entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView.setCurrentIndicator(position);
            }
        });
    }

    @OnClick({R.id.address, R.id.fabu, R.id.juli, R.id.renqi, R.id.tuijian, R.id.iv_go_top,
            R.id.tv_search, R.id.renqi2, R.id.fabu2, R.id.juli2, R.id.tuijian2})
    public void onViewClicked(View view) {
        // Runs before every case below, including tab switches and scrolling to top.
        pActivity.upDataPoint();
        switch (view.getId()) {
            case R.id.address:
                Intent intent = new Intent(mContext(), SelectCityActivity.class);
                // Opens the city picker for a result; a RESULT_OK return leads to refreshAddress.
                intent.putExtra("needSave", 2);
                startActivityForResult(intent, CHOOSE_CITY);
                break;
            case R.id.juli:
            case R.id.juli2:
                // Both tab rows are updated together so the visible row and its hidden copy always
                // agree, then the list is reloaded for tab "4".
                changeTab(mJuli, mView4);
                changeTab2(mJuli2, mView42);
                clearList("4");
                break;
            case R.id.tuijian:
            case R.id.tuijian2:
                changeTab(mTuijian, mView2);
                changeTab2(mTuijian2, mView22);
                clearList("1");
                break;
            case R.id.fabu:
            case R.id.fabu2:
                changeTab(mFabu, mView1);
                changeTab2(mFabu2, mView12);
                clearList("2");
                break;
            case R.id.renqi:
            case R.id.renqi2:
                changeTab(mRenqi, mView3);
                changeTab2(mRenqi2, mView32);
                clearList("3");
                break;
            case R.id.iv_go_top:
                // Scrolls the content back to its top, which also re-enables refresh through the
                // scroll listener.
                mScrollview.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.tv_search:
                startActivity(new Intent(mContext(), SearchActivity.class).putExtra("type","3"));
                break;
        }
    }

    /**
     * Switches tabs: empties the list, stores the new tab, resets the offset and fetches without a
     * refresh layout, so no refresh animation is finished.
     */
    private void clearList(String tab) {
        mInfoList.clear();
        mTab = tab;
        pageIndex = 0;
        getLists(null);
    }

    /**
     * Loads the whole screen from one home request for the current city and location point; nav_id
     * "3" selects this screen's section.
     */
    private void getData() {
        // The company carousel stays unclickable until initCompanyBanner has loaded pages for it.
        mCompanyBanner.setClickable(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("city", mCity);
        map.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        map.put("nav_id", "3");
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_HOME, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onFailure(boolean unLogin) {
                // Only a logged-out failure shows the login dialog; other failures leave the
                // screen as it was.
                if (unLogin) showLoginDialog();
            }

            @Override
            public void onSuccess(String json) {
                // Every list is emptied first so a reload after a city change replaces the old
                // content rather than appending to it.
                mCategoryList.clear();
                mPicList.clear();
                mPicPages.clear();
                mInfoList.clear();
                mBannerList.clear();
                HomePageBean homePageBean = GsonUtil.parseJsonToBean(json, HomePageBean.class);
                // Categories must be filled before initCategory runs below.
                mCategoryList.addAll(homePageBean.getData().getCategory());


                if (mBannerList.size() == 0) {
                    mBannerList.addAll(homePageBean.getData().getBanner());
                    initBanner();
                }
                if (mPicList.size() == 0) {
                    mPicList.addAll(homePageBean.getData().getCompany());
                    // 每页两张图，计算页数
                    int pageNum = mPicList.size() / 2;
                    // Rounds the page count up so an odd last company gets its own page, e.g. 5
                    // companies give 5 / 2 = 2, plus 1 for the remainder, so 3 pages.
                    if (mPicList.size() % 2 > 0) {
                        pageNum++;
                    }
                    // mPicPages holds one empty string per page only so the carousel knows the page
                    // count; BannerPicViewHolder gets mPicList to find the companies for each
                    // page.
                    for (int i = 0; i < pageNum; i++) {
                        mPicPages.add("");
                    }
                }
                // Both carousel and category setup run after the lists are filled, since each
                // reads them to build pages.
                initCompanyBanner();
                initCategory();
                // The home answer already carries the recommended list, so tab "1" uses it and any
                // other tab needs a separate list request.
                if (!mTab.equals("1")) {
                    getLists(null);
                }else {
                    mInfoList.addAll(homePageBean.getData().getRecommend());
                    mInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initBanner() {
        // With banners, a click opens the company detail for the clicked banner; without any,
        // clicks are cleared and one fixed image is shown.
        if (mBannerList.size() != 0) {
            mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    // A company_id of "0" marks a banner with no company, so clicking it does
                    // nothing.
                    if (!"0".equals(mBannerList.get(position).getCompany_id())) {
                        Intent intent = new Intent(mContext(), CompanyDetailActivity.class);
                        intent.putExtra("id", mBannerList.get(position).getCompany_id());
                        startActivity(intent);
                    }
                }
            });
        } else {
            mBanner.setBannerPageClickListener(null);
            mBannerList.add(new HomePageBean.DataBean.BannerBean("https://static.example/uploads/images/20191017/6f37635cbbc427747866e16d1f7df35a.png"));
        }
        // Looping and autoplay only make sense with two or more pages; a single banner stays
        // still.
        if (mBannerList.size() > 1) {
            mBanner.setCanLoop(true);
        } else {
            mBanner.setCanLoop(false);
        }
        mBanner.setPages
                (mBannerList, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
        // start is called only for several banners, matching the check in onResume.
        if (mBannerList.size() > 1) {
            mBanner.start();
        }
    }

    private void initCompanyBanner() {
        // With no company pages there is nothing to click, so the listener is removed.
        if (mPicPages.size() == 0) {
            mCompanyBanner.setBannerPageClickListener(null);
        }

        // As with the top banner, only two or more pages loop.
        if (mPicPages.size() > 1) {
            mCompanyBanner.setCanLoop(true);
        } else {
            mCompanyBanner.setCanLoop(false);
        }
        mCompanyBanner.setPages
                (mPicPages, new MZHolderCreator<BannerPicViewHolder>() {
                    @Override
                    public BannerPicViewHolder createViewHolder() {
                        // Each page holder gets type "3" and both lists so it can pick the two
                        // companies for its page.
                        return new BannerPicViewHolder("3", mContext(), mPicPages, mPicList);
                    }
                });
        // The built-in indicator is hidden; entranceIndicatorView2 shows the page position
        // instead.
        mCompanyBanner.setIndicatorVisible(false);
        // Unlike initBanner and onResume, start here runs whatever the page count.
        mCompanyBanner.start();
        // The dot count equals the company page count, e.g. 3 dots for 5 companies.
        entranceIndicatorView2.setIndicatorCount(mPicPages.size());
        // Re-enables clicks turned off at the start of getData, now that the pages are set.
        mCompanyBanner.setClickable(true);
        mCompanyBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page moves the custom indicator; the check skips the update when
                // the view is null.
                if (entranceIndicatorView2 != null) {
                    entranceIndicatorView2.setCurrentIndicator(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void loadData() {
        // The lazy first load selects tab "2" and fetches its list.
        clearList("2");
    }

    /**
     * Fetches the list for mTab; refreshLayout is non-null only for a pull-to-refresh and decides
     * whether the refresh animation is ended.
     */
    private void getLists(final RefreshLayout refreshLayout) {
        // Clears the shown list at once so old entries vanish while the request runs.
        mInfoList.clear();
        mInfoAdapter.notifyDataSetChanged();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("cid", "0");
        // Sends the displayed city text, which refreshAddress and initData keep equal to mCity.
        map.put("city", mAddress.getText().toString());
        map.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        // The server key "limit" carries the offset of the first entry and "size" the page length,
        // so this asks for up to 99 entries from pageIndex on. pageIndex is only ever reset to 0, so
        // each call fetches the first page.
        map.put("limit", pageIndex + "");
        map.put("size", pageSize + "");
        map.put("tab_id", mTab);
        // The callback reads map later for the tab check, so the request map must stay unchanged.
        HttpUtils.getInstance(mContext()).requestPost(Constant.URL_HOME_LIST, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onFailure(boolean unLogin) {
                if (refreshLayout != null) {
                    // Ends the refresh as failed on mSwipeRefresh, the same view that handed in
                    // refreshLayout.
                    mSwipeRefresh.finishRefresh(false);
                }
            }

            @Override
            public void onSuccess(String json) {
                // The refresh animation ends even when the answer is then dropped for a stale tab.
                if (refreshLayout != null) {
                    mSwipeRefresh.finishRefresh(true);
                }
                // The answer for a tab left before it arrived is dropped.
                if (!mTab.equals(map.get("tab_id"))) {
                    return;
                }
                HomeListBean listBean = GsonUtil.parseJsonToBean(json, HomeListBean.class);
                // Only code 200 fills the list; any other code leaves it empty from the earlier
                // clear and shows a short notice.
                if (listBean.getCode() == 200) {
                    mInfoList.clear();
                    mInfoList.addAll(listBean.getData());
                } else {
                    toastShort("暂无信息");
                }
                // Redraws the list with the new entries, or with none after a non-200 answer.
                if (mInfoAdapter != null) {
                    mInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Styles the chosen tab blue, 18 sp and bold and all others dark grey, 14 sp and regular, then
     * shows only the given underline; tv and view must be members of textViews and lines or
     * nothing gets highlighted.
     */
    private void changeTab(TextView tv, View view) {
        for (TextView textView : textViews) {
            if (tv == textView) {
                tv.setTextColor(Color.parseColor("#ff027ed0"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv.getPaint().setFakeBoldText(true);
            } else {
                textView.setTextColor(Color.parseColor("#383C3F"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.getPaint().setFakeBoldText(false);
            }
        }
        // INVISIBLE rather than GONE keeps each underline's space so the tab row does not shift on
        // a switch.
        for (View v : lines) {
            if (v == view) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same styling as changeTab for the copied tab row, using textViews2 and lines2.
     */
    private void changeTab2(TextView tv, View view) {
        for (TextView textView : textViews2) {
            if (tv == textView) {
                tv.setTextColor(Color.parseColor("#ff027ed0"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv.getPaint().setFakeBoldText(true);
            } else {
                textView.setTextColor(Color.parseColor("#383C3F"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.getPaint().setFakeBoldText(false);
            }
        }
        for (View v : lines2) {
            if (v == view) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both carousels from paging while the fragment is not in front.
        mBanner.pause();
        mCompanyBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only carousels with several pages, the same rule used when they are set up.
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
        // Any request code returning RESULT_OK refreshes the address.
        switch (resultCode) {
            case Activity.RESULT_OK:
                refreshAddress();
                break;
        }
    }

    /**
     * 刷新地址
     */
    public void refreshAddress() {
        // The stored city may carry the "市" suffix; it is stripped for display and for the request,
        // and an empty value falls back to the default city.
        mCity = ((String) SPUtils.getInfo(Constant.CURRENT_CITY, Constant.DEFAULT_CITY)).replace("市", "");
        // An empty stored city, after the suffix is removed, falls back to the default city.
        if (TextUtils.isEmpty(mCity)) {
            mCity = Constant.DEFAULT_CITY.replace("市", "");
        }
        // Reloads only when the shown city is empty or differs from the stored one, so returning
        // with the same city makes no request.
        if (TextUtils.isEmpty(mAddress.getText().toString())
                || !mAddress.getText().equals(mCity)) {
            mAddress.setText(mCity);
            getData();
        }
    }

    /**
     * Carousel page for one top banner: createView builds the page once and onBind loads the image
     * for each banner.
     */
    private class BannerViewHolder implements MZViewHolder<HomePageBean.DataBean.BannerBean> {
        private ImageView mImageView;

        /**
         * Inflates the banner item without a parent and keeps its image view for onBind.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Loads the picture as a bitmap, centre-cropped first and then rounded by
         * GlideRoundTransform with 8, so the corners are cut from the cropped image.
         */
        @Override
        public void onBind(Context context, int position, HomePageBean.DataBean.BannerBean data) {
            // 数据绑定
            Glide.with(context).load(data.getPic()).asBitmap().dontAnimate()
                    .transform(new CenterCrop(mContext()), new GlideRoundTransform(mContext(), 8)).into(mImageView);
        }
    }
}
