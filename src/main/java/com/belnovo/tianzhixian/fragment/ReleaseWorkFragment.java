/*
 * Runs a form for publishing, or editing, a recruitment post, then submits it to the server. The
 * form collects a project name, a mobile number, a city from SelectCityActivity, a landmark and
 * point from ChooseLocation2Activity, a category with its server-defined custom fields, a
 * subtitle, a description, up to 9 uploaded images and an optional paid top placement. Camera
 * shots and gallery picks are compressed with Luban, uploaded, and their returned URLs are
 * appended to the shared images list that the grid adapter, drag helper and confirm all use. When
 * type is 1 and an id is given, loadData fetches the existing post and setData fills the form, so
 * confirm sends that id too. On submit, a top post hands payment data to
 * PublishActivity.payForOrder, and a plain post that gets code 200 finishes the host.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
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
import com.belnovo.tianzhixian.bean.CustomBean;
import com.belnovo.tianzhixian.bean.HeadBean;
import com.belnovo.tianzhixian.bean.RecommendPayBean;
import com.belnovo.tianzhixian.bean.TopBean;
import com.belnovo.tianzhixian.bean.WorkerInfoBean;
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
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleaseWorkFragment extends LazyLoadFragment implements TakePhoto.TakeResultListener, InvokeListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.et_project_name)
    EditText mEtProjectName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_release_content)
    EditText mEtReleaseContent;
    @BindView(R.id.rv_images)
    RecyclerView mRvImages;
    @BindView(R.id.rb_top_y)
    RadioButton mRbTopY;
    @BindView(R.id.rb_top_n)
    RadioButton mRbTopN;
    @BindView(R.id.tv_days)
    TextView mTvDays;
    @BindView(R.id.rg_top)
    RadioGroup mRgTop;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.rv_custom)
    RecyclerView mRvCustom;
    @BindView(R.id.ll_choose_area)
    LinearLayout mLlChooseArea;
    @BindView(R.id.tv_work_type)
    TextView mTvWorkType;
    @BindView(R.id.ll_work_type)
    LinearLayout mLlWorkType;
    @BindView(R.id.ll_choose_days)
    LinearLayout mLlChooseDays;
    @BindView(R.id.tv_landmark)
    TextView mTvLandmark;
    @BindView(R.id.ll_landmark)
    LinearLayout mLlLandmark;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_subtitle)
    EditText mEtSubtitle;
    @BindView(R.id.tv)
    TextView tv;
    private CustomAdapter mCusAdapter;
    /**
     * File path of the latest camera shot, handed to sizeLimit for compression.
     */
    private String photoPath;
    private BottomSheetDialog mTopDialog;
    /**
     * Both permissions must be granted before choosePic opens the picker.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private BottomSheetDialog mWorkerTypeDialog;
    /**
     * Categories from the server; while this is empty, tapping the category row fetches them
     * first.
     */
    private List<WorkerTypeBean.DataBean> mWorkerTypeList = new ArrayList<>();
    /**
     * Holds the camera target file, then the compressed copy of it, and is set to null after an
     * upload succeeds.
     */
    private File mFile;
    private ImagesAdapter mImagesAdapter;
    /**
     * URLs of uploaded images in display order; the add checks keep it at 9 or fewer, and confirm
     * needs at least 4.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Selected category id; confirm requires it, and getCusData uses it to load the custom fields.
     */
    private String cid;
    private TakePhoto takePhoto;
    /**
     * Id of the chosen top-days bundle; it stays empty until a bundle is picked or an existing
     * post is loaded.
     */
    private String dayId = "";
    /**
     * Address text and point returned by the location screen; both are sent as-is on publish.
     */
    private String detailAddress;
    private String mPoint;
    private List<TopBean.DataBean> mTopList = new ArrayList<>();
    /**
     * Price of the selected bundle; mTvPrice shows it only while the top option is checked.
     */
    private String mTopPrice = "0.00";
    private List<CustomBean.DataBean> mCusList = new ArrayList<>();
    /**
     * Payment data from the last publish response that carried it; reused when the same request is
     * sent again and gets code 210.
     */
    private RecommendPayBean.DataBean mDataBean;
    private Map<String, String> mDataParams; // the request that mDataBean answered
    private PublishActivity mActivity;
    /**
     * Number of gallery uploads still pending; the loading dialog closes when it reaches 0.
     */
    private int uploadPicCount;
    /**
     * Kept when the TakePhoto permission check answers WAIT.
     */
    private InvokeParam invokeParam;
    /**
     * When true, confirm adds the post id so the server edits instead of creating.
     */
    private boolean isModify;
    private String mId;
    /**
     * Read from the arguments; only 1 lets loadData fetch an existing post.
     */
    private int type;
    Unbinder unbinder;

    @Override
    protected void initView() {
        // The host must be a PublishActivity; this cast, and payForOrder later, depend on it, and
        // getTakePhoto needs mActivity set first.
        mActivity = (PublishActivity) getActivity();
        if (PublishActivity.identity == 1) {
            tv.setText("个人昵称");
        }
        takePhoto = getTakePhoto();
        // Status 2 or 3 shows the stored company name; any other value, including the default -1,
        // shows the nickname.
        int status = (int) SPUtils.getInfo(Constant.STATUS, -1);
        if (status == 2 || status == 3) {
            mTvCompanyName.setText((String) SPUtils.getInfo(Constant.COMPANY, ""));
        } else {
            mTvCompanyName.setText((String) SPUtils.getInfo(Constant.NICKNAME, ""));
        }

        mRvImages.setLayoutManager(new GridLayoutManager(mContext(), 3));
        // The adapter shares the images list and is given 9 as the limit.
        mImagesAdapter = new ImagesAdapter(mContext(), 9, images);
        mRvImages.setAdapter(mImagesAdapter);
        mRvCustom.setLayoutManager(new LinearLayoutManager(mContext()));
        mCusAdapter = new CustomAdapter(mCusList);
        mRvCustom.setHasFixedSize(true);
        // Turning off nested scrolling lets the custom-field list scroll with its parent instead
        // of on its own.
        mRvCustom.setNestedScrollingEnabled(false);
        mRvCustom.setAdapter(mCusAdapter);
        // The images list is passed in as imageList, so both names in the drag callback point to
        // the same list.
        initDrag(images, mImagesAdapter, mRvImages);
        mImagesAdapter.setVisibility(true);
        mImagesAdapter.setOnItemClickListener(new ImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        DialogUtils.showConfirmDialog(mContext(), "确定删除此图片", new DialogUtils.onConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Removing by adapter position works because image positions match
                                // list indexes; the add tile comes after them.
                                images.remove(position);
                                mImagesAdapter.notifyDataSetChanged();
                            }
                        });

                        break;

                    case R.id.iv_upload_pic:
                        // When isLocationEnabled returns false, an explanation dialog comes first;
                        // both branches then make the same call to choosePic.
                        if(!ToastUtil.isLocationEnabled(getActivity())){

                            new AlertDialog.Builder(getActivity())
                                    .setMessage("相机、读写设备上的照片及文件权限使用说明: \n" +
                                            "\n" +
                                            " 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the tile at position images.size() is the add
                                            // tile. For example, with 3 images that tile is
                                            // position 3 and it asks for up to 6 more.
                                            if (images.size() < 9) {
                                                if (position == images.size()) {
                                                    choosePic(9 - images.size());
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create().show();
                        }else{
                            if (images.size() < 9) {
                                if (position == images.size()) {
                                    choosePic(9 - images.size());
                                }

                            }
                        }
                        break;
                }
            }
        });
        // Display only: checking shows the current bundle price and the days row, and unchecking
        // shows 0.00. confirm reads mRbTopN, not this state.
        mRbTopY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvPrice.setText(mTopPrice);
                    mLlTop.setVisibility(View.VISIBLE);
                } else {
                    mTvPrice.setText("0.00");
                    mLlTop.setVisibility(View.GONE);
                }
            }
        });

        // A tap on a custom field opens a sheet of that field's options. The pick is stored as the
        // bean's value, which confirm then checks and serializes.
        mCusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> option = mCusList.get(position).getOption();
                DialogUtils.showChooseSheet(mContext(), option, mCusList.get(position).getField(), new DialogUtils.OnItemSelectedCallback() {
                    @Override
                    public void callback(int index, String data) {
                        mCusList.get(position).setValue(data);
                        mCusAdapter.notifyDataSetChanged();

                    }
                }).show();
            }
        });


    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments; a missing bundle would throw here, though
        // mId itself may be null.
        Bundle arguments = getArguments();
        mId = arguments.getString("id");
        type = arguments.getInt("type");
    }

    /**
     * Fills the form from an existing post and sets isModify so that confirm sends the id.
     */
    private void setData(WorkerInfoBean.DataBean dataBean) {
        isModify = true;
        mEtProjectName.setText(dataBean.getItem_name());
        mEtMobile.setText(dataBean.getMobile());
        mTvArea.setText(dataBean.getCity());
        cid = dataBean.getCid();
        mTvWorkType.setText(dataBean.getClassify());
        mEtReleaseContent.setText(dataBean.getDescription());
        // The server's image URLs are appended after any images already in the list.
        images.addAll(dataBean.getImages());
        if (mImagesAdapter != null) {
            mImagesAdapter.notifyDataSetChanged();
        }
        mEtSubtitle.setText(dataBean.getSubtitle());
        // setChecked fires the radio listener, which shows mTopPrice and the days row.
        mRbTopY.setChecked(dataBean.getIs_top() == 1);
        mTvDays.setText(dataBean.getTop_day());
        dayId = dataBean.getDay_id();
        detailAddress = dataBean.getAddress();
        mPoint = dataBean.getPoint();
        mTvLandmark.setText(detailAddress);
        List<CustomBean.DataBean> custom = dataBean.getCustom();
        mCusList.clear();
        // Replaces the custom fields with the post's saved ones, values included.
        mCusList.addAll(custom);
        mCusAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_choose_area, R.id.ll_work_type, R.id.ll_choose_days, R.id.ll_landmark, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_area:
                Intent intent = new Intent(mContext(), SelectCityActivity.class);
                intent.putExtra("city",mTvArea.getText().toString());
                startActivityForResult(intent, Constant.SELECT_CITY);
                break;
            case R.id.ll_work_type:
                // Uses the cached category list if it has entries; otherwise getWorkType fetches
                // it and then opens the sheet.
                if (mWorkerTypeList.size() > 0) {
                    showWorkerDialog();
                } else {
                    getWorkType();
                }
                break;
            case R.id.ll_choose_days:
                showTopDialog();
                break;
            case R.id.ll_landmark:

                // The landmark picker needs the chosen city, so a city has to be picked first.
                if (TextUtils.isEmpty(mTvArea.getText().toString())) {
                    toastShort("请选择项目所在区域");
                    return;
                }
                Intent intent2 = new Intent(mContext(), ChooseLocation2Activity.class);
                intent2.putExtra("city",mTvArea.getText().toString());
                // mPoint may be null when no landmark has been picked yet.
                intent2.putExtra("point",mPoint);
                startActivityForResult(intent2, Constant.SELECT_POINT);
                break;
            case R.id.tv_confirm:
                // OnClickUtil.isClickAllowed gates confirm so that quick repeat taps don't send
                // duplicate publish requests.
                if (OnClickUtil.isClickAllowed()) {
                    confirm();
                }

                break;
        }
    }

    private void initDrag(final List<String> imageList, final ImagesAdapter adapter, RecyclerView recyclerView) {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //表示可以在4个方向上拖拽
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // Only drag is enabled; no swipe direction is given, so onSwiped does nothing.
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                //得到当拖拽的viewHolder的Position
                int fromPosition = source.getAdapterPosition();
                //拿到当前拖拽到的item的Position
                int toPosition = target.getAdapterPosition();

                // Dragging down. With fewer than 9 images the last adapter position is the add
                // tile, so a drop on it is clamped to the last image. For example, with 3 images,
                // dragging 0 to 3 becomes 0 to 2: it swaps (0,1) and (1,2), so the first image
                // ends up last.
                if (fromPosition < toPosition) {
                    if (images.size() < 9) {
                        if(toPosition == images.size()){
                            toPosition = imageList.size() - 1;
                        }
                    }
                    // Swapping one step at a time shifts every image between the two positions,
                    // instead of just exchanging the two ends.
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(imageList, i, i + 1);
                    }
                } else {
                    // Dragging up from the add tile is ignored: it returns true without moving
                    // anything.
                    if (images.size() < 9) {
                        if (fromPosition == images.size()) {
                            return true;
                        }
                    }
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(images, i, i - 1);
                    }
                }
                // Notifies with the possibly clamped target, so the view matches the reordered
                // list.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {//滑动时
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Fetches the top-days bundles and reopens the picker only when some came back; an empty reply
     * would otherwise send showTopDialog straight back here. Failure is ignored.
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
     * Checks the fields in a fixed order, and the first failure shows a toast and stops. Then it
     * posts the form and branches on the top option and the response code.
     */
    private void confirm() {
        final String name = mEtProjectName.getText().toString();
        final String mobile = mEtMobile.getText().toString();
        final String area = mTvArea.getText().toString();
        final String landmark = mTvLandmark.getText().toString();

        if (TextUtils.isEmpty(name)) {
            mEtProjectName.requestFocus();
            toastShort("项目名称必填");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            mEtMobile.requestFocus();
            toastShort("手机号必填");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            toastShort("请选择项目所在区域");
            return;
        }
        if (TextUtils.isEmpty(landmark)) {
            toastShort("请选择项目位置地标");
            return;
        }
        if (TextUtils.isEmpty(cid)) {
            toastShort("招工分类必填");
            return;
        }
        if (TextUtils.isEmpty(mEtSubtitle.getText().toString())) {
            toastShort("详细工种必填");
            return;
        }

        // The description must be at least 50 characters; 49 is rejected.
        if (mEtReleaseContent.getText().length() < 50) {
            toastShort("内容描述不低于50字");
            return;
        }
        if (images.size() < 4) {
            toastShort("图片最少4张");
            return;
        }

        // Only custom fields with required == 1 must have a value; the toast names the field.
        for (CustomBean.DataBean bean : mCusList) {
            if (bean.getRequired() == 1) {
                if (TextUtils.isEmpty(bean.getValue())) {
                    toastShort(bean.getField() + "必填");
                    return;
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("item_name", name);
        params.put("mobile", mobile);
        params.put("city", area);
        params.put("address", detailAddress);
        params.put("point", mPoint);
        params.put("subtitle", mEtSubtitle.getText().toString());
        params.put("description", mEtReleaseContent.getText().toString());
        // The image URLs and the custom field beans are sent as JSON strings in the order they are
        // in now.
        params.put("images", new Gson().toJson(images));
        params.put("custom", new Gson().toJson(mCusList));
        // is_top is "0" only when the no-button is checked; any other radio state sends "1".
        if (mRbTopN.isChecked()) {
            params.put("is_top", "0");
        } else {
            params.put("is_top", "1");
        }
        params.put("day_id", dayId);
        if (isModify) {
            params.put("id",mId);
        }
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        // The dialog can't be cancelled, so the form stays blocked until the request returns.
        loadingDialog.showCancelable(false);
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_PUBLISH_WORKER, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                loadingDialog.dismiss();
                CommonBean commonBean = GsonUtil.parseJsonToBean(json, CommonBean.class);

                // For a top post, a 210 reply reuses the cached payment data only if this
                // request's parameters equal the ones that produced it; Map.equals compares every
                // entry, so any edited field means the new response is used instead.
                if (mRbTopY.isChecked()) {
                    if (commonBean.getCode() == 210 && mDataBean != null && params.equals(mDataParams)) {
                        mActivity.payForOrder(mDataBean);
                    } else {
                        RecommendPayBean recommendPayBean = GsonUtil.parseJsonToBean(json, RecommendPayBean.class);
                        if (recommendPayBean != null && recommendPayBean.getData() != null) {
                            // Caches the payment data together with the request that got it, so an
                            // identical resend can pay again without new data.
                            mDataBean = recommendPayBean.getData();
                            mDataParams = params;
                            mActivity.payForOrder(mDataBean);
                        }else{
                            toastShort(commonBean.getMessage());
                        }
                    }
                } else {
                    toastShort(commonBean.getMessage());
                    // Only code 200 returns RESULT_OK and closes the host; other codes just show
                    // the server's message.
                    if (commonBean.getCode() == 200) {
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
     * The sheet is built once from the category list as it stands; index maps straight to
     * mWorkerTypeList.
     */
    private void showWorkerDialog() {
        if (mWorkerTypeDialog == null) {
            List<String> data = new ArrayList<>();
            for (WorkerTypeBean.DataBean bean : mWorkerTypeList) {
                data.add(bean.getCat_name());
            }
            mWorkerTypeDialog = DialogUtils.showChooseSheet(mContext(), data, "选择工种", new DialogUtils.OnItemSelectedCallback() {
                @Override
                public void callback(int index, String data) {
                    mTvWorkType.setText(data);
                    cid = mWorkerTypeList.get(index).getCid();
                    // A new category changes which custom fields apply, so they are fetched again
                    // and earlier values are dropped.
                    getCusData();
                }
            });
        }
        mWorkerTypeDialog.show();
    }

    /**
     * Asks for categories with type "1", replaces the cache and opens the sheet; failure leaves
     * the list empty.
     */
    private void getWorkType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_GET_CLASSIFY, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                mWorkerTypeList.clear();
                WorkerTypeBean workerTypeBean = GsonUtil.parseJsonToBean(json, WorkerTypeBean.class);
                List<WorkerTypeBean.DataBean> data = workerTypeBean.getData();
                mWorkerTypeList.addAll(data);
                showWorkerDialog();
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    /**
     * An empty bundle list triggers a fetch that comes back here once it has data; the sheet is
     * built once and reused.
     */
    private void showTopDialog() {
        if (mTopList.size() == 0) {
            getTopBundles();
        } else {
            if (mTopDialog == null) {
                List<String> data = new ArrayList<>();
                for (TopBean.DataBean bean : mTopList) {
                    data.add(bean.getDay());
                }
                mTopDialog = DialogUtils.showChooseSheet(mContext(), data, "选择天数", new DialogUtils.OnItemSelectedCallback() {
                    @Override
                    public void callback(int index, String data) {
                        mTvDays.setText(data);
                        // The picked bundle sets the id sent on publish and the price shown next
                        // to it.
                        dayId = mTopList.get(index).getDay_id();
                        mTopPrice = mTopList.get(index).getPrice();
                        mTvPrice.setText(mTopPrice);
                    }
                });
            }
            mTopDialog.show();
        }
    }

    private void choosePic(int picCount) {
        // If a permission is missing, it requests them with code 4 and returns;
        // onPermissionsGranted only shows a toast, so the user must tap again.
        if (!EasyPermissions.hasPermissions(mContext(), permissions)) {
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限", 4, permissions);
            return;
        }

        final String[] items = {"相册", "拍照"};
        new AlertDialog.Builder(mContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("请选择")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        switch (which) {

                            case 0:
                                // The gallery pick is capped at picCount, which is the room left
                                // under 9; the results arrive in takeSuccess.
                                takePhoto.onPickMultiple(picCount);
                                break;
                            // The shot is saved to a new file named by the current millis at the
                            // external storage root.
                            case 1:
                                // 调用系统相机
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    //图片命名
                                    mFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                                    //打开相机
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // 设置系统相机拍摄照片完成后图片文件的存放地址
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // From Android N a file URI can't be given to another app,
                                        // so a FileProvider content URI with read permission is
                                        // used instead.
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        //通过FileProvide创建一个content类型的Uri
                                        Uri uri = FileProvider.getUriForFile(mContext(), "com.belnovo.tianzhixian.provider", mFile);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    } else {
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
                                    }
                                    // Request code 1 is matched in onActivityResult to compress
                                    // and upload this shot.
                                    startActivityForResult(intent, 1);
                                } else {
                                    toastShort("SDCard不存在，无法拍照");
                                }
                                break;
                        }
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    /**
     * Uploads the single compressed camera shot in mFile and appends the returned URL; either
     * outcome closes the loading dialog.
     */
    private void uploadPic() {
        HttpUtils.getInstance(mContext()).uploadPic(Constant.URL_UPLOAD_PIC, "image", mFile, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                HeadBean headBean = GsonUtil.parseJsonToBean(json, HeadBean.class);
                String url = headBean.getData().getUrl();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Every result goes to TakePhoto first, so gallery picks reach takeSuccess; the switch
            // then handles only this fragment's own request codes.
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
            switch (resultCode) {
                // Only RESULT_OK is handled; a cancel leaves the form unchanged.
                case Activity.RESULT_OK:
                    switch (requestCode) {
                        case 1:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                photoPath = String.valueOf(mFile);
                            } else {
                                photoPath = Uri.fromFile(mFile).getEncodedPath();
                            }
                            showLoadingDialog();
                            // The loading dialog is opened first and closed here if the shot file
                            // is missing; otherwise it is closed by the upload or a compression
                            // error.
                            if (mFile != null && mFile.exists()) {
                                sizeLimit(photoPath);
                            } else {
                                toastShort("文件不存在");
                                dismissLoadingDialog();
                            }
                            break;

                        case Constant.SELECT_CITY:
                            mTvArea.setText(data.getStringExtra("city"));
                            break;
                        case Constant.SELECT_POINT:
                            detailAddress = data.getStringExtra("address");
                            mPoint = data.getStringExtra("point");
                            mTvLandmark.setText(detailAddress);
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compresses the camera shot into getPath(); ignoreBy(500) leaves files under 500 KB
     * uncompressed, and the filter skips empty paths and GIFs.
     */
    private void sizeLimit(String photoPath) {
        Luban.with(mContext())
                .load(photoPath)                                  //传人要压缩的图片
                .ignoreBy(500)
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
                        if (!file.exists()) {
                            toastShort("文件不存在,请修改文件路径");
                            return;
                        } else {
                            Log.d(Constant.TAG, "onSuccess: " + file.length());
                            // The compressed file replaces mFile because uploadPic reads that
                            // field.
                            mFile = file;
                            uploadPic();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        toastShort("压缩失败");
                    }
                }).launch();    //启动压缩
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the grant results into the onPermissionsGranted or
        // onPermissionsDenied callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        toastShort("相关权限获取成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toastShort("请打开相关权限，否则功能无法使用");
    }

    @Override
    public void takeSuccess(TResult result) {
        if (result != null && result.getImages() != null) {
            // This local list of picked files hides the images field of URLs.
            ArrayList<TImage> images = result.getImages();
            // The pending count is set to the number picked before any upload starts. For example,
            // 3 picks give 3, and the dialog closes after the third callback.
            uploadPicCount = images.size();
            showLoadingDialog();
            List<String> paths = new ArrayList<>();
            for (TImage image : images) {
                paths.add(image.getOriginalPath());
            }
            Luban.with(mContext())
                    .load(paths)                         //传人要压缩的图片
                    .ignoreBy(500)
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
                            if (!file.exists()) {
                                toastShort("文件不存在,请修改文件路径");
                                return;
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
                    }).launch();    //启动压缩
        }
    }

    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/builder/image/";
        File file = new File(path);
        // mkdirs returns false when the folder already exists, so its result is ignored and the
        // path is returned either way.
        if (file.mkdirs()) {

        }
        return path;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toastShort(msg);
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Built lazily and wrapped by TakePhotoInvocationHandler, so its calls go through invoke for a
     * permission check first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(mActivity, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means permission is still being requested, so the parameters are kept.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    //上传图片
    private void uploadPicFile(File file) {
        HttpUtils.getInstance(mContext()).uploadPic(Constant.URL_UPLOAD_PIC, "image", file, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                uploadPicCount--;
                HeadBean headBean = GsonUtil.parseJsonToBean(json, HeadBean.class);
                String url = headBean.getData().getUrl();
                images.add(url);
                mFile = null;
                mImagesAdapter.notifyDataSetChanged();
                if (uploadPicCount == 0) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                uploadPicCount--;
                if (uploadPicCount == 0) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Only edit mode, type 1 with a non-empty id, loads the existing post.
        if (type == 1&&!TextUtils.isEmpty(mId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", mId);
            HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_WORKER_INFO, params, new HttpUtils.OnRequestListener() {
                @Override
                public void onSuccess(String json) {
                    WorkerInfoBean workerInfoBean = GsonUtil.parseJsonToBean(json, WorkerInfoBean.class);
                    WorkerInfoBean.DataBean dataBean = workerInfoBean.getData();
                    // With no data, or on failure, isModify is still set, so confirm will send the
                    // id anyway.
                    if (dataBean == null) {
                        isModify = true;
                        toastShort(GsonUtil.parseJsonToBean(json, CommonBean.class).getMessage());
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
     * Fetches the custom fields for type "1" and the current cid, and replaces the list with them.
     */
    private void getCusData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("cid", cid);
        HttpUtils.getInstance(mContext()).requestHeaderPost(Constant.URL_CUSTOM, params, new HttpUtils.OnRequestListener() {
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

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_release_work;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views on the root view made by the base class; the matching unbind runs in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings when the view is destroyed, while the fragment itself may
        // live on.
        unbinder.unbind();
    }


}
