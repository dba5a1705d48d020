/*
 * Lets the user set up a paid company recommendation slot and pay for it. The user picks cities in
 * the RecommendAdapter grid, types with three check boxes and a number of days. A cover image can
 * be picked or taken, compressed with Luban and uploaded. setPrice shows types × days × cities ×
 * the one-city, one-day price that initData fetches. commit posts the order, keeps the returned
 * pay data, and opens a WeChat/Alipay chooser. Alipay results go through mHandler to
 * PayListenerUtils, where this activity is registered as a listener; onPaySuccess then shows the
 * success panel with the times from the order response.
 */
package com.belnovo.tianzhixian.activity.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.adapter.RecommendAdapter;
import com.belnovo.tianzhixian.bean.CommonBean;
import com.belnovo.tianzhixian.bean.HeadBean;
import com.belnovo.tianzhixian.bean.RecommendPayBean;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.PayListenerUtils;
import com.belnovo.tianzhixian.util.PayResultListener;
import com.belnovo.tianzhixian.util.ToastUtil;
import com.belnovo.tianzhixian.util.Constant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description 企业推荐位
 */
public class RecommendActivity extends BaseActivity implements PayResultListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_images)
    RecyclerView mRvImages;
    @BindView(R.id.iv_advertise)
    ImageView mIvAdvertise;
    @BindView(R.id.cb_work)
    CheckBox mCbWork;
    @BindView(R.id.cb_company)
    CheckBox mCbCompany;
    @BindView(R.id.cb_market)
    CheckBox mCbMarket;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_sub)
    ImageView mIvSub;
    @BindView(R.id.tv_days)
    TextView mTvDays;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.cl_success)
    ConstraintLayout mClSuccess;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * Starts at 1 and iv_sub will not take it below 1. It is a factor in setPrice and is sent as
     * the "day" parameter.
     */
    private int days = 1;  //展示几天
    private RecommendAdapter mAdapter;
    /**
     * Selected city names, shared with the adapter. onActivityResult adds a city only if it is
     * absent. commit joins the names in list order.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Both permissions must be held before choosePic offers the gallery/camera chooser.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Server URL of the uploaded cover, set in uploadPic and sent as "pic". It stays empty until
     * an upload succeeds.
     */
    private String mUrl = "";
    /**
     * Holds the camera target file, then the compressed file to upload. It is set back to null
     * once the upload succeeds.
     */
    private File mFile; //封面
    private String photoPath;
    /**
     * Stays 0 until the initData response arrives, so the price reads 0.00 before that.
     */
    private double mSinglePrice;  //一个城市一天的价格
    /**
     * Number of checked type boxes. Each listener adds 1 on check and subtracts 1 on uncheck.
     */
    private int types; //选中的类型
    private static final int SELECT_CITY = 111;
    private static final String WEI_APP_ID = "YOUR_WX_APP_ID";
    private BottomSheetDialog mPayDialog;
    IWXAPI api;
    /**
     * Pay payload from the last order response whose code was not 210. It is read by the payment
     * chooser callbacks.
     */
    private RecommendPayBean.DataBean mData;
    private Map<String, String> mDataParams; // the request that mData answered
    /**
     * Order start and expiry times taken from mData. They are shown on the success panel.
     */
    private String startTime = "";
    private String endTime = "";


    @Override
    public int getLayoutRes() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView() {
        mTvTitle.setText("企业推荐位");
        // Registers for the pay callbacks onPaySuccess/onPayFailed. onDestroy makes the matching
        // removeListener call.
        PayListenerUtils.getInstance(this).addListener(this);
        mRvImages.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new RecommendAdapter(mContext, mList);
        mRvImages.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both branches then reprice and refresh the grid. For tv_city the city arrives
                // later in onActivityResult, which reprices again.
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Removes by adapter position, so the position must match the index in
                        // mList.
                        mList.remove(position);
                        break;
                    case R.id.tv_city:
                        Intent intent = new Intent(mContext, SelectCityActivity.class);
                        startActivityForResult(intent, SELECT_CITY);
                        break;
                }
                setPrice();
                mAdapter.notifyDataSetChanged();

            }
        });
        // All three listeners keep types equal to the number of checked boxes. Checking work and
        // market, for example, gives types = 2 and doubles the price.
        mCbCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    types++;
                } else {
                    types--;
                }
                setPrice();
            }
        });
        mCbMarket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    types++;
                } else {
                    types--;
                }
                setPrice();
            }
        });
        mCbWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    types++;
                } else {
                    types--;
                }
                setPrice();
            }
        });
        // The API object is registered with the app ID here because commit later uses it for
        // isWXAppInstalled and weiPay.
        api = WXAPIFactory.createWXAPI(this, WEI_APP_ID);
        api.registerApp(WEI_APP_ID);
    }


    @Override
    public void initData() {
        //得到一个城市一天的价格
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_GET_PRICE, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Expects the shape {"data":{"price":...}}. On a JSON error a toast is shown
                    // and mSinglePrice keeps 0.
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.getJSONObject("data");
                    mSinglePrice = data.getDouble("price");
                } catch (JSONException e) {
                    e.printStackTrace();
                    toastShort(Constant.DATA_ERROR);
                }
            }

            // A failed price request is ignored, so prices keep showing 0.00.
            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_advertise, R.id.iv_sub, R.id.iv_add, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_advertise:
                //选择或拍摄图片
                if (!ToastUtil.isLocationEnabled(this)) {
                    // When ToastUtil.isLocationEnabled returns false, an explanation dialog comes
                    // first; only its confirm button goes on to choosePic.
                    AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n" +
                            " 1、用于拍照、拍视频上传等;\n              \n" +
                            " 2、用于访问手机存储图片及文件等,是否确定申请?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    choosePic();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                } else {
                    choosePic();
                }
                break;
            case R.id.iv_sub:
                // One day is the floor. No upper bound is checked on iv_add.
                if (days > 1) {
                    days--;
                    mTvDays.setText(String.valueOf(days));
                    setPrice();
                } else {
                    toastShort("最小天数一天");
                }
                break;
            case R.id.iv_add:
                days++;
                mTvDays.setText(String.valueOf(days));
                setPrice();
                break;
            case R.id.tv_pay:
                commit();
                break;
        }
    }

    /**
     * Checks cities and types, then sends the order. On success it opens the payment chooser from
     * the returned pay data.
     */
    private void commit() {
        if (0 == mList.size()) {
            toastShort("请选择投放城市");
        } else if (types == 0) {
            toastShort("请选择投放类型");
        } else {
            // Builds comma-joined lists and trims the trailing comma with substring up to
            // lastIndexOf. For cities ["A","B"] the buffer holds "A,B," and is sent as "A,B". The
            // checks above make mList non-empty and types non-zero, so both buffers end with a
            // comma.
            StringBuffer sbCity = new StringBuffer();
            StringBuffer sbType = new StringBuffer();
            for (int i = 0; i < mList.size(); i++) {
                sbCity.append(mList.get(i));
                sbCity.append(",");
            }
            // Type codes go in a fixed order: work 1, company 2, market 3. Work plus market is
            // sent as "1,3".
            if (mCbWork.isChecked()) {
                sbType.append("1");
                sbType.append(",");
            }
            if (mCbCompany.isChecked()) {
                sbType.append("2");
                sbType.append(",");
            }
            if (mCbMarket.isChecked()) {
                sbType.append("3");
                sbType.append(",");
            }
            Map<String, String> map = new HashMap<>();
            map.put("city", sbCity.substring(0, sbCity.lastIndexOf(",")));
            map.put("type", sbType.substring(0, sbType.lastIndexOf(",")));
            map.put("day", "" + days);
            // Empty when no cover has been uploaded yet.
            map.put("pic", mUrl);
            HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_GET_RECOMMEND, map, new HttpUtils.OnRequestListener() {
                @Override
                public void onSuccess(String json) {
                    CommonBean bean = GsonUtil.parseJsonToBean(json, CommonBean.class);
                    // A pay payload is parsed only when code is not 210. With 210, mData,
                    // startTime and endTime keep what the same request's earlier response set, and
                    // the payment dialog is still shown. With no pay data for this request at all,
                    // the message is shown instead.
                    if (bean.getCode() == 210 ? mData == null || !map.equals(mDataParams)
                            : GsonUtil.parseJsonToBean(json, RecommendPayBean.class).getData() == null) {
                        toastShort(bean.getMessage());
                        return;
                    }
                    if (bean.getCode() != 210) {
                        RecommendPayBean payBean = GsonUtil.parseJsonToBean(json, RecommendPayBean.class);
                        mData = payBean.getData();
                        // Map.equals compares entries, so a resubmit with the same city, type, day
                        // and pic matches this map on a later 210 answer.
                        mDataParams = map;
                        startTime = mData.getStart_time();
                        endTime = mData.getExpire_time();
                    }
                    // Position 0 is WeChat, anything else Alipay. The dialog closes only once a
                    // payment starts. If WeChat is missing it stays open, so Alipay can still be
                    // chosen.
                    mPayDialog = DialogUtils.choosePayment(mContext, new DialogUtils.OnItemSelectedCallback() {
                        @Override
                        public void callback(int position, String content) {
                            if (position == 0) {  //微信
                                if (!api.isWXAppInstalled()) {
                                    toastShort("您的设备未安装微信客户端");
                                } else {
                                    weiPay(mData.getWxpay());
                                    mPayDialog.dismiss();
                                }
                            } else {
                                aliPay(mData.getAlipay());
                                mPayDialog.dismiss();
                            }
                        }
                    });
                    mPayDialog.show();
                }

                @Override
                public void onFailure(boolean unLogin) {

                }
            });
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * passed to mHandler with what = 1 to be read on the main thread.
     */
    private void aliPay(String sPay) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(RecommendActivity.this);
                Map<String, String> map = task.payV2(sPay, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = map;
                mHandler.sendMessage(msg);
            }
        };
        //启动支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server-signed WeChat fields into a PayReq. The numeric timestamp becomes a string
     * and packageValue is the fixed "Sign=WXPay". sendReq hands the request to the WeChat app.
     */
    private void weiPay(RecommendPayBean.DataBean.WxpayBean wxpay) {
        PayReq payReq = new PayReq();
        payReq.appId = WEI_APP_ID;
        payReq.nonceStr = wxpay.getNoncestr();
        payReq.partnerId = wxpay.getPartnerid();
        payReq.prepayId = wxpay.getPrepayid();
        payReq.timeStamp = wxpay.getTimestamp() + "";
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = wxpay.getSign();
        api.sendReq(payReq);
    }

    /**
     * When permissions are missing it requests them with request code 4 and returns.
     * onPermissionsGranted only toasts, so the user must tap the cover again.
     */
    private void choosePic() {
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限", 4, permissions);
            return;
        }
        final String[] items = new String[]{"相册", "拍照"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        AlertDialog dialog = builder.setTitle("请选择").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Request code 2 is the gallery and 1 the camera. onActivityResult switches on
                    // these same codes.
                    case 0: //相册
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 2);
                        break;
                    case 1:
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断存储卡是否可以
                            // A timestamped .jpg in the external storage root, so each shot gets
                            // its own file name.
                            mFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                            //文件路径
                            Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 由于版本问题 需要适配
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // From Android N on, the camera app gets a FileProvider content
                                // URI with the manifest authority plus read permission. Older
                                // versions take a plain file URI.
                                camera_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri uri = FileProvider.getUriForFile(mContext, "com.belnovo.tianzhixian.provider", mFile);
                                camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            } else {
                                camera_intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(mFile));
                            }
                            startActivityForResult(camera_intent, 1);// 启动相机程序

                        } else {
                            toastShort("SDCard不存在，无法拍照");
                        }
                        break;
                }
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, so a camera mFile from a cancelled
        // shot is left unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://相机
                    //拍完照后，指定图片显示该路径
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The path is taken from mFile, the camera target set in choosePic, not
                        // from the returned Intent.
                        photoPath = String.valueOf(mFile);
                    } else {
                        photoPath = Uri.fromFile(mFile).getEncodedPath();
                    }
                    sizeLimit(photoPath);
                    break;
                case 2://相册
                    Uri uri = data.getData();
                    // Only URIs with an authority are resolved, by querying the DATA column for a
                    // file path. A null cursor ends the handling with nothing uploaded.
                    if (!TextUtils.isEmpty(uri.getAuthority())) {
                        //查询选择图片
                        Cursor cursor = getContentResolver()
                                .query(uri,
                                        new String[]{MediaStore.Images.Media.DATA},
                                        null,
                                        null,
                                        null);
                        //返回 没找到选择图片
                        if (null == cursor) {
                            return;
                        }
                        //光标移动至开头 获取图片路径
                        cursor.moveToFirst();
                        // Reads the first row; the picked image is expected to give exactly one
                        // row.
                        photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                        sizeLimit(photoPath);
                    }
                    break;
                case SELECT_CITY:
                    // The chosen city comes back as the "city" extra. A duplicate is not added,
                    // but the grid and price are refreshed anyway.
                    String city = data.getStringExtra("city");
                    if (!mList.contains(city)) {
                        mList.add(city);
                    }
                    mAdapter.notifyDataSetChanged();
                    setPrice();
                    break;
            }
        }
    }

    /**
     * Price is types × days × city count × unit price, with two decimals. For example, 2 types × 3
     * days × 2 cities × 10.0 shows "120.00". Any factor at 0 shows "0.00".
     */
    private void setPrice() {
        mTvPrice.setText(String.format("%.2f", types * days * mList.size() * mSinglePrice));
    }

    /**
     * Uploads mFile as the "image" part with a loading dialog shown. On success it stores the
     * returned URL in mUrl, clears mFile and loads the URL into the cover view with Glide.
     */
    private void uploadPic() {
        showLoadingDialog();
        HttpUtils.getInstance(mContext).uploadPic(Constant.URL_UPLOAD_PIC, "image", mFile,
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String json) {
                        dismissLoadingDialog();
                        HeadBean bean = GsonUtil.parseJsonToBean(json, HeadBean.class);
                        mUrl = bean.getData().getUrl();
                        mFile = null;
                        Glide.with(mContext).load(mUrl).dontAnimate().into(mIvAdvertise);
                    }

                    @Override
                    public void onFailure(boolean unLogin) {
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * Posts what = 3 after 500 ms so the success toast shows before mHandler swaps the form for
     * the success panel.
     */
    @Override
    public void onPaySuccess() {
        toastShort("支付成功");
        Message msg = new Message();
        msg.what = 3;
        mHandler.sendMessageDelayed(msg, 500);
    }

    @Override
    public void onPayFailed(String msg) {
        toastShort(msg);
    }


    /**
     * Created with no Looper argument while the activity is built, so messages are handled on the
     * main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //支付宝
                    Map map = (Map) msg.obj;
                    String resultStatus = (String) map.get("resultStatus");
                    // The Alipay resultStatus is compared with that one success code. Any other
                    // status passes the "memo" text to the error callback.
                    if ("9000".equals(resultStatus)) {
                        //支付成功
                        PayListenerUtils.getInstance(mContext).notifySuccess();
                    } else {
                        PayListenerUtils.getInstance(mContext).notifyError((String) map.get("memo"));
                    }
                    break;
                case 3:
                    // Hides the form and pay bar and shows the success panel with the times stored
                    // by commit.
                    mLlContent.setVisibility(View.GONE);
                    mLlPay.setVisibility(View.GONE);
                    mClSuccess.setVisibility(View.VISIBLE);
                    mTvTime.setText(startTime + "至" + endTime);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the pay callbacks no longer reach this destroyed activity.
        PayListenerUtils.getInstance(this).removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted or onPermissionsDenied
        // run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        toastShort("相关权限获取成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toastShort("请同意相关权限，否则功能无法使用");
    }

    /**
     * 图片大小限制压缩
     *
     * @param photoPath
     */
    private void sizeLimit(String photoPath) {
        // Compresses with Luban into getPath(). Files under 500 KB, empty paths and GIFs are left
        // uncompressed. On success an existing file becomes mFile and is uploaded; a missing one
        // only shows a toast.
        Luban.with(mContext)
                .load(photoPath)                     //传入要压缩的图片
                .ignoreBy(500)                                  //忽略不压缩图片的大小
                .setTargetDir(getPath())                        //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                                              //选择性压缩
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (!file.exists()) {
                            toastShort("图片不存在,请重新选择");
                        } else {
                            Log.d(Constant.TAG, "onSuccess: " + file.length());
                            mFile = file;
                            uploadPic();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissLoadingDialog();
                        // Shows the exception text, and no upload happens.
                        toastShort(e.toString());
                    }
                }).launch();
    }

    /**
     * 截取存储压缩图片的存储路径
     * Returns a image file path.
     */
    private String getPath() {
        // mkdirs returns false when the folder already exists, and that result is ignored, so the
        // path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/builder/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

}
