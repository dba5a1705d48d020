/*
 * Shows one company's detail page, with a header holding the logo, name, address and collection
 * toggle, an introduction section with a banner and an image grid, and a 发布 section that lists the
 * company's posts under three sub-tabs. initData reads the id and type extras and calls getInfo.
 * getInfo fills the header and the images and stores company_id. getLists sends that company_id,
 * so it runs after getInfo answers or when the user opens the 发布 tab. Every bound click is routed
 * through onViewClicked: collect flips Is_collection once the server accepts, and shareInfo opens
 * a WeChat share sheet.
 */
package com.belnovo.tianzhixian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnovo.tianzhixian.Image3Activity;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.ImagesAutoAdapter;
import com.belnovo.tianzhixian.adapter.InfoCollectAdapter;
import com.belnovo.tianzhixian.bean.CompanyBean;
import com.belnovo.tianzhixian.bean.HomeListBean;
import com.belnovo.tianzhixian.util.CodeListener;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.TextUtil;
import com.belnovo.tianzhixian.util.ToastUtil;
import com.belnovo.tianzhixian.util.WxShareUtils;
import com.belnovo.tianzhixian.util.Constant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公司详情
 */
public class CompanyDetailActivity extends BaseActivity {


    /**
     * Selected sub-tab of the posts list, "1", "2" or "3". getLists sends it as tab_id, and it is
     * passed as the type extra when a post is opened.
     */
    String mTab = "1";
    ImageView ivBack;
    ImageView home;
    ImageView collection;
    ImageView share;
    ImageView ivLogo;
    TextView name;
    TextView address;
    TextView time;
    TextView introduction;
    View view1;
    TextView fabu;
    View view2;
    TextView tvDescribe;
    RecyclerView rvPic;
    TextView tvEmail;
    TextView tvSite;
    LinearLayout llIntroduction;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    RecyclerView rvInfo;
    LinearLayout llFabu;
    NestedScrollView mScrollView;
    MZBannerView mBanner;
    ImageView mImageView;

    /**
     * Null until the first successful getInfo, which is why the share click checks it.
     */
    private CompanyBean.DataBean data;
    private String mId;
    private String mType;
    private InfoCollectAdapter mInfoAdapter;
    private ImagesAutoAdapter mImagesAdapter;
    private List<HomeListBean.DataBean> mInfoList = new ArrayList<>();
    /**
     * Filled in initData. changeTab walks tabViews and lines, and changeColor walks textViews,
     * comparing by identity, so only views added there are styled.
     */
    List<TextView> tabViews = new ArrayList<>();
    List<TextView> textViews = new ArrayList<>();
    List<View> lines = new ArrayList<>();
    private BottomSheetDialog wxShareDialog;
    /**
     * Shared by the banner and the image grid adapter. getInfo appends to it, and only onNewIntent
     * clears it.
     */
    private List<String> images = new ArrayList<>();
    IWXAPI api;
    /**
     * Any value other than 0 makes collect() send a removal, while only 1 selects the filled icon.
     */
    int Is_collection;
    /**
     * Read once in initData and sent with every posts request.
     */
    private String mPoint;
    /**
     * Empty until getInfo answers, so a getLists call before then, such as an early tap on 发布,
     * sends an empty company_id.
     */
    private String mCompanyId = "";

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_company_detail2;
    }

    /**
     * The activity is reused for a new company. setIntent() makes getIntent() return the new
     * extras, and both lists are cleared: getInfo() appends to images, and the old posts should
     * not show for the new company. The posts are fetched once getInfo() has the new company_id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mType = getIntent().getStringExtra("type");
        mId = getIntent().getStringExtra("id");
        mInfoList.clear();
        mInfoAdapter.notifyDataSetChanged();
        images.clear();
        getInfo();
    }

    @Override
    public void initView() {
        // Creates mInfoAdapter, which onNewIntent then calls without a null check.
        initListRecycler();
        api = WXAPIFactory.createWXAPI(this, Constant.WxAppId, false);
        // Styles the introduction tab as selected and shows only its underline.
        changeTab(introduction, view1);
    }

    /**
     * A placeholder image replaces the banner when there are no pictures. Looping and autoplay
     * need at least two pictures: with one picture the banner shows it and stays still, and with
     * three it loops and starts playing.
     */
    private void initBanner() {
        if (images.size() == 0) {
            mImageView.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.GONE);
        } else {
            mImageView.setVisibility(View.GONE);
            mBanner.setVisibility(View.VISIBLE);
        }

        if (images.size() > 1) {
            mBanner.setCanLoop(true);
        } else {
            mBanner.setCanLoop(false);
        }
        mBanner.setPages(images, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        if (images.size() > 1) {
            mBanner.start();
        }
    }

    /**
     * Each holder keeps the ImageView inflated by its own createView, so onBind always loads into
     * the view that belongs to that page.
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Loads the picture as a static bitmap and lets Glide keep both the original and the
            // resized image on disk.
            Glide.with(context).load(data).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
        }
    }

    /**
     * Called on every successful getInfo, so each load creates a new two-column adapter over the
     * same images list.
     */
    private void initImages() {
        rvPic.setLayoutManager(new GridLayoutManager(mContext, 2));
        mImagesAdapter = new ImagesAutoAdapter(mContext, images);
        rvPic.setAdapter(mImagesAdapter);
        mImagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, Image3Activity.class);
                // images is an ArrayList, so the cast holds and the whole list goes to the viewer.
                intent.putExtra("picture", (Serializable) images);
                // The position is sent as a String, for example "0" for the first picture.
                intent.putExtra("position", "" + position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

        textViews.add(tv1);
        textViews.add(tv2);
        textViews.add(tv3);
        lines.add(view1);
        lines.add(view2);
        tabViews.add(introduction);
        tabViews.add(fabu);
        mType = getIntent().getStringExtra("type");
        mId = getIntent().getStringExtra("id");
        // The stored value is cast to String, falling back to Constant.DEFAULT_POINT when nothing
        // is stored.
        mPoint = (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT);

        getInfo();

    }

    /**
     * Loads the company by mId. On success it fills the header, the collection state, the banner
     * and the image grid. Failures and answers without a company are ignored, which leaves the
     * page empty.
     */
    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mId);
        HttpUtils.getInstance(mContext)
                .requestHeaderPost(Constant.URL_HOME_COMPANY, map, new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String response) {
                        CompanyBean companyBean = GsonUtil.parseJsonToBean(response, CompanyBean.class);
                        if (companyBean == null || companyBean.getData() == null) {
                            return;
                        }
                        data = companyBean.getData();
                        // Glide loads the logo asynchronously, so the text fields fill before the
                        // image appears.
                        Glide.with(mContext).load(data.getLogo()).into(ivLogo);
                        name.setText(data.getName());
                        address.setText(data.getAddress());
                        Is_collection = data.getIs_collection();
                        mCompanyId = data.getCompany_id();
                        // The icon follows the server's is_collection value: 1 shows
                        // icon_top_collection_2, anything else shows the plain icon.
                        Glide.with(mContext).load(Is_collection == 1 ? R.mipmap.icon_top_collection_2 : R.mipmap.icon_top_collection).into(collection);
                        TextUtil.getInstance().getLastIndexForLimit(tvDescribe,4,data.getDescription() );
                        // Appends, which is why onNewIntent clears the list before reloading.
                        // Otherwise a second company's pictures would follow the first's.
                        images.addAll(data.getImages());
                        initBanner();
                        initImages();


                        // When identity is 1, the introduction section is hidden and the published
                        // list is shown and fetched at once. Otherwise the tabs show, and the list
                        // is fetched at once only when a reused screen is on the 发布 tab.
                        if (data.getIdentity() == 1) {
                            // The R.id.ll view is not one of the bound fields, so it is looked up
                            // by id each time.
                            findViewById(R.id.ll).setVisibility(View.GONE);
                            llIntroduction.setVisibility(View.GONE);
                            llFabu.setVisibility(View.VISIBLE);
                            address.setVisibility(View.GONE);
                            changeTab(fabu, view2);
                            getLists();
                        } else {
                            address.setVisibility(View.VISIBLE);
                            findViewById(R.id.ll).setVisibility(View.VISIBLE);
                            if (llFabu.getVisibility() == View.VISIBLE) {
                                getLists();
                            }
                        }
                    }

                    @Override
                    public void onFailure(boolean unLogin) {

                    }
                });
    }


    /**
     * Every click listener set by CompanyDetailActivity_ViewBinding forwards here, and the view id
     * picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.home:
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            case R.id.collection:
                collect();
                break;
            case R.id.share:
                // the company details may not have loaded yet
                if (data != null) {
                    shareInfo(data.getCompany_id(), data.getName(), data.getDescription(), data.getLogo());
                }
                break;
            case R.id.introduction:
                // fling(0) stops any running fling so the smooth scroll to the top is not
                // overridden.
                mScrollView.fling(0);
                mScrollView.smoothScrollTo(0, 0);
                llIntroduction.setVisibility(View.VISIBLE);
                llFabu.setVisibility(View.GONE);
                changeTab(introduction, view1);
                break;
            case R.id.fabu:
                llIntroduction.setVisibility(View.GONE);
                llFabu.setVisibility(View.VISIBLE);
                changeTab(fabu, view2);
                // Each tap on 发布 clears and refetches the list for the current mTab.
                getLists();
                break;
            case R.id.tv1:
                // mTab is set before getLists so the request uses the new sub-tab. A repeated tap
                // on the same sub-tab still clears and refetches.
                mTab = "1";
                changeColor(tv1);
                getLists();
                break;
            case R.id.tv2:
                mTab = "2";
                changeColor(tv2);
                getLists();
                break;
            case R.id.tv3:
                mTab = "3";
                changeColor(tv3);
                getLists();
                break;
        }
    }

    /**
     * The dialog is built first but shown only when WeChat is installed. Otherwise a toast appears
     * instead. The shared link is URL_SHARE_COMPANY followed by company_id.
     */
    private void shareInfo(String company_id, String name, String description, String logo) {
        wxShareDialog = DialogUtils.wxShareDialog(mContext, new DialogUtils.OnItemSelectedCallback() {
            @Override
            public void callback(int position, String desc) {
                // Passes on the chosen position; the desc argument of the callback is not used.
                WxShareUtils.shareWeb(mContext, position, Constant.URL_SHARE_COMPANY + company_id, name, description, logo);
                wxShareDialog.dismiss();
            }
        });
        if (!api.isWXAppInstalled()) {
            toastShort("您还没有安装微信");
        } else {
            wxShareDialog.show();
        }
    }

    /**
     * The tapped sub-tab gets white text on shape_bt_blue, and the other two get tabGray text on
     * shape_bt_blue_2.
     */
    private void changeColor(TextView tv) {
        for (TextView textView : textViews) {
            if (textView == tv) {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_bt_blue);
            } else {
                textView.setTextColor(getResources().getColor(R.color.tabGray));
                textView.setBackgroundResource(R.drawable.shape_bt_blue_2);
            }
        }
    }

    private void initListRecycler() {
        // The width is a quarter of the screen width after subtracting 60 px, for example (1080 −
        // 60) / 4 = 255, and it is handed to InfoCollectAdapter.
        int width = (getResources().getDisplayMetrics().widthPixels - 60) / 4;
        rvInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvInfo.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls together with the surrounding
        // NestedScrollView rather than on its own.
        rvInfo.setNestedScrollingEnabled(false);
        mInfoAdapter = new InfoCollectAdapter(width, mContext, mInfoList);
        rvInfo.setAdapter(mInfoAdapter);
        mInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_content:
                        Intent intent = new Intent(mContext, ListDetailActivity.class);
                        // position indexes mInfoList directly, so it must match what the adapter
                        // currently shows.
                        intent.putExtra("id", mInfoList.get(position).getId());
                        intent.putExtra("type", mTab);
                        startActivity(intent);
                        break;
                    case R.id.tv_phone:
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in. It does not
                        // place the call itself.
                        dialIntent.setData(Uri.parse("tel:" + mInfoList.get(position).getMobile()));
                        startActivity(dialIntent); // 跳转到拨号界面，同时传递电话号码
                        break;
                }

            }
        });
    }

    /**
     * Sends type "0" with action "1" to add or "2" to remove. The choice comes from Is_collection.
     * The local state and icon flip only after the server answers code 200; another code shows its
     * message.
     */
    private void collect() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("id", mId);
        // Only 0 means "not collected"; any other value leads to a removal request.
        if (Is_collection == 0) {
            map.put("action", "1");
        } else {
            map.put("action", "2");
        }

        HttpUtils.getInstance(mContext)
                .requestHeaderPost(Constant.URL_POST_COLLECTION, map, new CodeListener(mContext) {
                    @Override
                    public void onOk(String response) {
                        // Reads Is_collection when the answer arrives, so the toast and icon match
                        // the action that was sent unless the value changed in between.
                        if (Is_collection == 0) {
                            ToastUtil.show(mContext, "收藏成功!");
                            Is_collection = 1;
                            Glide.with(mContext).load(R.mipmap.icon_top_collection_2).into(collection);
                        } else {
                            ToastUtil.show(mContext, "取消收藏成功!");
                            Is_collection = 0;
                            Glide.with(mContext).load(R.mipmap.icon_top_collection).into(collection);
                        }
                    }

                    @Override
                    public void onFailure(boolean unLogin) {

                    }
                });
    }

    /**
     * The list is cleared before the request, so it stays empty until a response arrives, and again
     * by each response. The request always uses limit "0" and size "30", and no further pages are
     * requested.
     */
    private void getLists() {

        mInfoList.clear();
        HashMap<String, String> map = new HashMap<>();
        map.put("tab_id", mTab);
        map.put("company_id", mCompanyId);
        map.put("point", mPoint);
        map.put("limit", "0");
        map.put("size", "30");
        HttpUtils.getInstance(mContext)
                .requestPost(Constant.URL_HOME_RELEASED, map, new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String response) {
                        HomeListBean listBean = GsonUtil.parseJsonToBean(response, HomeListBean.class);
                        // Each answer replaces the list, so overlapping requests don't add up. For
                        // any code other than 200, nothing is added, but the adapter is still
                        // refreshed so the cleared list shows as empty.
                        mInfoList.clear();
                        if (listBean.getCode() == 200) {
                            mInfoList.addAll(listBean.getData());
                        } else {
                            toastShort("暂无信息");
                        }
                        if (mInfoAdapter != null) {
                            mInfoAdapter.notifyDataSetChanged();
                        }
                        // Scrolls back to the top after each answer so the refreshed list is seen
                        // from its start.
                        mScrollView.fling(0);
                        mScrollView.smoothScrollTo(0, 0);
                    }

                    @Override
                    public void onFailure(boolean unLogin) {
                        // The list was already cleared before the request, so a failure shows it
                        // as empty.
                        if (mInfoAdapter != null) {
                            mInfoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The selected tab gets color #ff027ed0 at 16sp with fake bold, and the others get #383C3F at
     * 14sp, not bold.
     */
    private void changeTab(TextView tv, View view) {
        for (TextView textView : tabViews) {
            if (tv == textView) {
                tv.setTextColor(Color.parseColor("#ff027ed0"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.getPaint().setFakeBoldText(true);
            } else {
                textView.setTextColor(Color.parseColor("#383C3F"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.getPaint().setFakeBoldText(false);
            }
        }
        for (View line : lines) {
            if (view == line) {
                line.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the underline's space, so the tab row doesn't
                // shift when the selection changes.
                line.setVisibility(View.INVISIBLE);
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay while the screen is not in the foreground.
        mBanner.pause();//暂停轮播
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts autoplay only with two or more pictures, the same condition initBanner uses for
        // looping.
        if (images.size() > 1) {
            if (mBanner != null) {
                mBanner.start();
            }
        }

    }
}
