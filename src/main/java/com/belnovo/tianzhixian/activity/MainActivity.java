/*
 * Hosts the app's four tab fragments in a non-swiping pager driven by a bottom menu. Each menu
 * click moves the pager, restyles the old and new menu items, and posts a delayed Handler message
 * that refreshes the chosen fragment. On a first launch it shows a privacy dialog, asks for fine
 * location, takes one AMap fix and stores the point and city in SPUtils. Every onResume fetches
 * the user info, registers the user id as the JPush alias and loads the menu avatar. upDataPoint
 * reruns location to refresh only the stored point.
 */
package com.belnovo.tianzhixian.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.ViewpagerAdapter;
import com.belnovo.tianzhixian.bean.UserInfo;
import com.belnovo.tianzhixian.fragment.CompanyFragment;
import com.belnovo.tianzhixian.fragment.HomePageMineFragment;
import com.belnovo.tianzhixian.fragment.MarketFragment;
import com.belnovo.tianzhixian.fragment.WorkerFragment;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.StatusBarUtil;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.view.DialogPrivacyView;
import com.belnovo.tianzhixian.view.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

/*app首页（工人招工，公司招聘，建工市场，我的）*/
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    NoScrollViewPager vp;
    CheckBox cbMenu1;
    TextView tvMenu1;
    LinearLayout menu1;
    CheckBox cbMenu2;
    TextView tvMenu2;
    LinearLayout menu2;
    CheckBox cbMenu3;
    TextView tvMenu3;
    LinearLayout menu3;
    CheckBox cbMenu4;
    TextView tvMenu4;
    LinearLayout menu4;
    CircleImageView ivMine;
    LinearLayout bottomMenu;

    /**
     * These four are added to the pager in this order, so pager index i maps to Handler message i
     * + 1 and to menu i + 1.
     */
    WorkerFragment laoWuZhaoGongFragment;
    CompanyFragment gongSiZhaoPingFragment;
    MarketFragment jianGongShopFragment;
    HomePageMineFragment homepageMineFragment;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, so the first tab counts as selected, and a first click on menu 1 returns early
     * in setIndexSelected.
     */
    private int currentIndex;

    /**
     * Time of the last back press that showed the exit toast; 0 makes the first press always show
     * it.
     */
    private long firstTime = 0;              //退出标识
    private boolean isRegister;                 //是否是刚注册完毕
    boolean isFirst = true;


    /**
     * User status from the last user-info response; values 2 and 3 show the avatar image in place
     * of the fourth menu's checkbox and label.
     */
    private int mStatus;


    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * Created on the activity's thread, so delayed refreshes run on the UI thread; message codes 1
     * to 4 each refresh one fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    laoWuZhaoGongFragment.refreshAddress();
                    break;
                case 2:
                    gongSiZhaoPingFragment.refreshAddress();
                    break;
                case 3:
                    jianGongShopFragment.refreshAddress();
                    break;
                case 4:
                    homepageMineFragment.getUserInfo();
                    break;
            }
        }
    };


    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarGradient(this);
        //首先需要执行隐私协议接口
        MapsInitializer.updatePrivacyShow(MainActivity.this, true, true);
        MapsInitializer.updatePrivacyAgree(MainActivity.this, true);
        initViewPager();
        // Location starts only when neither flag is stored: Location is written once the dialog is
        // accepted and HAD_LOCATED after the first successful fix, so after either one later
        // launches skip both the dialog and the fix.
        if (!(Boolean) SPUtils.getInfo(Constant.Location, false)&&!(Boolean) SPUtils.getInfo(Constant.HAD_LOCATED, false)) {
            if (checkedPermission()) {
                startLocation();
            } else {
                initDialog();
            }
        }
        initData();
        // A true isRegister extra opens BasicUserInfoActivity on top of this screen.
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        if (isRegister) {
            startActivity(new Intent(MainActivity.this, BasicUserInfoActivity.class));
        }
    }

    private void initDialog() {
        DialogPrivacyView dialog = DialogPrivacyView.createDialogNew(MainActivity.this);
        dialog.show();
        dialog.setOnYListening(
                new DialogPrivacyView.OnYListening() {
                    @Override
                    public void onClick() {
                        SPUtils.putInfo(Constant.Location, true);
                        // The Location flag is stored before the permission answer, so a user who
                        // accepts here and then denies is not shown the dialog on the next launch.
                        EasyPermissions.requestPermissions(MainActivity.this, "需要获取定位权限", 4, permissions);
                    }

                    @Override
                    public void onClickExit() {
                        finish();
                    }
                }
        );
    }


    @Override
    public void initData() {


    }

    /**
     * Highlights the new tab first, then clears the previous one, then records the index; a
     * repeated index returns at once. Example: going from 0 to 2 checks cbMenu3, posts message 3
     * for 500 ms later, then unchecks cbMenu1 and greys its label.
     */
    private void setIndexSelected(int index) {
        if (currentIndex == index) {
            return;
        }
        switch (index) {
            case 0:
                cbMenu1.setChecked(true);
                tvMenu1.setTextColor(Color.parseColor("#ff027ed0"));
                mHandler.sendEmptyMessageDelayed(1, 500);
                break;
            case 1:
                cbMenu2.setChecked(true);
                tvMenu2.setTextColor(Color.parseColor("#ff027ed0"));
                mHandler.sendEmptyMessageDelayed(2, 500);
                break;
            case 2:
                cbMenu3.setChecked(true);
                tvMenu3.setTextColor(Color.parseColor("#ff027ed0"));
                mHandler.sendEmptyMessageDelayed(3, 500);
                break;
            case 3:
                // For status 2 or 3 the fourth tab shows the avatar image instead of a checked box
                // and coloured label.
                if (mStatus == 2 || mStatus == 3) {
                    cbMenu4.setVisibility(View.GONE);
                    tvMenu4.setVisibility(View.GONE);
                    ivMine.setVisibility(View.VISIBLE);
                } else {
                    cbMenu4.setChecked(true);
                    tvMenu4.setTextColor(Color.parseColor("#ff027ed0"));
                }
                mHandler.sendEmptyMessageDelayed(4, 500);
                break;
        }
        switch (currentIndex) {
            case 0:
                tvMenu1.setTextColor(Color.parseColor("#787A7C"));
                cbMenu1.setChecked(false);
                break;
            case 1:
                tvMenu2.setTextColor(Color.parseColor("#787A7C"));
                cbMenu2.setChecked(false);
                break;
            case 2:
                tvMenu3.setTextColor(Color.parseColor("#787A7C"));
                cbMenu3.setChecked(false);
                break;
            case 3:
                // Leaving the fourth tab undoes whichever look it was given on entry, based on the
                // current mStatus.
                if (mStatus == 2 || mStatus == 3) {
                    cbMenu4.setVisibility(View.VISIBLE);
                    tvMenu4.setVisibility(View.VISIBLE);
                    ivMine.setVisibility(View.GONE);
                } else {
                    cbMenu4.setChecked(false);
                    tvMenu4.setTextColor(Color.parseColor("#787A7C"));
                }
                break;
        }
        currentIndex = index;
    }


    //检查权限
    private boolean checkedPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            return true;
        }
        return false;

    }


    private void initViewPager() {
        laoWuZhaoGongFragment = new WorkerFragment();
        gongSiZhaoPingFragment = new CompanyFragment();
        jianGongShopFragment = new MarketFragment();
        homepageMineFragment = HomePageMineFragment.newInstance();
        fragments.add(laoWuZhaoGongFragment);
        fragments.add(gongSiZhaoPingFragment);
        fragments.add(jianGongShopFragment);
        fragments.add(homepageMineFragment);
        vp.setAdapter(new ViewpagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 keeps all four pages alive, so the fragments the Handler and
        // onActivityResult call stay attached.
        vp.setOffscreenPageLimit(3);
    }


    @Override
    protected void onResume() {
        // Runs on every resume so the alias, status and avatar follow changes made on other
        // screens.
        getUserInfo();
        super.onResume();
    }

    //获取用户信息
    private void getUserInfo() {
        HttpUtils.getInstance(this).requestPost(Constant.URL_USER_INFO, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                UserInfo userInfo = GsonUtil.parseJsonToBean(json, UserInfo.class);
                UserInfo.DataBean data = userInfo.getData();
                JPushInterface.setAliasAndTags(MainActivity.this, data.getId() + "", null, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                    }
                });
                String logo = data.getLogo();
                String avatar_url = data.getAvatar_url();
                mStatus = data.getStatus();
                // Status 2 or 3 with a non-empty logo stores and shows the logo and returns; any
                // other case, including status 2 with an empty logo, falls through to the avatar.
                if (mStatus == 2 || mStatus == 3) {
                    if (!TextUtils.isEmpty(logo)) {
                        SPUtils.putInfo(Constant.MENU_ICON, logo);
                        Glide.with(mContext).load(logo).into(ivMine);
                        return;
                    }
                }
                SPUtils.putInfo(Constant.MENU_ICON, avatar_url);
                Glide.with(mContext).load(avatar_url).into(ivMine);
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    //再按一次退出
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a second press 1500 ms after the toast exits, while one
        // 2500 ms after shows the toast again and restarts the window.
        if (System.currentTimeMillis() - firstTime > 2000) {
            toastShort("再按一次返回键退出");
            firstTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().exitSystem();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    // 同意后开始定位
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        toastShort("定位权限获取成功");
        startLocation();
    }

    //拒绝之后弹出提示
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toastShort("请同意定位权限，否则功能无法使用");
    }

    // One client for every location request of this screen, released in onDestroy.
    private AMapLocationClient locationClient;

    /**
     * Creates the client once and reuses it; if creation throws, the error is printed and no
     * location starts. The listener and a one-shot, high-accuracy, address-returning option are
     * set again on each call before starting.
     */
    public void startLocation() {
        try {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        locationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //使用高精度定位
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //需要地址信息
        locationOption.setNeedAddress(true);
        //设置单次定位
        locationOption.setOnceLocation(true);
        locationOption.setMockEnable(false);
        locationClient.setLocationOption(locationOption);
        // 开启
        locationClient.startLocation();


    }
    /**
     * needLocation lets only the first callback after each start be handled; getPoint marks a
     * start made by upDataPoint.
     */
    private boolean needLocation=true;
    boolean getPoint;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // After one callback is handled, later ones are ignored until upDataPoint sets
            // needLocation back to true.
            if (amapLocation != null&&needLocation) {
                needLocation=false;
                if (amapLocation.getErrorCode() == 0) {
                    if(getPoint){
                        // The point is stored as "longitude,latitude"; for example longitude 116.4
                        // and latitude 39.9 give "116.4,39.9".
                        SPUtils.putInfo(Constant.POINT, amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                        getPoint=false;
                    }else {
                        SPUtils.putInfo(Constant.POINT, amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                        // Every "市" is removed from the city name before it is stored.
                        SPUtils.putInfo(Constant.CURRENT_CITY, amapLocation.getCity().replace("市", ""));
                        SPUtils.putInfo(Constant.HAD_LOCATED, true);
                        laoWuZhaoGongFragment.refreshAddress();
                    }
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    toastShort("定位失败!");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded, and only to pages 0 to 2; results that arrive
        // while page 3 is showing are not passed on.
        if(resultCode==Activity.RESULT_OK){
            int item = vp.getCurrentItem();
            switch (item){
                case 0:
                    laoWuZhaoGongFragment.onActivityResult(requestCode,resultCode,data);
                    break;
                case 1:
                    gongSiZhaoPingFragment.onActivityResult(requestCode,resultCode,data);
                    break;
                case 2:
                    jianGongShopFragment.onActivityResult(requestCode,resultCode,data);
                    break;
            }
        }
    }

    /**
     * The pager is moved before setIndexSelected restyles the menu, so both follow the same index.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_1:
                vp.setCurrentItem(0);
                setIndexSelected(0);
                break;
            case R.id.menu_2:
                vp.setCurrentItem(1);
                setIndexSelected(1);
                break;
            case R.id.menu_3:
                vp.setCurrentItem(2);
                setIndexSelected(2);
                break;
            case R.id.menu_4:
                vp.setCurrentItem(3);
                setIndexSelected(3);
                break;
        }
    }

    /**
     * Reopens the callback gate and marks the next fix as a point-only update, which leaves the
     * stored city and the HAD_LOCATED flag untouched.
     */
    public void upDataPoint() {
        needLocation=true;
        getPoint=true;
        startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client when it was created; a failed or never-started location
        // leaves it null.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
