/*
 * Shows a home-style page with a top banner, a paged grid of categories, a company carousel and a
 * sortable list of entries, all for the city stored in SPUtils. initData reads the stored city and
 * calls getData, which fills banners, categories and companies from one request, and fills the
 * list too when mTab is "1". loadData, tab clicks and pull-to-refresh go through getLists, which
 * fetches the list for the current mTab and drops answers whose tab_id no longer matches it. Two
 * tab bars, one inline and a copy in mLlHide shown once the scroll view passes line, are kept in
 * step by changeTab and changeTab2. The city label is shared state: getLists sends its text, so it
 * must be set before any list request.
 */
package com.belnovo.tianzhixian.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

public class CompanyFragment extends LazyLoadFragment {

    /**
     * Its bottom edge is the scroll offset past which the pinned copy of the tab bar in mLlHide is
     * shown.
     */
    @BindView(R.id.line)
    View line;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.view4)
    View mView4;
    @BindView(R.id.view12)
    View mView12;
    @BindView(R.id.view22)
    View mView22;
    @BindView(R.id.view32)
    View mView32;
    @BindView(R.id.view42)
    View mView42;

    /**
     * Holds the second tab bar, made of the views whose ids end in 2, and is shown only while the
     * scroll view is past line.
     */
    @BindView(R.id.ll_hide)
    LinearLayout mLlHide;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.fabu)
    TextView mFabu;
    @BindView(R.id.tuijian)
    TextView mTuijian;
    @BindView(R.id.renqi)
    TextView mRenqi;
    @BindView(R.id.juli)
    TextView mJuli;
    @BindView(R.id.fabu2)
    TextView mFabu2;
    @BindView(R.id.tuijian2)
    TextView mTuijian2;
    @BindView(R.id.renqi2)
    TextView mRenqi2;
    @BindView(R.id.juli2)
    TextView mJuli2;
    @BindView(R.id.iv_go_top)
    ImageView mIvGoTop;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_info)
    RecyclerView mRvInfo;
    @BindView(R.id.rv_pic)
    RecyclerView mRvPic;
    @BindView(R.id.banner)
    MZBannerView mBanner;
    @BindView(R.id.companyBanner)
    MZBannerView mCompanyBanner;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.entranceIndicatorView)
    IndicatorView entranceIndicatorView;
    @BindView(R.id.entranceIndicatorView2)
    IndicatorView entranceIndicatorView2;
    @BindView(R.id.pageMenuLayout)
    PageMenuLayout<HomePageBean.DataBean.CategoryBean> mPageMenuLayout;

    /**
     * Labels and underlines of the inline tab bar, filled in initData; changeTab matches by
     * reference, so the order they are added in does not matter.
     */
    List<TextView> textViews = new ArrayList<>();
    /**
     * Same as textViews, but for the tab bar copy inside mLlHide, which changeTab2 updates.
     */
    List<TextView> textViews2 = new ArrayList<>();
    List<View> lines = new ArrayList<>();
    List<View> lines2 = new ArrayList<>();
    @BindView(R.id.points)
    LinearLayout mPoints;
    ViewPager mViewPager;
    /**
     * Sent as the "limit" parameter of each list request; clearList resets it to 0.
     */
    private int pageIndex;
    /**
     * The stored city with the character 市 removed; getData sends it as "city".
     */
    private String mCity = "";
    /**
     * Compared with the tab_id that each list request sent; loadData switches it to "2" through
     * clearList.
     */
    private String mTab = "1";//1推荐，2，发布，3人气，4距离
    private List<HomePageBean.DataBean.CategoryBean> mCategoryList = new ArrayList<>();
    private List<HomePageBean.DataBean.CompanyBean> mPicList = new ArrayList<>();
    private List<HomeListBean.DataBean> mInfoList = new ArrayList<>();
    private InfoCollectAdapter mInfoAdapter;
    private List<HomePageBean.DataBean.BannerBean> mBannerList = new ArrayList<>();
    /**
     * One empty string per company carousel page, two companies to a page, built in getData.
     */
    private List<String> mPicPages = new ArrayList<>();
    /**
     * Sent as the "size" parameter of each list request.
     */
    private int pageSize = 99;
    /**
     * Request code for SelectCityActivity; onActivityResult does not check it.
     */
    private static final int CHOOSE_CITY = 111;
    /**
     * Set in initData by casting the host activity, which throws ClassCastException if the host is
     * not a MainActivity; onViewClicked calls upDataPoint on it.
     */
    MainActivity pActivity;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_worker;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        initListRecycler();
        changeTab(mFabu, mView1);
        changeTab2(mFabu2, mView12);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the pinned
        // bar never appears and refresh is never toggled by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v,
                                           int scrollX,
                                           int scrollY,
                                           int oldScrollX,
                                           int oldScrollY) {
                    // Read on every scroll event because the layout can move line. With a bottom
                    // of 600 px, scrollY 601 shows the pinned bar and 600 hides it.
                    int bottom = line.getBottom();
                    if (scrollY > bottom) {
                        mLlHide.setVisibility(View.VISIBLE);
                    } else {
                        mLlHide.setVisibility(View.GONE);
                    }
                    // Pull-to-refresh is allowed only at the very top, so pulling down mid-page
                    // scrolls the content instead of refreshing.
                    mSwipeRefresh.setEnableRefresh(scrollY <= 0);
                }
            });
        }
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passing the non-null layout makes getLists call finishRefresh when the answer or
                // failure arrives.
                getLists(refreshLayout);
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        pActivity = (MainActivity) getActivity();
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
        // Falls back to Constant.DEFAULT_CITY when nothing is stored; the label is set before
        // getData because later list requests read the city from it.
        String address = (String) SPUtils.getInfo(Constant.CURRENT_CITY, Constant.DEFAULT_CITY);
        mCity = address.replace("市", "");
        mAddress.setText(mCity);
        getData();
    }

    private void initListRecycler() {

        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        // Splits the screen width minus 60 px four ways, e.g. 1080 px gives (1080 - 60) / 4 = 255
        // px, which is handed to the adapter.
        int itemWidth = (width - 60) / 4;
        mRvInfo.setLayoutManager(new LinearLayoutManager(mContext()));
        mRvInfo.setHasFixedSize(true);
        // Nested scrolling is off so the outer ScrollView does all scrolling and the list lays out
        // every row inside it.
        mRvInfo.setNestedScrollingEnabled(false);
        mInfoAdapter = new InfoCollectAdapter(itemWidth, mContext(), mInfoList);
        mRvInfo.setAdapter(mInfoAdapter);
        mInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens the entry's detail page by id with type "2"; position indexes
                    // mInfoList, which the adapter displays.
                    case R.id.ll_content:
                        Intent intent = new Intent(mContext(), ListDetailActivity.class);
                        intent.putExtra("id", mInfoList.get(position).getId());
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        break;
                    case R.id.tv_phone:
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + mInfoList.get(position).getMobile()));
                        startActivity(dialIntent);
                        break;
                }
            }
        });
    }

    private void initCategory() {
        // Each grid cell is an AbstractHolder that sizes itself, shows the category icon and name,
        // and opens the job list for that category on click.
        mPageMenuLayout.setPageDatas(mCategoryList, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<HomePageBean.DataBean.CategoryBean>(itemView) {
                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);
                        // Cell height is a quarter of the screen width, e.g. 1080 px gives 270 px,
                        // so four cells across come out about square.
                        int itemHeight = (int) (ScreenUtil.getScreenWidth() / 4.0f);
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));

                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, final HomePageBean.DataBean.CategoryBean bean, final int position) {
                        entranceNameTextView.setText(bean.getCat_name());
                        Glide.with(mContext()).load(bean.getIcon()).dontAnimate().into(entranceIconImageView);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads mCategoryList at click time, so the id and title come from
                                // whatever the list holds then at that position.
                                String cid = mCategoryList.get(position).getId() + "";
                                String title = mCategoryList.get(position).getCat_name();
                                startActivity(new Intent(mContext(), JobListActivity.class).putExtra("cid", cid).putExtra("title", title).putExtra("type","2"));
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

        //设置指示器数量
        entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());

        //设置PageMenu翻页监听器
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //设置当前指示器状态
                entranceIndicatorView.setCurrentIndicator(position);
            }
        });
    }

    private void initCompanyBanner() {

        // Looping is only turned on with two or more pages; zero or one page stays still.
        if (mPicPages.size() > 1) {
            mCompanyBanner.setCanLoop(true);
        } else {
            mCompanyBanner.setCanLoop(false);
        }
        mCompanyBanner.setPages(
                mPicPages, new MZHolderCreator<BannerPicViewHolder>() {
                    @Override
                    public BannerPicViewHolder createViewHolder() {
                        // Each page is built from mPicPages (one empty entry per page) together
                        // with the full company list.
                        return new BannerPicViewHolder("2", mContext(), mPicPages, mPicList);
                    }

                });
        mCompanyBanner.setIndicatorVisible(false);
        // Auto-play starts here whatever the page count, while onResume restarts it only with more
        // than one page.
        mCompanyBanner.start();
        // One dot per carousel page, e.g. 5 companies give 3 dots.
        entranceIndicatorView2.setIndicatorCount(mPicPages.size());
        //设置Banner可点击
        mCompanyBanner.setClickable(true);
        mCompanyBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (entranceIndicatorView2 != null) {
                    entranceIndicatorView2.setCurrentIndicator(position);
                }
            }
        });
    }

    @OnClick({R.id.tv_search, R.id.tuijian, R.id.fabu, R.id.renqi, R.id.juli,
            R.id.tuijian2, R.id.fabu2, R.id.renqi2, R.id.juli2, R.id.iv_go_top, R.id.address})
    public void onViewClicked(View view) {
        // Every bound click, including search, go-top and city, first calls upDataPoint on the
        // host activity.
        pActivity.upDataPoint();
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(mContext(), SearchActivity.class).putExtra("type","2"));
                break;
            case R.id.fabu2:
            case R.id.fabu:
                // Both bars are updated together so the pinned copy always shows the same tab as
                // the inline one.
                changeTab(mFabu, mView1);
                changeTab2(mFabu2, mView12);
                clearList("2");
                break;
            case R.id.tuijian2:
            case R.id.tuijian:
                changeTab(mTuijian, mView2);
                changeTab2(mTuijian2, mView22);
                clearList("1");
                break;
            case R.id.renqi2:
            case R.id.renqi:
                changeTab(mRenqi, mView3);
                changeTab2(mRenqi2, mView32);
                clearList("3");
                break;
            case R.id.juli2:
            case R.id.juli:
                changeTab(mJuli, mView4);
                changeTab2(mJuli2, mView42);
                clearList("4");
                break;
            case R.id.iv_go_top:
                // Scrolling to the top also makes the scroll listener hide the pinned bar and
                // allow refresh again.
                mScrollview.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.address:
                Intent intent = new Intent(mContext(), SelectCityActivity.class);
                // The chosen city comes back through onActivityResult, which rereads it from
                // SPUtils in refreshAddress.
                intent.putExtra("needSave", 2);
                startActivityForResult(intent, CHOOSE_CITY);
                break;

        }
    }

    /**
     * Switches to a tab: empties the rows, records the tab id, resets the page to 0 and loads
     * without a refresh layout, so no refresh animation is finished.
     */
    private void clearList(String tabType) {
        mInfoList.clear();
        mTab = tabType;
        pageIndex = 0;
        getLists(null);
    }

    private void getData() {
        // Banner clicks stay off until initCompanyBanner runs on success. On failure they stay off.
        mCompanyBanner.setClickable(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("city", mCity);
        // Location point from SPUtils, with Constant.DEFAULT_POINT when none is stored.
        params.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        params.put("nav_id", "2");
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_HOME,
                params,
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        // All five lists are emptied first, so calling getData again, as
                        // refreshAddress does, replaces their contents instead of appending.
                        mCategoryList.clear();
                        mPicList.clear();
                        mPicPages.clear();
                        mInfoList.clear();
                        mBannerList.clear();
                        HomePageBean homePageBean = GsonUtil.parseJsonToBean(body, HomePageBean.class);
                        mCategoryList.addAll(homePageBean.getData().getCategory());
                        initCategory();
                        // The list was just cleared, so this branch runs and the banner is rebuilt
                        // on each successful answer.
                        if (mBannerList.size() == 0) {
                            mBannerList.addAll(homePageBean.getData().getBanner());
                            initBanner();
                        }
                        if (mPicList.size() == 0) {
                            mPicList.addAll(homePageBean.getData().getCompany());
                            // Two companies per page, rounded up: 5 companies give 5 / 2 = 2 plus
                            // 1 for the remainder, so 3 pages; 4 give 2; 0 give none.
                            int size = mPicList.size() / 2;
                            if (mPicList.size() % 2 > 0) {
                                size++;
                            }
                            for (int i = 0; i < size; i++) {
                                mPicPages.add("");
                            }
                        }
                        initCompanyBanner();
                        // For tab "1" the rows arrive in this answer as the recommend list; any
                        // other tab needs its own list request.
                        if (!mTab.equals("1")) {
                            getLists(null);
                        } else {
                            mInfoList.addAll(homePageBean.getData().getRecommend());
                            mInfoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(boolean unLogin) {
                        // Only a failure flagged as not logged in gets a response; other failures
                        // leave the page as it was.
                        if (unLogin) {
                            showLoginDialog();
                        }
                    }
                });
    }

    private void initBanner() {
        if (mBannerList.size() != 0) {
            mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    // A company id of "0" means the banner links nowhere, so the click is ignored.
                    if (!"0".equals(mBannerList.get(position).getCompany_id())) {
                        Intent intent = new Intent(mContext(), CompanyDetailActivity.class);
                        intent.putExtra("id", mBannerList.get(position).getCompany_id());
                        startActivity(intent);
                    }
                }
            });
        } else {
            // With no banners, clicks are turned off and one entry with a fixed picture is added
            // so the view still has a page; that makes the size 1, so it neither loops nor starts.
            mBanner.setBannerPageClickListener(null);
            mBannerList.add(new HomePageBean.DataBean.BannerBean("https://cdn.example/uploads/images/20191017/6f37635cbbc427747866e16d1f7df35a.png"));
        }
        if (mBannerList.size() > 1) {
            mBanner.setCanLoop(true);
        } else {
            mBanner.setCanLoop(false);
        }
        mBanner.setPages(
                mBannerList, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                }
        );
        // Auto-play only runs with more than one banner, matching the rule in onResume.
        if (mBannerList.size() > 1) {
            mBanner.start();
        }
    }

    /**
     * Builds each banner page from banner_item and loads the picture into it; MZBannerView calls
     * createView and then onBind per page.
     */
    private class BannerViewHolder implements MZViewHolder<HomePageBean.DataBean.BannerBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Center-crops the picture, then rounds its corners with GlideRoundTransform at 8, and
         * caches both the source and the result on disk.
         */
        @Override
        public void onBind(Context context, int position, HomePageBean.DataBean.BannerBean data) {
            // 数据绑定
            Glide.with(context).load(data.getPic()).asBitmap().dontAnimate()
                    .transform(new CenterCrop(mContext()), new GlideRoundTransform(mContext(), 8))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
        }
    }

    @Override
    protected void loadData() {
        // The first lazy load selects tab "2", the same tab initView highlights, and loads its
        // rows.
        clearList("2");
    }

    /**
     * Fetches one page of list rows for the current tab and city; refreshLayout is non-null only
     * when called from pull-to-refresh.
     */
    private void getLists(final RefreshLayout refreshLayout) {
        // Old rows are removed and the adapter told before the request, so the previous tab's rows
        // vanish while waiting.
        mInfoList.clear();
        mInfoAdapter.notifyDataSetChanged();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("cid", "0");
        // The city comes from the label text, not mCity, so it follows whatever refreshAddress or
        // initData last displayed.
        params.put("city", mAddress.getText().toString());
        params.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        // limit is pageIndex, which is 0 after clearList, and size is pageSize, 99.
        params.put("limit", pageIndex + "");
        params.put("size", pageSize + "");
        params.put("tab_id", mTab);
        HttpUtils.getInstance(mContext()).requestPost(Constant.URL_HOME_LIST, params,
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        // The refresh is finished before the tab check, so the indicator stops
                        // even when the answer is then dropped.
                        if (refreshLayout != null) {
                            mSwipeRefresh.finishRefresh(true);
                        }
                        // The answer for a tab left before it arrived is dropped.
                        if (!mTab.equals(params.get("tab_id"))) {
                            return;
                        }
                        HomeListBean listBean = GsonUtil.parseJsonToBean(body, HomeListBean.class);
                        // Any code other than 200 leaves the list empty, since it was cleared at
                        // the start, and shows a short toast.
                        if (listBean.getCode() == 200) {
                            mInfoList.clear();
                            mInfoList.addAll(listBean.getData());
                        } else {
                            toastShort("暂无信息");
                        }
                        if (mInfoAdapter != null) {
                            mInfoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(boolean unLogin) {
                        // A failed request only stops the refresh animation; the list stays empty.
                        if (refreshLayout != null) {
                            mSwipeRefresh.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * Highlights the chosen tab in the inline bar: it turns 18 sp, bold and blue, while the others
     * return to 14 sp, plain and dark grey.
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
                // INVISIBLE rather than GONE keeps each underline's space, so the labels don't
                // shift when the tab changes.
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same as changeTab, but for the pinned copy of the bar, using textViews2 and lines2.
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
        // Both carousels stop auto-playing while the fragment is not in front.
        mBanner.pause();
        mCompanyBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only carousels with more than one page are restarted, the same rule initBanner uses.
        if (mBannerList.size() > 1) {
            mBanner.start();
        }
        if (mPicPages.size() > 1) {
            mCompanyBanner.start();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result rereads the stored city, whatever the requestCode.
        if (resultCode == Activity.RESULT_OK) {
            refreshAddress();
        }
    }

    /**
     * Rereads the stored city and reloads the page data when it differs from what the label shows.
     */
    public void refreshAddress() {
        String address = (String) SPUtils.getInfo(Constant.CURRENT_CITY, Constant.DEFAULT_CITY);
        mCity = address.replace("市", "");
        if (TextUtils.isEmpty(mCity)) {
            // An empty stored city falls back to the default city, also without 市.
            mCity = Constant.DEFAULT_CITY.replace("市", "");
        }
        // Skips the reload when the label already equals mCity; the label is set before getData
        // because later list requests send its text as the city.
        if (TextUtils.isEmpty(mAddress.getText().toString()) || !mAddress.getText().equals(mCity)) {
            mAddress.setText(mCity);
            getData();
        }

    }
}
