/*
 * Builds and submits a market listing form inside PublishActivity: name, phone, area, landmark,
 * product category, subtitle, description, images and category-specific custom fields, with an
 * optional paid pin period. Pickers, sheets and network callbacks fill shared fields (cid, dayId,
 * detailAddress, mPoint, mCusList, images) that confirm() validates and packs into one POST.
 * Images come from the TakePhoto gallery picker or the camera, are compressed with Luban and
 * uploaded per file, and each returned URL is appended to images. When type is 3 and an id is
 * passed, loadData fetches an existing listing and setData prefills the form, which turns the
 * submit into an edit. A pinned submit hands the returned payment data to the activity instead of
 * closing it.
 */
package com.belnovo.tianzhixian.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.activity.user.PublishActivity;
import com.belnovo.tianzhixian.adapter.CustomAdapter;
import com.belnovo.tianzhixian.adapter.ImagesAdapter;
import com.belnovo.tianzhixian.bean.CommonBean;
import com.belnovo.tianzhixian.bean.CustomBean;
import com.belnovo.tianzhixian.bean.HeadBean;
import com.belnovo.tianzhixian.bean.MarketInfoBean;
import com.belnovo.tianzhixian.bean.RecommendPayBean;
import com.belnovo.tianzhixian.bean.TopBean;
import com.belnovo.tianzhixian.bean.WorkerTypeBean;
import com.belnovo.tianzhixian.map.ChooseLocation2Activity;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.OnClickUtil;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.ToastUtil;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.view.LoadingDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the TakePhoto result listener, the TakePhoto permission invoke listener and the
 * EasyPermissions callback target for the same picture flow.
 */
public class ReleaseMarketFragment extends LazyLoadFragment implements TakePhoto.TakeResultListener, InvokeListener, EasyPermissions.PermissionCallbacks {
    Unbinder unbinder;
    TextView tv;
    /**
     * Image URLs in display order, from prefill and from upload responses, serialized with Gson
     * into the images parameter; the code allows at most 9 and needs at least 4 to submit.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Camera output target, later replaced by the compressed copy and reset to null after its
     * upload succeeds.
     */
    private File mFile;
    private String photoPath;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Camera and external-storage write are checked together before the picker dialog opens.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ImagesAdapter mImagesAdapter;
    EditText mEtProjectName;
    TextView mTvCompanyName;
    EditText mEtMobile;
    TextView mTvArea;
    LinearLayout mLlChooseArea;
    LinearLayout mLlProduct;
    TextView mTvProduct;
    EditText mEtSubtitle;
    EditText mEtReleaseContent;
    LinearLayout mLlLandmark;
    TextView mTvLandmark;
    RecyclerView mRvImages;
    private PublishActivity mActivity;
    TextView mTvTitleProject;
    TextView mTvTitleArea;
    TextView mTvTitlePoint;
    private BottomSheetDialog mWorkerTypeDialog;
    private BottomSheetDialog mTopDialog;
    private List<WorkerTypeBean.DataBean> mWorkerTypeList = new ArrayList<>();
    private List<String> channelList = new ArrayList<>();
    private List<String> modeList = new ArrayList<>();
    private List<String> specialList = new ArrayList<>();
    RecyclerView mRvCustom;
    LinearLayout mLlChooseDays;
    TextView mTvDays;
    TextView mTvPrice;
    RadioButton mRbTopY;
    RadioButton mRbTopN;
    TextView mTvConfirm;
    /**
     * Category id from the product sheet or prefill; confirm refuses to submit while it is empty,
     * and getCusData sends it to fetch that category's fields.
     */
    private String cid;
    private List<TopBean.DataBean> mTopList = new ArrayList<>();
    /**
     * Pin period id from the days sheet; sent as day_id only when the pin option is on.
     */
    private String dayId;
    /**
     * Price of the chosen pin period, shown whenever the pin radio button is checked; stays 0.00
     * until a period is picked.
     */
    private String mTopPrice = "0.00";
    /**
     * Category-specific fields; each entry's value is set through a choice sheet and the whole
     * list is posted as JSON under custom.
     */
    private List<CustomBean.DataBean> mCusList = new ArrayList<>();
    private CustomAdapter mCusAdapter;
    /**
     * Listing id from the arguments; loadData only prefills when type is 3 and this id is
     * non-empty.
     */
    private String mId;
    private int type;
    /**
     * When true, confirm adds the id so the post is sent as an edit; set by setData and also by
     * both failure paths in loadData.
     */
    private boolean isModify;
    /**
     * Address text and point string from the location picker, posted as address and point; mPoint
     * is also passed back into the picker when it reopens.
     */
    private String detailAddress;
    private String mPoint;
    /**
     * Payment data from the last pinned submit, reused by confirm when the server replies 210 to
     * an identical request.
     */
    private RecommendPayBean.DataBean mDataBean;
    private HashMap<String, String> mDataParams; // the request that mDataBean answered
    LinearLayout mLlTop;

    @Override
    protected void initView() {
        // The cast requires PublishActivity as host; confirm later calls payForOrder on it, and
        // getTakePhoto passes it to TakePhotoImpl.
        mActivity = (PublishActivity) getActivity();

        if (PublishActivity.identity == 1) {
            tv.setText("个人昵称");
        }

        // Creates the permission-checking TakePhoto proxy now so the gallery picker is ready when
        // choosePic runs.
        takePhoto = getTakePhoto();
        mTvTitleProject.setText("公司或厂家地址名称");
        mTvTitleArea.setText("厂家及经销商所在区域");
        mTvTitlePoint.setText("厂家及经销商地标");
        // Company name comes from saved preferences, defaulting to an empty string.
        mTvCompanyName.setText((String) SPUtils.getInfo(Constant.COMPANY, ""));

        mRvImages.setLayoutManager(new GridLayoutManager(mContext(), 3));
        // The adapter gets a limit of 9 and shares the images list, so every change to images is
        // followed by a notify call.
        mImagesAdapter = new ImagesAdapter(mContext(), 9, images);
        mRvImages.setAdapter(mImagesAdapter);

        mRvCustom.setLayoutManager(new LinearLayoutManager(mContext()));
        mCusAdapter = new CustomAdapter(mCusList);
        // Fixed size tells RecyclerView that item changes do not resize it, and nested scrolling
        // is off so the list does not scroll on its own.
        mRvCustom.setHasFixedSize(true);
        mRvCustom.setNestedScrollingEnabled(false);
        mRvCustom.setAdapter(mCusAdapter);

        // Enables drag reordering of the image grid; initDrag keeps the add tile in last place.
        initDrag(images, mImagesAdapter, mRvImages);
        mImagesAdapter.setVisibility(true);
        mImagesAdapter.setOnItemClickListener((position, view) -> {
            switch (view.getId()) {
                case R.id.iv_delete:
                    DialogUtils.showConfirmDialog(mContext(), "确定删除此图片", () -> {
                        // position indexes images directly, so the delete icon belongs only to
                        // image tiles, not to the add tile.
                        images.remove(position);
                        mImagesAdapter.notifyDataSetChanged();
                    });
                    break;
                case R.id.iv_upload_pic:
                    // When the ToastUtil check returns false, an explanation dialog about camera
                    // and storage use comes first and its OK button runs the same add step as the
                    // else branch.
                    if (!ToastUtil.isLocationEnabled(getActivity())) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                                .setPositiveButton("确定", (dialog, which) -> {
                                    // Only the tile at index images.size(), the add tile, opens
                                    // the picker, and only below 9 images; the picker limit is the
                                    // remaining room, e.g. 6 images allow 3 more.
                                    if ((images.size() < 9) && (position == images.size())) {
                                        choosePic(9 - images.size());
                                    }
                                    dialog.dismiss();
                                })
                                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                .create()
                                .show();
                    } else {
                        if ((images.size() < 9) && (position == images.size())) {
                            choosePic(9 - images.size());
                        }
                    }
                    break;
            }
        });

        // Toggling the pin option swaps the shown price between the chosen period price and 0.00
        // and shows or hides the period row; setData fires this too when it checks the button.
        mRbTopY.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mTvPrice.setText(mTopPrice);
                mLlTop.setVisibility(View.VISIBLE);
            } else {
                mTvPrice.setText("0.00");
                mLlTop.setVisibility(View.GONE);
            }
        });

        // Tapping a custom field opens a sheet of its options; the chosen text becomes that
        // field's value, which confirm checks for required fields.
        mCusAdapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            List<String> option = mCusList.get(position).getOption();
            DialogUtils.showChooseSheet(mContext(), option, mCusList.get(position).getField(), (index, data) -> {
                mCusList.get(position).setValue(data);
                mCusAdapter.notifyDataSetChanged();
            }).show();
        });
    }

    @Override
    protected void initData() {
        // Fixed option lists for channel, sale mode and support choices.
        channelList.add("经销商");
        channelList.add("厂家");

        modeList.add("出售");
        modeList.add("租赁");

        specialList.add("支持");
        specialList.add("不支持");

        // id may be absent, and type is 0 when missing, which skips prefill in loadData.
        Bundle arguments = getArguments();
        mId = arguments.getString("id");
        type = arguments.getInt("type");
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_release_market;
    }

    /**
     * Copies a fetched listing into the form and shared state so a later confirm posts the same
     * values back together with the id.
     */
    private void setData(MarketInfoBean.DataBean bean) {
        isModify = true;
        mEtProjectName.setText(bean.getItem_name());
        mEtMobile.setText(bean.getMobile());
        mTvArea.setText(bean.getCity());
        cid = bean.getCid();
        mTvProduct.setText(bean.getProduct());
        mEtSubtitle.setText(bean.getSubtitle());
        mEtReleaseContent.setText(bean.getDescription());
        // Appends rather than replaces; the null check covers a call made before initView has
        // created the adapter.
        images.addAll(bean.getImages());
        if (mImagesAdapter != null) {
            mImagesAdapter.notifyDataSetChanged();
        }

        // Checking the pin button fires its listener, which shows the pin row and the current
        // mTopPrice.
        mRbTopY.setChecked(bean.getIs_top() == 1);

        // Only the label and id of the pin period are restored here.
        mTvDays.setText(bean.getTop_day());
        dayId = bean.getDay_id();

        detailAddress = bean.getAddress();
        mPoint = bean.getPoint();
        mTvLandmark.setText(detailAddress);

        // Custom fields with their saved values replace whatever list is shown.
        List<CustomBean.DataBean> custom = bean.getCustom();
        mCusList.clear();
        mCusList.addAll(custom);
        mCusAdapter.notifyDataSetChanged();
    }

    /**
     * Routes taps on the form rows and the submit button; the area and landmark pickers return
     * through onActivityResult.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_choose_area://项目所在区域
                intent = new Intent(mContext(), SelectCityActivity.class);
                intent.putExtra("city", mTvArea.getText().toString());
                startActivityForResult(intent, Constant.SELECT_CITY);
                break;
            case R.id.ll_product://内容分类
                // Categories are fetched once; after that the cached list opens the sheet
                // directly.
                if (mWorkerTypeList.size() > 0) {
                    showWorkerDialog();
                } else {
                    getWorkType();
                }
                break;
            case R.id.ll_landmark:
                // The landmark picker gets the chosen city to search in, so it stays blocked until
                // an area is set.
                if (TextUtils.isEmpty(mTvArea.getText().toString())) {
                    toastShort("请选择项目所在区域");
                    break;
                }
                intent = new Intent(mContext(), ChooseLocation2Activity.class);
                intent.putExtra("city", mTvArea.getText().toString());
                intent.putExtra("point", mPoint);
                startActivityForResult(intent, Constant.SELECT_POINT);
                break;
            case R.id.ll_choose_days:
                showTopDialog();
                break;
            case R.id.tv_confirm:
                // Submits only when OnClickUtil allows the click.
                if (OnClickUtil.isClickAllowed()) {
                    confirm();
                }
                break;
            default:
        }
    }

    /**
     * Validates the form in a fixed order, stopping at the first gap with a toast: name, phone,
     * area, landmark, category, subtitle, description of at least 50 characters, at least 4
     * images, then each required custom field. Then every field goes out in one POST, and the
     * response decides whether to pay for pinning or close the activity.
     */
    private void confirm() {
        String projectName = mEtProjectName.getText().toString();
        String mobile = mEtMobile.getText().toString();
        String city = mTvArea.getText().toString();
        String landmark = mTvLandmark.getText().toString();
        if (TextUtils.isEmpty(projectName)) {
            mEtProjectName.requestFocus();
            toastShort("项目名称必填");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            mEtMobile.requestFocus();
            toastShort("手机号必填");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            toastShort("请选择项目所在区域");
            return;
        }
        if (TextUtils.isEmpty(landmark)) {
            toastShort("请选择项目位置地标");
            return;
        }
        if (TextUtils.isEmpty(cid)) {
            toastShort("产品分类必填");
            return;
        }
        if (TextUtils.isEmpty(mEtSubtitle.getText().toString())) {
            toastShort("详细产品必填");
            return;
        }
        // Counts characters of the description: 49 is rejected, 50 passes.
        if (mEtReleaseContent.getText().length() < 50) {
            toastShort("内容描述不低于50字");
            return;
        }
        if (images.size() < 4) {
            toastShort("图片最少4张");
            return;
        }
        // Any custom field with getRequired() == 1 and an empty value blocks the submit and names
        // that field in the toast.
        for (CustomBean.DataBean bean : mCusList) {
            if (bean.getRequired() == 1 && TextUtils.isEmpty(bean.getValue())) {
                toastShort(bean.getField() + "必填");
                return;
            }
        }

        HashMap<String, String> map = new HashMap<>();

        map.put("cid", cid);
        map.put("item_name", projectName);
        map.put("mobile", mobile);
        map.put("city", city);
        map.put("address", detailAddress);
        map.put("point", mPoint);
        // Custom fields and image URLs travel as JSON arrays inside string parameters.
        map.put("custom", new Gson().toJson(mCusList));
        map.put("images", new Gson().toJson(images));

        map.put("subtitle", mEtSubtitle.getText().toString());
        map.put("description", mEtReleaseContent.getText().toString());


        // Not pinned sends is_top 0 and day_id 0; pinned sends is_top 1 with the chosen dayId.
        if (mRbTopN.isChecked()) {
            map.put("is_top", "0");
            map.put("day_id", "0");
        } else {
            map.put("day_id", dayId);
            map.put("is_top", "1");
        }

        // Edits carry the listing id; new posts leave it out.
        if (isModify) {
            map.put("id", mId);
        }

        // A non-cancelable loading dialog blocks input until either callback dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showCancelable(false);

        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_PUBLISH_MARKET, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onFailure(boolean unLogin) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String json) {
                loadingDialog.dismiss();

                CommonBean commonBean = GsonUtil.parseJsonToBean(json, CommonBean.class);
                // With pin on, a 210 reply reuses the cached payment data only when the previous
                // request map equals this one entry by entry. Otherwise the reply is parsed for
                // new payment data, which is cached with its request map before payForOrder; a
                // reply without data only shows its message.
                if (mRbTopY.isChecked()) {//开通了置顶
                    if (commonBean.getCode() == 210 && mDataBean != null && map.equals(mDataParams)) {
                        mActivity.payForOrder(mDataBean);
                    } else {
                        RecommendPayBean recommendPayBean = GsonUtil.parseJsonToBean(json, RecommendPayBean.class);
                        if (recommendPayBean != null && recommendPayBean.getData() != null) {
                            mDataBean = recommendPayBean.getData();
                            mDataParams = map;
                            mActivity.payForOrder(mDataBean);
                        } else {
                            toastShort(commonBean.getMessage());
                        }
                    }
                } else {
                    toastShort(commonBean.getMessage());
                    // Without pin, only code 200 closes the host activity with RESULT_OK; other
                    // codes just show the message.
                    if (commonBean.getCode() == 200) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Fetches categories with type 3, replaces the cached list and opens the sheet.
     */
    private void getWorkType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "3");
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_GET_CLASSIFY, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                mWorkerTypeList.clear();
                WorkerTypeBean workerTypeBean = GsonUtil.parseJsonToBean(json, WorkerTypeBean.class);
                mWorkerTypeList.addAll(workerTypeBean.getData());
                showWorkerDialog();
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    /**
     * Builds the category sheet once from the current list and reuses it afterwards. Picking an
     * entry sets the label and cid and reloads the custom fields for that category, which replaces
     * any earlier answers.
     */
    private void showWorkerDialog() {
        if (mWorkerTypeDialog == null) {
            List<String> list = new ArrayList<>();
            for (WorkerTypeBean.DataBean bean : mWorkerTypeList) {
                list.add(bean.getCat_name());
            }
            mWorkerTypeDialog = DialogUtils.showChooseSheet(mContext(), list, "经销产品", (index, data) -> {
                mTvProduct.setText(data);
                cid = mWorkerTypeList.get(index).getCid();
                // 加载所选分类的自定义字段
                getCusData();
            });
        }
        mWorkerTypeDialog.show();
    }

    /**
     * With no periods loaded it fetches them; the fetch calls back here only when it got some, so
     * an empty answer cannot loop. The sheet is built once, and a pick stores the period id and
     * price and shows the price.
     */
    private void showTopDialog() {
        if (mTopList.size() == 0) {
            getTopBundles();
        } else {
            if (mTopDialog == null) {
                List<String> list = new ArrayList<>();
                for (TopBean.DataBean bean : mTopList) {
                    list.add(bean.getDay());
                }
                mTopDialog = DialogUtils.showChooseSheet(mContext(), list, "选择天数", (index, data) -> {
                    mTvDays.setText(data);
                    dayId = mTopList.get(index).getDay_id();
                    mTopPrice = mTopList.get(index).getPrice();
                    mTvPrice.setText(mTopPrice);
                });
            }
            mTopDialog.show();
        }
    }

    /**
     * Plain POST without parameters; replaces the period cache before reopening the sheet.
     */
    private void getTopBundles() {
        HttpUtils.getInstance(mContext()).requestPost(Constant.URL_GET_TOP, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                mTopList.clear();

                TopBean topBean = GsonUtil.parseJsonToBean(json, TopBean.class);
                mTopList.addAll(topBean.getData());
                if (!mTopList.isEmpty()) showTopDialog();
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    /**
     * Without both permissions it asks through EasyPermissions with request code 4 and returns, so
     * the add tile has to be tapped again. Otherwise a dialog offers the gallery, picking up to
     * size images, or the camera.
     */
    private void choosePic(int size) {
        if (!EasyPermissions.hasPermissions(mContext(), permissions)) {
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限", 4, permissions);
            return;
        }
        final String[] items = {"相册", "拍照"};

        new AlertDialog.Builder(mContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("请选择")
                .setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            takePhoto.onPickMultiple(size);
                            break;
                        case 1:
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                // Camera output goes to a jpg named by the current time in
                                // milliseconds at the external storage root; mFile keeps it for
                                // onActivityResult.
                                mFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // From Android N a file Uri cannot be handed to another app, so a
                                // FileProvider content Uri with a read grant is used; older
                                // versions take Uri.fromFile.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext(), "com.belnovo.tianzhixian.provider", mFile));
                                } else {
                                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
                                }
                                // Request code 1 is matched as the camera case in
                                // onActivityResult.
                                startActivityForResult(getImageByCamera, 1);
                            } else {
                                toastShort("SDCard不存在，无法拍照");
                            }
                            break;
                        default:
                    }
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .create()
                .show();
    }

    /**
     * Uploads the compressed camera photo in mFile under the image form field, appends the
     * returned URL to images and clears mFile; the loading dialog closes on either outcome.
     */
    private void uploadPic() {
        HttpUtils.getInstance(mContext()).uploadPic(Constant.URL_UPLOAD_PIC, "image", mFile, new HttpUtils.OnRequestListener() {
            @Override
            public void onFailure(boolean unLogin) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                HeadBean headBean = GsonUtil.parseJsonToBean(json, HeadBean.class);
                String url = headBean.getData().getUrl();
                mFile = null;
                images.add(url);
                mImagesAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwarded first so TakePhoto handles the results of its own gallery requests; the switch
        // below handles the rest.
        getTakePhoto().onActivityResult(requestCode, resultCode, intent);
        // Only successful results are handled, so a cancelled picker leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://拍照
                    // Both branches derive photoPath from mFile: the plain file path from N
                    // upward, the encoded path of a file Uri below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoPath = String.valueOf(mFile);
                    } else {
                        photoPath = Uri.fromFile(mFile).getEncodedPath();
                    }
                    // The loading dialog opened here is closed by uploadPic, by a compression
                    // error in sizeLimit, or by the missing-file branch below.
                    showLoadingDialog();
                    if (mFile != null && mFile.exists()) {
                        sizeLimit(photoPath);
                    } else {
                        toastShort("文件不存在");
                        dismissLoadingDialog();
                    }
                    break;
                case Constant.SELECT_CITY://项目所在区域
                    mTvArea.setText(intent.getStringExtra("city"));
                    break;
                case Constant.SELECT_POINT:
                    // The location picker returns both the address text and a point string, kept
                    // for confirm and for reopening the picker.
                    detailAddress = intent.getStringExtra("address");
                    mPoint = intent.getStringExtra("point");
                    mTvLandmark.setText(detailAddress);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Attaches drag-only reordering in four directions to the image grid. Below 9 images the last
     * adapter position is treated as the add tile: a drag onto it is clamped to the last image,
     * and dragging the tile itself does nothing. Example with 5 images: dragging position 1 onto
     * the tile at 5 sets toPosition to 4 and swaps 1-2, 2-3, 3-4, moving that image to the end.
     */
    private void initDrag(List<String> imageList, ImagesAdapter adapter, RecyclerView view) {
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    if ((images.size() < 9) && (toPosition == images.size())) {
                        toPosition = imageList.size() - 1;
                    }

                    // Adjacent swaps shift every item between the two positions by one, matching
                    // the single move reported by notifyItemMoved.
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(imageList, i, i + 1);
                    }
                } else {
                    // Returning true without swapping keeps the add tile in place.
                    if ((images.size() < 9) && (fromPosition == images.size())) {
                        return true;
                    }
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(images, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            // Swipe is not in the movement flags, so nothing is needed here.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        }).attachToRecyclerView(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only a toast; the picker is not reopened here.
        toastShort("相关权限获取成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        toastShort("请打开拍照权限，否则功能无法使用");
    }

    /**
     * Receives gallery picks from TakePhoto and sets uploadPicCount to the number picked. It
     * compresses them with Luban into the getPath folder, skipping gif and empty paths, and
     * uploads each compressed file. uploadPicFile closes the loading dialog when the counter
     * reaches zero; a compression error closes it at once.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (result != null) {
            if (result.getImages() != null) {
                // This local list of picked images hides the images field inside the block; URLs
                // still reach the field through uploadPicFile.
                final ArrayList<TImage> images = result.getImages();
                uploadPicCount = images.size();
                showLoadingDialog();
                List<String> list = new ArrayList<>();
                for (TImage image : images) {
                    list.add(image.getOriginalPath());
                }
                // ignoreBy(500) leaves files below that size threshold uncompressed.
                Luban.with(mContext())
                        .load(list)
                        .ignoreBy(500)
                        .setTargetDir(getPath())
                        .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                if (!file.exists()) {
                                    toastShort("文件不存在,请修改文件路径");
                                } else {
                                    Log.d(Constant.TAG, "onSuccess: " + file.length());
                                    uploadPicFile(file);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadingDialog();
                                toastShort("压缩失败");
                            }
                        }).launch();
            }
        }
    }

    /**
     * Gallery uploads still pending; each success or failure counts it down, so the loading dialog
     * closes after the last one.
     */
    private int uploadPicCount;

    /**
     * Returns the compression target folder under external storage, creating it when absent; an
     * existing folder makes mkdirs return false, which needs no handling.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/builder/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Lazily builds TakePhoto wrapped by TakePhotoInvocationHandler, which calls invoke() below to
     * check permissions before TakePhoto actions; mActivity is set first by initView.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(mActivity, this));
        }
        return takePhoto;
    }

    /**
     * Uploads one compressed gallery image, appends its URL as each upload finishes and decrements
     * the shared counter.
     */
    private void uploadPicFile(File file) {
        HttpUtils.getInstance(mContext()).uploadPic(Constant.URL_UPLOAD_PIC, "image", file, new HttpUtils.OnRequestListener() {
            @Override
            public void onFailure(boolean unLogin) {
                uploadPicCount--;
                if (uploadPicCount == 0) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onSuccess(String json) {
                uploadPicCount--;
                HeadBean headBean = GsonUtil.parseJsonToBean(json, HeadBean.class);
                String url = headBean.getData().getUrl();
                // URLs are added in completion order, which can differ from the pick order.
                images.add(url);
                mFile = null;
                mImagesAdapter.notifyDataSetChanged();
                if (uploadPicCount == 0) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows TakePhoto's failure message.
        toastShort(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds ButterKnife to the root view built by the base class; onDestroyView releases it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the bound view references.
        unbinder.unbind();
    }

    @Override
    protected void loadData() {
        if (type == 3) {
            if (!TextUtils.isEmpty(mId)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", mId);
                HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_MARKET_INFO, map, new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String json) {
                        MarketInfoBean bean = GsonUtil.parseJsonToBean(json, MarketInfoBean.class);
                        MarketInfoBean.DataBean data = bean.getData();
                        if (data == null) {
                            isModify = true;
                            toastShort(GsonUtil.parseJsonToBean(json, CommonBean.class).getMessage());
                            return;
                        }
                        setData(data);
                    }

                    @Override
                    public void onFailure(boolean unLogin) {
                        isModify = true;
                    }
                });
            }
        }
    }

    /**
     * Fetches custom fields for type 3 and the current cid and replaces the list, discarding
     * earlier values.
     */
    private void getCusData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", 3 + "");
        map.put("cid", cid);
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_CUSTOM, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                CustomBean customBean = GsonUtil.parseJsonToBean(json, CustomBean.class);
                mCusList.clear();
                mCusList.addAll(customBean.getData());
                mCusAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    /**
     * Compresses the camera photo into the getPath folder, then stores the result in mFile and
     * uploads it with uploadPic; a compression error closes the loading dialog.
     */
    private void sizeLimit(String imagePath) {
        Luban.with(mContext())
                .load(imagePath)
                .ignoreBy(500)
                .setTargetDir(getPath())
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (!file.exists()) {
                            toastShort("文件不存在,请修改文件路径");
                        } else {
                            Log.d(Constant.TAG, "onSuccess: " + file.length());
                            mFile = file;
                            uploadPic();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        toastShort("压缩失败");
                    }
                }).launch();
    }
}
