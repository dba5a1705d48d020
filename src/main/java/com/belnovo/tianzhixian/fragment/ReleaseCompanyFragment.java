/*
 * Runs the form for publishing or editing a project or employment-department listing: text fields,
 * area and landmark pickers, a job category, server-defined custom fields, up to nine images, and
 * optional paid top placement. initData reads the "id" and "type" arguments, and loadData, in edit
 * mode, fetches the existing record and fills the form through setData. Album picks go through
 * TakePhoto into takeSuccess, and camera shots through onActivityResult into sizeLimit. Both paths
 * compress with Luban, upload, and append the returned URL to the shared images list. confirm
 * validates everything and posts it; a top-placed listing then goes to payment through the host
 * PublishActivity.
 */
package com.belnovo.tianzhixian.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.activity.user.PublishActivity;
import com.belnovo.tianzhixian.adapter.CustomAdapter;
import com.belnovo.tianzhixian.adapter.ImagesAdapter;
import com.belnovo.tianzhixian.bean.CommonBean;
import com.belnovo.tianzhixian.bean.CompanyInfoBean;
import com.belnovo.tianzhixian.bean.CustomBean;
import com.belnovo.tianzhixian.bean.HeadBean;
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

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the TakePhoto result listener for album picks, InvokeListener so TakePhoto's
 * permission checks call invoke(), and EasyPermissions callbacks for the camera and storage
 * request.
 */
public class ReleaseCompanyFragment extends LazyLoadFragment implements TakePhoto.TakeResultListener,
        InvokeListener, EasyPermissions.PermissionCallbacks {

    EditText mEtProjectName;
    EditText mEtMobile;
    TextView mTvArea;
    TextView mTvLandmark;
    TextView mTvJob;
    EditText mEtSubtitle;
    EditText mEtReleaseContent;
    RecyclerView mRvImages;
    RadioButton mRbTopY;
    RadioButton mRbTopN;
    TextView mTvDays;
    TextView mTvPrice;
    TextView mTvConfirm;
    RecyclerView mRvCustom;
    TextView tv;
    /**
     * Released in onDestroyView after the base view is torn down.
     */
    Unbinder unbinder;
    TextView mTvTitleProject;
    TextView mTvTitleArea;
    TextView mTvTitlePoint;
    TextView mTvCompanyName;
    LinearLayout mLlTop;
    LinearLayout mLlLandmark;
    LinearLayout mLlJob;
    LinearLayout mLlChooseDays;
    LinearLayout mLlChooseArea;

    private List<String> workAreaList = new ArrayList<>();

    /**
     * Image URLs in display and submit order. The adapter treats index images.size() as the "add"
     * tile while there are fewer than 9, and confirm requires at least 4.
     */
    private List<String> images = new ArrayList<>();
    private ImagesAdapter mImagesAdapter;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private String photoPath;
    private File mFile;
    /**
     * Checked in choosePic before any picker opens; request code 4 is used when either is missing.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //置顶天数
    private List<TopBean.DataBean> mTopList = new ArrayList<>();
    private BottomSheetDialog mTopDialog;
    /**
     * Server id of the chosen top-placement bundle, sent as "day_id" when top placement is on.
     */
    private String dayId;
    /**
     * Set by the job picker or by a loaded record, and required by confirm; changing it through
     * the picker reloads the custom fields.
     */
    private String cid;//分类ID
    /**
     * Price of the chosen top bundle. It stays "0.00" until a bundle is picked and is shown
     * whenever "top" is checked.
     */
    private String mTopPrice = "0.00";
    //自定义字段
    private List<CustomBean.DataBean> mCusList = new ArrayList<>();
    private CustomAdapter mCusAdapter;
    /**
     * Host activity, used for payForOrder and as the context for TakePhotoImpl.
     */
    private PublishActivity mActivity;
    /**
     * Address text from the landmark picker or the loaded record, sent as "address".
     */
    private String detailAddress;
    /**
     * Point value from the landmark picker, sent as "point" and passed back to the picker so it
     * can reopen there.
     */
    private String mPoint;
    //工种
    private List<WorkerTypeBean.DataBean> mWorkerTypeList = new ArrayList<>();
    private BottomSheetDialog mWorkerTypeDialog;
    /**
     * Payment order from the last top-placed submit. It is reused when the server answers 210 to
     * an identical resubmission.
     */
    private RecommendPayBean.DataBean mDataBean;
    private HashMap<String, String> mDataParams; // the request that mDataBean answered

    /**
     * Outstanding album uploads, set to the picked count in takeSuccess and decremented once per
     * upload result; the loading dialog closes when it reaches 0, e.g. 3 picks go 3, 2, 1, 0.
     */
    private int uploadPicCount;
    /**
     * Record id from the arguments, sent back as "id" when isModify is true.
     */
    private String mId;
    /**
     * Turns on sending "id" in confirm. Set by setData, and also when the edit fetch fails or
     * returns no data.
     */
    private boolean isModify;
    /**
     * Argument "type"; 2 selects edit mode in loadData.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view, so it runs after super returns it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_release_company;
    }

    @Override
    protected void initView() {
        // The cast requires this fragment to be hosted by PublishActivity; confirm later calls
        // payForOrder on it.
        mActivity = (PublishActivity) getActivity();
        // With identity 1 the tv label reads as a personal nickname instead.
        if (PublishActivity.identity == 1) {
            tv.setText("个人昵称");
        }
        // mActivity is assigned first because getTakePhoto builds TakePhotoImpl with it.
        takePhoto = getTakePhoto();
        mTvTitleProject.setText("就业部/项目部名称");
        mTvTitleArea.setText("就业部/项目部区域");
        mTvTitlePoint.setText("就业部/项目部地标");
        mTvCompanyName.setText((String) SPUtils.getInfo(Constant.COMPANY, ""));
        //图片
        mRvImages.setLayoutManager(new GridLayoutManager(mContext(), 3));
        // The adapter gets the same images list and a limit of 9, so adding to or removing from
        // the list and notifying is enough to refresh it.
        mImagesAdapter = new ImagesAdapter(mContext(), 9, images);
        mRvImages.setAdapter(mImagesAdapter);
        //自定义字段列表
        mRvCustom.setLayoutManager(new LinearLayoutManager(mContext()));
        mRvCustom.setHasFixedSize(true);
        // Nested scrolling is disabled so the custom-field list scrolls with the outer page
        // instead of on its own.
        mRvCustom.setNestedScrollingEnabled(false);
        mCusAdapter = new CustomAdapter(mCusList);
        mRvCustom.setAdapter(mCusAdapter);

        // Dragging reorders the images list itself, so the submitted order follows what the user
        // sees.
        initDrag(images, mImagesAdapter, mRvImages);
        mImagesAdapter.setVisibility(true);
        mImagesAdapter.setOnItemClickListener(new ImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View itemView) {
                switch (itemView.getId()) {
                    case R.id.iv_delete:
                        DialogUtils.showConfirmDialog(mContext(), "确定删除此图片",
                                new DialogUtils.onConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // position is captured at click time; the index is removed
                                        // once the user confirms.
                                        images.remove(position);
                                        mImagesAdapter.notifyDataSetChanged();
                                    }
                                });
                        break;
                    case R.id.iv_upload_pic:// 添加图片
                        if (ToastUtil.isLocationEnabled(getActivity())) {
                            // Only the add tile (position equal to images.size()) opens the
                            // picker, and only for the remaining slots, e.g. 6 images allow
                            // picking 3.
                            if (images.size() < 9 && position == images.size()) {
                                choosePic(9 - images.size());
                            }
                        } else {
                            // When the check above fails, an explanation dialog is shown instead;
                            // confirming it runs the same slot check and opens the picker.
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            if (images.size() < 9 && position == images.size()) {
                                                choosePic(9 - images.size());
                                            }
                                            dialogInterface.dismiss();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                        }
                        break;
                }
            }
        });
        //是否置顶
        mRbTopY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking "top" shows the day row and the current mTopPrice ("0.00" until a
                // bundle is chosen); unchecking hides the row and shows "0.00".
                if (isChecked) { //置顶
                    mTvPrice.setText(mTopPrice);
                    mLlTop.setVisibility(View.VISIBLE);
                } else { //不置顶
                    mTvPrice.setText("0.00");
                    mLlTop.setVisibility(View.GONE);
                }

            }
        });
        //自定义 下拉选择框字段
        mCusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Each row offers its own option list. The chosen text is stored in the bean's
                // value, which confirm checks for required fields and serializes.
                List<String> option = mCusList.get(position).getOption();
                DialogUtils.showChooseSheet(mContext(), option, mCusList.get(position).getField(), new DialogUtils.OnItemSelectedCallback() {
                    @Override
                    public void callback(int pos, String data) {
                        mCusList.get(position).setValue(data);
                        mCusAdapter.notifyDataSetChanged();
                    }
                }).show();
            }
        });
    }

    @Override
    protected void initData() {
        // Fills workAreaList with two fixed labels; nothing else in this file reads it.
        workAreaList.add("项目部");
        workAreaList.add("公司");
        final Bundle bundle = getArguments();
        // getArguments must be non-null here; a missing "id" simply leaves mId null, and loadData
        // then skips the fetch.
        mId = bundle.getString("id");
        type = bundle.getInt("type");  //为2是修改
    }

    @Override
    protected void loadData() {
        // Only edit mode with a non-empty id loads an existing record; otherwise the form starts
        // empty.
        if (type == 2 && !TextUtils.isEmpty(mId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", mId);
            HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_COMPANY_INFO, map, new HttpUtils.OnRequestListener() {
                @Override
                public void onSuccess(String result) {
                    CompanyInfoBean infoBean = GsonUtil.parseJsonToBean(result, CompanyInfoBean.class);
                    CompanyInfoBean.DataBean dataBean = infoBean.getData();
                    // With no data the same response is re-parsed as CommonBean for its message.
                    // isModify is still set, so a later submit carries the id.
                    if (dataBean == null) {
                        isModify = true;
                        toastShort(GsonUtil.parseJsonToBean(result, CommonBean.class).getMessage());
                        return;
                    }
                    setData(dataBean);
                }

                @Override
                public void onFailure(boolean unLogin) {
                    isModify = true;
                }
            });
        }
    }

    /**
     * Fills every form field from a loaded record and marks the form as an edit.
     */
    private void setData(CompanyInfoBean.DataBean dataBean) {
        isModify = true;
        mEtProjectName.setText(dataBean.getItem_name());
        mEtMobile.setText(dataBean.getMobile());
        mTvArea.setText(dataBean.getCity());
        mTvLandmark.setText(dataBean.getPoint());
        cid = dataBean.getCid();
        mTvJob.setText(dataBean.getPosition());
        mEtSubtitle.setText(dataBean.getSubtitle());
        mEtReleaseContent.setText(dataBean.getDescription());
        // Loaded URLs are appended to whatever is already in images rather than replacing it.
        images.addAll(dataBean.getImages());
        if (null != mImagesAdapter) {
            mImagesAdapter.notifyDataSetChanged();
        }
        // setChecked fires the listener from initView, which shows the day row and sets the price
        // text from mTopPrice, not from the record.
        mRbTopY.setChecked(dataBean.getIs_top() == 1);
        mTvDays.setText(dataBean.getTop_day());
        dayId = dataBean.getDay_id();
        detailAddress = dataBean.getAddress();
        mPoint = dataBean.getPoint();
        // Overwrites the point text set a few lines earlier, so the landmark row shows the
        // address, as it does after the landmark picker returns.
        mTvLandmark.setText(detailAddress);
        List<CustomBean.DataBean> customList = dataBean.getCustom();
        // The record's custom values replace the list, so fields previously fetched for a category
        // are dropped.
        mCusList.clear();
        mCusList.addAll(customList);
        mCusAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_choose_area, R.id.ll_choose_days, R.id.ll_job, R.id.ll_landmark,
            R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_area: // 选择项目部区域
                Intent intent = new Intent(mContext(), SelectCityActivity.class);
                intent.putExtra("city", mTvArea.getText().toString());
                // The chosen city comes back in onActivityResult under SELECT_CITY.
                startActivityForResult(intent, Constant.SELECT_CITY);
                break;
            case R.id.ll_landmark: // 选择地标
                // The landmark picker needs the area, which it receives as "city", so the area
                // must be chosen first.
                if (TextUtils.isEmpty(mTvArea.getText().toString())) {
                    toastShort("请选择项目所在区域");
                    return;
                }
                Intent landmarkIntent = new Intent(mContext(), ChooseLocation2Activity.class);
                landmarkIntent.putExtra("city", mTvArea.getText().toString());
                landmarkIntent.putExtra("point", mPoint);
                startActivityForResult(landmarkIntent, Constant.SELECT_POINT);
                break;
            case R.id.ll_job: // 选择工种
                // Job categories are fetched once and cached; getWorkType opens the dialog itself
                // when the fetch succeeds.
                if (mWorkerTypeList.size() > 0) {
                    showWorkerDialog();
                } else {
                    getWorkType();
                }
                break;
            case R.id.ll_choose_days: // 选择置顶天数
                showTopDialog();
                break;
            case R.id.tv_confirm:  // 确认发布
                // Repeated taps are throttled so one tap cannot submit twice.
                if (OnClickUtil.isClickAllowed()) {
                    confirm();
                }
                break;
        }
    }

    /**
     * 初始化图片拖动
     */
    private void initDrag(final List<String> imageList, final ImagesAdapter adapter, final RecyclerView recyclerView) {
        // 创建拖拽对象
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Dragging forward onto the add tile is clamped to the last image; the entry then
                // bubbles up by adjacent swaps, e.g. [A,B,C] dragged from 0 to 2 becomes [B,C,A].
                if (fromPosition < toPosition) {
                    if (images.size() < 9 && toPosition == images.size()) {
                        toPosition = imageList.size() - 1;
                    }
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(imageList, i, i + 1);
                    }
                } else {
                    // Dragging the add tile itself changes nothing, but true is still returned.
                    // Otherwise the entry bubbles backward, e.g. [A,B,C] dragged from 2 to 0
                    // becomes [C,A,B].
                    if (images.size() < 9 && fromPosition == images.size()) { // 不让移动到添加按钮
                        return true;
                    }
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(images, i, i - 1);
                    }
                }
                // Notifies with the clamped target so the adapter's view matches the list.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // All four directions are allowed for drag only; no swipe flags are set, which is
                // why onSwiped is empty.
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * 确认发布
     */
    private void confirm() {
        // Checks run in order and the first failure shows a toast and returns, so the user sees
        // one problem at a time.
        String projectName = mEtProjectName.getText().toString();
        String mobile = mEtMobile.getText().toString();
        String area = mTvArea.getText().toString();
        String landmark = mTvLandmark.getText().toString();
        if (TextUtils.isEmpty(projectName)) {
            mEtProjectName.requestFocus();
            toastShort("项目名称必填");
            return;
        } else if (TextUtils.isEmpty(mobile)) {
            mEtMobile.requestFocus();
            toastShort("手机号必填");
            return;
        } else if (TextUtils.isEmpty(area)) {
            toastShort("请选择项目所在区域");
            return;
        } else if (TextUtils.isEmpty(landmark)) {
            toastShort("请选择项目位置地标");
            return;
        } else if (TextUtils.isEmpty(cid)) {
            toastShort("招聘分类必填");
            return;
        } else if (TextUtils.isEmpty(mEtSubtitle.getText().toString())) {
            toastShort("详细职位必填");
            return;
        } else if (mEtReleaseContent.getText().length() < 50) {
            toastShort("内容描述不低于50字");
            return;
        } else if (images.size() < 4) {
            toastShort("图片最少4张");
            return;
        }
        // Any custom field marked required (getRequired() == 1) must have a chosen value.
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
        map.put("city", area);
        map.put("address", detailAddress);
        map.put("point", mPoint);
        map.put("subtitle", mEtSubtitle.getText().toString());
        map.put("description", mEtReleaseContent.getText().toString());
        // Custom fields go as a JSON array of the beans with their values; images go as a JSON
        // array of URL strings.
        map.put("custom", new Gson().toJson(mCusList));
        map.put("images", new Gson().toJson(images));
        // Without top placement, zeros are sent for both flags so no bundle is charged.
        if (mRbTopN.isChecked()) { //不置顶
            map.put("is_top", "0");
            map.put("day_id", "0");
        } else { //置顶
            map.put("day_id", dayId);
            map.put("is_top", "1");
        }
        // Only edits send the id, so the same endpoint handles both creating and updating.
        if (isModify) {
            map.put("id", mId);
        }
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        // The dialog can't be cancelled, so it stays up until a response or failure dismisses it.
        loadingDialog.showCancelable(false);
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_PUBLISH_COMPANY, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                CommonBean comm = GsonUtil.parseJsonToBean(result, CommonBean.class);
                // Top-placed listings always go to payment, and the activity stays open for it.
                if (mRbTopY.isChecked()) { // 置顶
                    // Code 210 with a cached order for an equal parameter map (HashMap equality
                    // compares entries) reuses that order instead of parsing a new one.
                    if (comm.getCode() == 210 && mDataBean != null && map.equals(mDataParams)) {
                        mActivity.payForOrder(mDataBean);
                    } else {
                        // Otherwise the response is read as a payment order; if it has data, the
                        // order and its parameters are cached and payment starts, and if not the
                        // server message is shown.
                        RecommendPayBean bean = GsonUtil.parseJsonToBean(result, RecommendPayBean.class);
                        if (bean != null && bean.getData() != null) {
                            mDataBean = bean.getData();
                            mDataParams = map;
                            mActivity.payForOrder(mDataBean);
                        } else {
                            toastShort(comm.getMessage());
                        }
                    }
                } else {
                    toastShort(comm.getMessage());
                    // Without top placement, code 200 closes the host with RESULT_OK; any other
                    // code only shows the message.
                    if (comm.getCode() == 200) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the category list (type 2, non-hot), replaces the cache, and opens the chooser.
     */
    private void getWorkType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("is_hot", "0");
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_GET_CLASSIFY,
                map, new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mWorkerTypeList.clear();
                        WorkerTypeBean workerTypeBean = GsonUtil.parseJsonToBean(result, WorkerTypeBean.class);
                        List<WorkerTypeBean.DataBean> dataBeans = workerTypeBean.getData();
                        mWorkerTypeList.addAll(dataBeans);
                        showWorkerDialog();
                    }

                    @Override
                    public void onFailure(boolean unLogin) {
                    }
                });
    }

    private void showWorkerDialog() {
        // The dialog is built once, so its labels come from the list as it was when it was first
        // shown.
        if (null == mWorkerTypeDialog) {
            List<String> list = new ArrayList<>();
            for (WorkerTypeBean.DataBean bean : mWorkerTypeList) {
                list.add(bean.getCat_name());
            }
            mWorkerTypeDialog = DialogUtils.showChooseSheet(mContext(), list, "选择职位", new DialogUtils.OnItemSelectedCallback() {
                @Override
                public void callback(int position, String data) {
                    mTvJob.setText(data);
                    // The position indexes mWorkerTypeList, which lines up with the labels built
                    // above; the new cid triggers a fresh custom-field fetch.
                    cid = mWorkerTypeList.get(position).getCid();
                    getCusData();
                }
            });
        }
        mWorkerTypeDialog.show();
    }

    private void showTopDialog() {
        // With no bundles cached this only starts a fetch, and getTopBundles calls back here once
        // it has data.
        if (mTopList.size() == 0) {
            getTopBundles();
        } else {
            if (null == mTopDialog) {
                List<String> list = new ArrayList<>();
                for (TopBean.DataBean bean : mTopList) {
                    list.add(bean.getDay());
                }
                mTopDialog = DialogUtils.showChooseSheet(mContext(), list, "选择天数", new DialogUtils.OnItemSelectedCallback() {
                    @Override
                    public void callback(int position, String data) {
                        mTvDays.setText(data);
                        // Choosing a bundle updates the day id sent on submit and the price shown
                        // under the top option.
                        dayId = mTopList.get(position).getDay_id();
                        mTopPrice = mTopList.get(position).getPrice();
                        mTvPrice.setText(mTopPrice);
                    }
                });
            }
            mTopDialog.show();
        }
    }

    /**
     *  选择图片
     *  @param maxImgCount 最大图片数量
     */
    private void choosePic(final int maxImgCount) {
        // If permissions are missing it asks for them and returns; onPermissionsGranted only
        // toasts, so the user must tap the add tile again.
        if (!EasyPermissions.hasPermissions(mContext(), permissions)) {
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限", 4, permissions);
            return;
        }
        String[] items = new String[]{"相册", "拍照"};
        new AlertDialog.Builder(mContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("请选择").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://相册
                        // Album picks are capped at the free slots and come back through
                        // takeSuccess.
                        takePhoto.onPickMultiple(maxImgCount);
                        break;
                    case 1://拍照
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            //创建一个file，用来存储拍照后的照片
                            mFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext(), "com.belnovo.tianzhixian.provider", mFile));
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
                            }
                            // Request code 1 is the camera case handled in onActivityResult.
                            startActivityForResult(intent, 1);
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
        }).create().show();
    }

    /**
     *  上传图片（相机）
     */
    private void uploadPic() {
        // Uploads the compressed camera photo held in mFile and appends the returned URL to
        // images.
        HttpUtils.getInstance(mContext()).uploadPic(Constant.URL_UPLOAD_PIC, "image", mFile, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                HeadBean headBean = GsonUtil.parseJsonToBean(result, HeadBean.class);
                String url = headBean.getData().getUrl();
                // mFile is cleared once its URL is stored, so the next camera shot starts without
                // a file.
                mFile = null;
                images.add(url);
                mImagesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(boolean unLogin) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     *  获取置顶天数
     */
    private void getTopBundles() {
        // Fetches top-placement bundles without parameters; showTopDialog is only called back when
        // the list is non-empty, which prevents a fetch loop.
        HttpUtils.getInstance(mContext()).requestPost(Constant.URL_GET_TOP, new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mTopList.clear();
                        TopBean topBean = GsonUtil.parseJsonToBean(result, TopBean.class);
                        List<TopBean.DataBean> dataBeans = topBean.getData();
                        mTopList.addAll(dataBeans);
                        if (!mTopList.isEmpty()) showTopDialog();
                    }

                    @Override
                    public void onFailure(boolean unLogin) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // Every result goes to TakePhoto first, so its own album requests reach takeSuccess; the
        // cases below only act on RESULT_OK.
        getTakePhoto().onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: // 拍照
                    // On 7.0 and later the plain file path is used; earlier versions take the
                    // encoded path of a file Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android7.0及以上直接使用文件路径
                        photoPath = String.valueOf(mFile);
                    } else {
                        Uri imageUri = Uri.fromFile(mFile);
                        photoPath = imageUri.getEncodedPath();
                    }
                    // The loading dialog opens before the existence check; it is closed in the
                    // else branch or by the compression and upload callbacks.
                    showLoadingDialog();
                    if (mFile != null && mFile.exists()) {
                        sizeLimit(photoPath);
                    } else {
                        toastShort("文件不存在");
                        dismissLoadingDialog();
                    }
                    break;
                case Constant.SELECT_CITY:
                    // Shows the picked city; the landmark is kept even if the city changes.
                    mTvArea.setText(intent.getStringExtra("city"));
                    break;
                case Constant.SELECT_POINT:
                    detailAddress = intent.getStringExtra("address");
                    mPoint = intent.getStringExtra("point");
                    mTvLandmark.setText(detailAddress);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        toastShort("相关权限获取成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        toastShort("请打开拍照权限，否则功能无法使用");
    }

    @Override
    public void takeSuccess(TResult result) {
        if (null != result && null != result.getImages()) {
            // This local list shadows the images field; it holds the picked files, not the
            // uploaded URLs.
            final ArrayList<TImage> images = result.getImages();
            // Set before compression starts so each upload callback can count down to closing the
            // dialog.
            uploadPicCount = images.size();
            showLoadingDialog();
            List<String> imgList = new ArrayList<>();
            for (TImage image : images) {
                imgList.add(image.getOriginalPath());
            }
            // 压缩
            Luban.with(mContext())
                    .load(imgList)                             //传入要压缩的图片列表
                    .ignoreBy(500)                                  //忽略不压缩的图片大小
                    .setTargetDir(getPath())                        //设置压缩后文件存储位置
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            if (file.exists()) {
                                Log.d(Constant.TAG, "onSuccess: " + file.length());
                                uploadPicFile(file);
                                return;
                            } else {
                                toastShort("文件不存在,请修改文件路径");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩出现问题时调用
                            dismissLoadingDialog();
                            toastShort("压缩失败");
                        }
                    }).launch();    //启动压缩
        }
    }

    /**
     * Creates the compression output directory if needed and returns the same path whether or not
     * mkdirs created it.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/builder/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy routes TakePhoto calls through invoke(), so permission checks run before
            // the album opens.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(mActivity, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When TakePhoto has to wait for a permission, the pending call is stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 上传图片（相册）
     */
    private void uploadPicFile(File file) {
        // Uploads one compressed album image, appends its URL, and closes the loading dialog once
        // every picked image has reported back.
        HttpUtils.getInstance(mContext()).uploadPic(Constant.URL_UPLOAD_PIC, "image", file, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The counter drops on both success and failure, so one failed upload still lets
                // the dialog close.
                uploadPicCount--;
                HeadBean headBean = GsonUtil.parseJsonToBean(result, HeadBean.class);
                String url = headBean.getData().getUrl();
                images.add(url);
                mFile = null;
                mImagesAdapter.notifyDataSetChanged();
                if (0 == uploadPicCount) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                uploadPicCount--;
                if (0 == uploadPicCount) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 获取自定义字段
     */
    private void getCusData() {
        // Fetches the custom fields for the current cid and replaces the list, dropping any values
        // already chosen.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("cid", cid);
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_CUSTOM, map, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                CustomBean customBean = GsonUtil.parseJsonToBean(result, CustomBean.class);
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
     * 图片大小限制
     */
    private void sizeLimit(String imagePath) {
        // Compresses a single camera photo with the same 500 KB threshold and GIF filter as album
        // picks.
        Luban.with(mContext())
                .load(imagePath)                             //传入要压缩的图片
                .ignoreBy(500)                                  //忽略不压缩的图片大小
                .setTargetDir(getPath())                        //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (file.exists()) {
                            Log.d(Constant.TAG, "onSuccess: " + file.length());
                            // The compressed file replaces mFile because uploadPic uploads
                            // whatever mFile holds.
                            mFile = file;
                            uploadPic();
                            return;
                        } else {
                            toastShort("文件不存在,请修改文件路径");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩出现问题时调用
                        dismissLoadingDialog();
                        toastShort("压缩失败");
                    }
                }).launch();    //启动压缩
    }

}
