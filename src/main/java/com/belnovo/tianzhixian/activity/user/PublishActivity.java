/*
 * Hosts a three-tab publishing screen and pays for orders by WeChat or Alipay. Each tab page is a
 * release fragment, and all three get the same type and id arguments taken from the launching
 * intent. The tab bar is linked to the pager by setupWithViewPager, and each tab's custom view is
 * restyled as it is selected or unselected. payForOrder shows a payment chooser, and the Alipay
 * result is posted back to mHandler, which reports it through PayListenerUtils. From initView to
 * onDestroy the activity is registered as a PayResultListener, and on success it waits one second,
 * sets RESULT_OK and leaves.
 */
package com.belnovo.tianzhixian.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.bean.RecommendPayBean;
import com.belnovo.tianzhixian.fragment.ReleaseCompanyFragment;
import com.belnovo.tianzhixian.fragment.ReleaseMarketFragment;
import com.belnovo.tianzhixian.fragment.ReleaseWorkFragment;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.PayListenerUtils;
import com.belnovo.tianzhixian.util.PayResultListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishActivity extends BaseActivity implements PayResultListener {

    ImageView mIvBack;
    TextView mTvTitle;
    TabLayout mTabPublish;
    ViewPager mVpContent;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Starts empty, but initData replaces it with the intent's "id" extra, which is null when the
     * launcher sent none; getId returns whatever is stored.
     */
    public String id = "";
    /**
     * One-based index of the tab to open, read from the intent in initData; 0 keeps the first tab.
     */
    public int type = 0;
    /**
     * Static, so the value read from the launching intent in initView can be reached without a
     * reference to the activity; it is 0 when the extra is absent and is overwritten by each new
     * launch.
     */
    public static int identity;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_publish;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        identity = getIntent().getIntExtra("identity", 0);
        mTvTitle.setText("发布信息");

        // Registers with the PayListenerUtils singleton as a PayResultListener; onDestroy removes
        // it again so the destroyed activity is not held there.
        PayListenerUtils.getInstance(this).addListener(this);
        ReleaseWorkFragment releaseWorkFragment = new ReleaseWorkFragment();
        ReleaseCompanyFragment releaseCompanyFragment = new ReleaseCompanyFragment();
        ReleaseMarketFragment releaseMarketFragment = new ReleaseMarketFragment();
        // One Bundle is shared by all three fragments. type and id are read at this point, so they
        // must already hold the intent values, or the fragments get type 0 and an empty id.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        releaseWorkFragment.setArguments(bundle);
        releaseCompanyFragment.setArguments(bundle);
        releaseMarketFragment.setArguments(bundle);
        fragments.add(releaseWorkFragment);
        fragments.add(releaseCompanyFragment);
        fragments.add(releaseMarketFragment);
        // Titles are in the same order as the fragments list, and the adapter and both tab
        // callbacks index the two lists by the same position.
        titles.add("劳务招工");
        titles.add("公司招聘");
        titles.add("建设市场");
        // The adapter hands out the instances built above instead of creating new ones, so the
        // pages are the fragments that received the shared arguments.
        mVpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        mTabPublish.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mVpContent.setCurrentItem(tab.getPosition());
                // The custom tab view is inflated on the first callback for that tab and reused
                // afterwards; its text is set each time because the custom view takes the place of
                // the tab's default label.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tab);
                }
                TextView title = tab.getCustomView().findViewById(R.id.tab_item_textview);
                title.setText(titles.get(tab.getPosition()));
                // Selected and unselected tabs differ only in the text style applied here.
                title.setTextAppearance(mContext, R.style.tab_text_select);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mVpContent.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_tab);
                }
                TextView title = tab.getCustomView().findViewById(R.id.tab_item_textview);
                title.setText(titles.get(tab.getPosition()));
                title.setTextAppearance(mContext, R.style.tab_text_normal);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabPublish.setupWithViewPager(mVpContent);
        // type is a one-based tab index: 1 selects 劳务招工, 3 selects 建设市场, and 0 leaves the first
        // tab. Only 0 to 3 are valid; a higher value gives a null tab here.
        if (type != 0)
            mTabPublish.getTabAt(type - 1).select();

        // The same app id is registered here and written into every PayReq in weiPay; api must
        // exist before payForOrder calls isWXAppInstalled.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void initData() {
        // These are the values initView copies into the fragment arguments and uses to choose the
        // opening tab.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
    }

    public void onViewClicked() {
        back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, and only to the fragment under the currently
        // selected tab; requestCode passes through unchanged.
        if (resultCode == RESULT_OK) {
            fragments.get(mTabPublish.getSelectedTabPosition()).onActivityResult(requestCode, resultCode, data);
        }
    }

    public String getId() {
        return id;
    }

    private BottomSheetDialog mPayDialog;

    /**
     * Opens a payment chooser for an order whose data holds both a WeChat request and an Alipay
     * order string; index 0 picks WeChat and every other index picks Alipay.
     */
    public void payForOrder(RecommendPayBean.DataBean data) {
        mPayDialog = DialogUtils.choosePayment(mContext, new DialogUtils.OnItemSelectedCallback() {
            @Override
            public void callback(int index, String content) {
                if (index == 0) {//微信
                    // When the WeChat app is missing, the dialog stays open so the user can still
                    // choose Alipay.
                    if (!api.isWXAppInstalled()) {
                        toastShort("您的设备未安装微信客户端");
                    } else {
                        weiPay(data.getWxpay());
                        mPayDialog.dismiss();
                    }
                } else {
                    aliPay(data.getAlipay());
                    mPayDialog.dismiss();
                }
            }
        });
        mPayDialog.show();
    }

    IWXAPI api;//用来初始话微信支付的

    /**
     * Builds the WeChat payment request from the server-signed fields. The timestamp is turned
     * into a string by concatenation, and the package value is the fixed one the WeChat SDK
     * expects for app payments. No result comes back through this method.
     */
    private void weiPay(RecommendPayBean.DataBean.WxpayBean wxpay) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.nonceStr = wxpay.getNoncestr();
        request.partnerId = wxpay.getPartnerid();
        request.prepayId = wxpay.getPrepayid();
        request.timeStamp = wxpay.getTimestamp()+"";
        request.packageValue = "Sign=WXPay";
        request.sign = wxpay.getSign();
        api.sendReq(request);
    }

    /**
     * Runs Alipay's blocking payV2 on a new thread, with true asking the SDK to show its loading
     * view, and posts the result map to mHandler as message 1.
     */
    private void aliPay(String alipayInfo) {
        final String orderInfo = alipayInfo;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PublishActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during activity construction on the main thread, so its messages run there. Message
     * 1 carries the Alipay result map, and message 3 comes from onPaySuccess and closes the
     * screen.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    // resultStatus 为 "9000" 代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayListenerUtils.getInstance(mContext).notifySuccess();
                    } else {
                        // Any status other than the success code reports the SDK's memo text as
                        // the error.
                        PayListenerUtils.getInstance(mContext).notifyError(result.get("memo"));
                    }
                    break;
                } case 3:{
                    toastShort("支付成功");
                    // RESULT_OK tells the launching screen the order was paid before back()
                    // leaves.
                    setResult(RESULT_OK);
                    back();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onPaySuccess() {
        // Success is delayed by 1000 ms through message 3, after which the handler shows a toast,
        // sets RESULT_OK and leaves.
        Message msg = new Message();
        msg.what = 3;
        mHandler.sendMessageDelayed(msg,1000);
    }

    @Override
    public void onPayFailed(String err) {
        toastShort(err);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
