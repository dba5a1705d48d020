/*
 * Shows the detail page for one posted item, whose "id" and "type" come from the launching intent.
 * initView sets up the image and condition grids, then starts a one-shot location fix if location
 * permission is already held, or else shows a privacy dialog whose confirm requests the
 * permission. The location listener passes the current or last stored "longitude,latitude" point
 * to getData. getData records the item in browse history, posts the detail request and fills the
 * views, then getComment loads the first comments. Like, collect, report, share, map and comment
 * actions read the loaded mDetailInfo, and the Is_like and Is_collection flags mirror the icons
 * shown.
 */
package com.belnovo.tianzhixian.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnovo.tianzhixian.Image3Activity;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.CommentAdapter;
import com.belnovo.tianzhixian.adapter.ConditionAdapter;
import com.belnovo.tianzhixian.adapter.ImagesNormalAdapter;
import com.belnovo.tianzhixian.bean.CommentBean;
import com.belnovo.tianzhixian.bean.CommentDetailBean;
import com.belnovo.tianzhixian.bean.CustomBean;
import com.belnovo.tianzhixian.bean.DetailBean;
import com.belnovo.tianzhixian.bean.HistoryBean;
import com.belnovo.tianzhixian.map.ShowPointActivity;
import com.belnovo.tianzhixian.util.CodeListener;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.TextUtil;
import com.belnovo.tianzhixian.util.ToastUtil;
import com.belnovo.tianzhixian.util.WxShareUtils;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.view.DialogPrivacyView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.EasyPermissions;

/**
* 描述：列表详情
*/
public class ListDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the all-comments screen; onActivityResult reloads comments on RESULT_OK
     * without checking which request returned.
     */
    private static final int REQUEST_CODE = 11;

    IWXAPI api;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.speace)
    TextView speace;
    @BindView(R.id.re_top)
    RelativeLayout reTop;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.collection)
    ImageView collection;
    @BindView(R.id.report)
    ImageView report;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;

    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.rv_Pic)
    RecyclerView mRvPic;
    @BindView(R.id.tv_check_all)
    TextView mTvCheckALL;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_condition)
    RecyclerView mRvCondition;

    private BottomSheetDialog wxShareDialog;
    /**
     * Only fine location is asked for; checkedPermission and the request in initDialog both use
     * this array.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * Holds 0 or 1, set from the server in getData and toggled in collection() after a successful
     * reply; it picks the action sent next and the icon shown.
     */
    int Is_collection = 0;  //是否收藏
    /**
     * Holds 0 or 1, set from the server in getData and flipped by zan() after a successful reply.
     */
    int Is_like;  //是否点赞


    /**
     * Starts empty, is filled from the stored JSON in getData, and is written back in full after
     * each successful detail response.
     */
    private List<HistoryBean> historyList = new ArrayList<>();
    /**
     * Becomes true once the current id and type pair is found in history, so a second entry for
     * the same pair is never appended.
     */
    boolean isHistory = false;
    private String type;

    CommentBean bean;
    private String mId;
    /**
     * Stays null until the detail request succeeds; click handlers return early while it is null,
     * and the location listener ignores fixes once it is set.
     */
    private DetailBean.DataBean mDetailInfo;
    /**
     * Passed by reference to ImagesNormalAdapter and to the image viewer, so appending here and
     * notifying the adapter is enough to show new pictures.
     */
    private List<String> images = new ArrayList<>();
    private ImagesNormalAdapter mImagesAdapter;
    /**
     * Passed by reference to ConditionAdapter; getData fills it with two type-specific rows
     * followed by the server's custom rows.
     */
    private List<CustomBean.DataBean> mCondition=new ArrayList<>();
    private ConditionAdapter mConditionAdapter;
    private String mPoint;

    @Override
    public void initView() {

        // These privacy calls run before startLocation can construct the AMap location client.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);


        // Three-column grid; nested scrolling is turned off so the grid scrolls with the outer
        // page instead of on its own.
        mRvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        mImagesAdapter = new ImagesNormalAdapter(mContext, images);
        mRvPic.setAdapter(mImagesAdapter);
        mRvPic.setHasFixedSize(true);
        mRvPic.setNestedScrollingEnabled(false);

        // Two-column grid of label and value pairs, set up the same way as the image grid.
        mRvCondition.setLayoutManager(new GridLayoutManager(mContext, 2));
        mConditionAdapter = new ConditionAdapter(mCondition);
        mRvCondition.setAdapter(mConditionAdapter);
        mRvCondition.setHasFixedSize(true);
        mRvCondition.setNestedScrollingEnabled(false);


        // A tap opens the viewer with the whole image list and the tapped index as a string;
        // tapping the third picture sends "2".
        mImagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, Image3Activity.class);
                intent.putExtra("picture", (Serializable) images);
                intent.putExtra("position", position + "");
                startActivity(intent);
            }
        });

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
        api.registerApp("WX_APP_ID");


        // Data loading hangs on location: with permission already granted the fix starts here;
        // otherwise the dialog's confirm requests it and onPermissionsGranted starts the fix. If
        // neither happens, getData is never called.
        if (checkedPermission()) {
            startLocation();
        } else {
            initDialog();
        }
    }

    /**
     * On confirm, the location flag is saved to preferences and the permission is requested with
     * request code 4; choosing exit closes this screen.
     */
    private void initDialog() {
        final DialogPrivacyView dialog = DialogPrivacyView.createDialogNew(this);
        dialog.show();
        dialog.setOnYListening(new DialogPrivacyView.OnYListening() {
            @Override
            public void onClick() {
                SPUtils.putInfo(Constant.Location, true);
                EasyPermissions.requestPermissions(ListDetailActivity.this, "需要获取定位权限",
                        4, permissions);
            }

            @Override
            public void onClickExit() {
                ListDetailActivity.this.finish();
            }
        });

    }


    /**
     * Returns true only when every permission in the array is already granted.
     */
    private boolean checkedPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            return true;
        }
        return false;
    }

    @Override
    public void initData() {

    }


    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list_detail;
    }

    /**
     * Builds a new vertical layout manager and a new CommentAdapter on each call, so reloading
     * comments replaces the previous adapter outright.
     */
    private void initRecyclerView(List<CommentDetailBean> comments) {

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(manager);
        CommentAdapter commentAdapter = new CommentAdapter(R.layout.comment_item, comments, mContext, mId, type);
        rv.setAdapter(commentAdapter);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * type must already be non-null here, since getData returns before this call when it is empty.
     * Any value other than "1", "2" or "3" gets the generic title.
     */
    private void setTitle() {


        switch (type) {
            case "1":
                tvTitle.setText("招工详情");
                break;
            case "2":
                tvTitle.setText("招聘详情");
                break;
            case "3":
                tvTitle.setText("市场详情");
                break;
            default:
                tvTitle.setText("信息详情");
                break;
        }
    }

    /**
     * 定位
     */
    public void startLocation() {
        AMapLocationClient mapLocationClient = null;
        try {
            mapLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mapLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);//设置是否返回地址信息（默认返回地址信息）
        locationOption.setOnceLocation(true);//设置是否只定位一次,默认为false
        locationOption.setMockEnable(false);//设置是否允许模拟位置,默认为true，允许模拟位置
        mapLocationClient.setLocationOption(locationOption);
        mapLocationClient.startLocation();//启动定位
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location && mDetailInfo == null) {
                if (location.getErrorCode() == 0) {
                    SPUtils.putInfo(Constant.POINT, (location.getLongitude() + "," + location.getLatitude()));
                    getData(location.getLongitude() + "," + location.getLatitude());
                } else {
                    getData((String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo() + "detail" + location.getLocationDetail());
                    Toast.makeText(ListDetailActivity.this, "定位失败!", Toast.LENGTH_LONG).show();
                }
            }
        }
    };


    /**
     * point is sent to the server with the request, and the distance the response carries is what
     * fills the "距您" label.
     */
    private void getData(String point) {
        // History is a JSON list of HistoryBean. When nothing is stored yet, the string is empty,
        // tempList is null and nothing is added.
        String historyJson = (String) SPUtils.getInfo(Constant.BROWSE_HISTORY, "");
        List<HistoryBean> tempList = GsonUtil.parseJsonToList(historyJson, new TypeToken<List<HistoryBean>>() {
        }.getType());
        if (tempList != null) {
            historyList.addAll(tempList);
        }


        // History is loaded before this check, but with a missing id or type the screen shows a
        // toast, disables the top area and leaves without posting any request.
        type = getIntent().getStringExtra("type");
        mId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(mId) || TextUtils.isEmpty(type)) {
            toastShort("数据出错");
            reTop.setClickable(false);
            back();
            return;
        }
        setTitle();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", mId);
        map.put("point", point);
        // The success callback runs the rest of the page setup in order: history, the header
        // views, images, like and collect state, conditions, then comments.
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_HOME_INFO, map,
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String json) {
                        // A linear scan matches both id and type, so the same id under another
                        // type counts as a separate history entry.
                        if (historyList.size() > 0) {
                            for (HistoryBean item : historyList) {
                                if (mId.equals(item.getId()) && type.equals(item.getType())) {
                                    isHistory = true;
                                    break;
                                }
                            }
                        }
                        if (!isHistory) {
                            historyList.add(new HistoryBean(mId, type));
                        }
                        // History is saved here, before the response is checked, so an item is
                        // recorded even when the reply holds no data.
                        SPUtils.putInfo(Constant.BROWSE_HISTORY, new Gson().toJson(historyList));

                        DetailBean detailBean = GsonUtil.parseJsonToBean(json, DetailBean.class);
                        // An answer without a post (e.g. one since deleted) is handled as a failure.
                        if (detailBean == null || detailBean.getData() == null) {
                            reTop.setClickable(false);
                            return;
                        }
                        mDetailInfo = detailBean.getData();

                        // The logo is loaded as a bitmap and cached on disk. setResource then
                        // swaps the plain bitmap that super set for a rounded drawable with a
                        // corner radius of 3 pixels.
                        Glide.with(mContext).load(mDetailInfo.getLogo())
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new BitmapImageViewTarget(mIvLogo) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        super.setResource(resource);
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                        circularBitmapDrawable.setCornerRadius(3);
                                        mIvLogo.setImageDrawable(circularBitmapDrawable);
                                    }
                                });

                        name.setText(mDetailInfo.getName());
                        itemName.setText(mDetailInfo.getItem_name());
                        time.setText("发布于：" + mDetailInfo.getCreated_at());
                        address.setText(mDetailInfo.getAddress());
                        speace.setText("距您" + mDetailInfo.getDistance());
                        // The description is limited to four lines through TextUtil rather than
                        // set directly.
                        TextUtil.getInstance().getLastIndexForLimit(mTvDescribe, 4, mDetailInfo.getDescription());
                        images.addAll(mDetailInfo.getImages());
                        if (mImagesAdapter != null) {
                            mImagesAdapter.notifyDataSetChanged();
                        }
                        Is_collection = mDetailInfo.getIs_collection();
                        Is_like = mDetailInfo.getIs_give_like();
                        // The like count is kept only as text; zan() later parses this text to
                        // compute the new count.
                        mTvPraise.setText(mDetailInfo.getGive_like_num());
                        // Only the filled icons are set here; when a flag is 0 the icon stays as
                        // the layout defines it.
                        if (Is_like == 1) {
                            Glide.with(mContext).load(R.mipmap.icon_article_bar_praise_2).into(ivPraise);
                        }
                        if (Is_collection == 1) {
                            Glide.with(mContext).load(R.mipmap.icon_top_collection_2).into(collection);
                        }

                        // Types "1", "2" and "3" each add a classification row and a subtitle row;
                        // any other type shows only the custom rows added next.
                        switch (type) {
                            case "1":
                                mCondition.add(new CustomBean.DataBean("招工分类", mDetailInfo.getClassify()));
                                mCondition.add(new CustomBean.DataBean("详细工种", mDetailInfo.getSubtitle()));
                                break;
                            case "2":
                                mCondition.add(new CustomBean.DataBean("招聘分类", mDetailInfo.getPosition()));
                                mCondition.add(new CustomBean.DataBean("详细职位", mDetailInfo.getSubtitle()));
                                break;
                            case "3":
                                mCondition.add(new CustomBean.DataBean("产品分类", mDetailInfo.getProduct()));
                                mCondition.add(new CustomBean.DataBean("详细产品", mDetailInfo.getSubtitle()));
                                break;
                        }
                        mCondition.addAll(mDetailInfo.getCustom());
                        mConditionAdapter.notifyDataSetChanged();
                        // Comments are fetched only now because getComment reads the item id from
                        // mDetailInfo.
                        getComment();
                    }

                    @Override
                    public void onFailure(boolean unLogin) {
                        // On failure the top area is made unclickable so it cannot open a company
                        // page with nothing loaded.
                        reTop.setClickable(false);
                    }
                });
    }


    /**
     * Requests comments with limit "0" and size "2". The response's total fills both the "view
     * all" label, through the check_all format string, and the comment counter. Runs after the
     * detail loads and again whenever the all-comments screen returns RESULT_OK.
     */
    private void getComment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mDetailInfo.getId());
        params.put("type", type);
        params.put("limit", "0");
        params.put("size", "2");
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_GETCOMMENT, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String responseStr) {
                bean = GsonUtil.parseJsonToBean(responseStr, CommentBean.class);
                if (bean != null) {
                    List<CommentDetailBean> list = bean.getData().getList();
                    mTvCheckALL.setText(getString(R.string.check_all, bean.getData().getTotal()));
                    mTvComment.setText(bean.getData().getTotal());
                    initRecyclerView(list);
                }
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }


    /**
     * Every branch except the two back buttons does nothing until mDetailInfo is loaded. iv_back
     * closes this screen, while back opens MainActivity without finishing this one.
     */
    @OnClick({R.id.ll_praise, R.id.re_top, R.id.iv_back, R.id.back, R.id.tel, R.id.collection, R.id.location, R.id.report, R.id.share, R.id.tv_check_all, R.id.tv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_top:
                if (mDetailInfo != null) {
                    // The company page opens only when the item has a non-empty company id, and it
                    // gets the current type along with that id.
                    if (!TextUtils.isEmpty(mDetailInfo.getCompany_id())) {
                        Intent intent = new Intent(mContext, CompanyDetailActivity.class);
                        intent.putExtra("id", mDetailInfo.getCompany_id());
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tel:
                if (mDetailInfo != null) {
                    if (!TextUtils.isEmpty(mDetailInfo.getMobile())) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDetailInfo.getMobile()));
                        startActivity(phoneIntent);
                    }
                }
                break;
            case R.id.ll_praise:
                zan();
                break;
            case R.id.collection:
                collection();
                break;
            case R.id.location:
                if (mDetailInfo == null){
                    return;
                }
                Intent intent = new Intent(mContext, ShowPointActivity.class);
                // The point has the same "longitude,latitude" form that getData sends to the
                // server.
                intent.putExtra("point", mDetailInfo.getLongitude() + "," + mDetailInfo.getLatitude());
                intent.putExtra("address", address.getText().toString());
                intent.putExtra("type", type);
                // The map screen opens only with both coordinates set; 0.0 means none was given.
                if (0.0 !=mDetailInfo.getLongitude() && 0.0 != mDetailInfo.getLatitude()) {
                    startActivity(intent);
                } else {
                    toastShort("无效的经纬度");
                }
                break;
            case R.id.report:
                if (mDetailInfo == null){
                    return;
                }
                Intent intentReport = new Intent(mContext, ReportActivity.class);
                intentReport.putExtra("id", mDetailInfo.getId());
                intentReport.putExtra("type", type);
                startActivity(intentReport);
                break;
            case R.id.share:
                if (mDetailInfo == null){
                    return;
                }
                share(mDetailInfo.getName(),mDetailInfo.getDescription(),mDetailInfo.getLogo());
                break;
            case R.id.tv_check_all:
            case R.id.tv_comment:
                if (mDetailInfo == null){
                    return;
                }
                // Both the counter and the "view all" label open the full comment list for a
                // result, so comments reload on return.
                Intent intentCheck = new Intent(mContext, AllEstiMateActivity.class);
                intentCheck.putExtra("id", mDetailInfo.getId());
                intentCheck.putExtra("type", type);
                startActivityForResult(intentCheck, REQUEST_CODE);
                break;
            case R.id.back:
                startActivity(new Intent(mContext, MainActivity.class));
                break;
        }
    }


    /**
     * Does nothing until the detail has loaded; the request is built from the item id and type.
     */
    private void zan() {
        if (mDetailInfo == null) {
            return;
        }
        HashMap<String, String> paramsZan = new HashMap<>();
        paramsZan.put("id", mDetailInfo.getId());
        paramsZan.put("type", type);
        // Action 1 adds a like and action 2 removes it, chosen from the current Is_like. Is_like
        // flips only in onOk, so a failed request or an error code leaves the state unchanged.
        if (Is_like == 0) {
            paramsZan.put("action", "1");
        } else {
            paramsZan.put("action", "2");
        }
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_LIKE, paramsZan, new CodeListener(mContext) {
            @Override
            public void onOk(String responseStr) {
                // The new count is the displayed count plus or minus one, not a value from the
                // server: "12" becomes "13" on a like and goes back to "12" on the next unlike.
                int praiseCount = Integer.parseInt(mTvPraise.getText().toString());
                if (Is_like == 0) {
                    Is_like = 1;
                    ToastUtil.show(mContext, "点赞成功!");
                    mTvPraise.setText(String.valueOf(praiseCount + 1));
                    Glide.with(mContext).load(R.mipmap.icon_article_bar_praise_2).into(ivPraise);
                } else {
                    ToastUtil.show(mContext, "取消点赞成功!");
                    Is_like = 0;
                    mTvPraise.setText(String.valueOf(praiseCount - 1));
                    Glide.with(mContext).load(R.mipmap.icon_article_bar_praise).into(ivPraise);
                }
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }


    /**
     * Does nothing until the detail has loaded; it toggles the saved state of the current item.
     */
    private void collection() {
        if (mDetailInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", mDetailInfo.getId());
        // Same scheme as likes: action 1 collects, action 2 removes, and Is_collection and the
        // icon change only after the server answers code 200.
        if (Is_collection == 0) {
            params.put("action", "1");
        } else {
            params.put("action", "2");
        }
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_POST_COLLECTION, params, new CodeListener(mContext) {
            @Override
            public void onOk(String responseStr) {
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
     * A new dialog is built on each share and kept in the field so its callback can dismiss it.
     * The link uses the intent's id and type, while the title, description and thumbnail come from
     * the loaded detail.
     */
    private void share(final String detailName, final String description, final String logo) {
        wxShareDialog = DialogUtils.wxShareDialog(mContext, new DialogUtils.OnItemSelectedCallback() {
            @Override
            public void callback(int position, String content) {
                // The shared link is built from the intent's type and id. position comes straight
                // from the dialog's choice and selects the share target.
                WxShareUtils.shareWeb(mContext, position, Constant.URL_SHARE_POST + type
                                + "&id=" + mId, detailName, description,
                        logo);
                wxShareDialog.dismiss();
            }
        });
        wxShareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getComment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        toastShort("定位权限获取成功");
        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        toastShort("请打开定位权限，否则功能无法使用");
    }

}
