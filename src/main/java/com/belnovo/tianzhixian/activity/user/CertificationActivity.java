/*
 * Runs a company certification form with text fields, a logo, up to nine project images, up to two
 * other images, and business-license and entrust-letter pictures. On start, initData fetches the
 * current application status: any status other than -1 fills the form through setData, and -1
 * falls back to getSaveData, which loads a saved draft. Each picture follows one path: a click
 * sets mPicSlot, choosePic opens the gallery or camera, the result is compressed with Luban,
 * uploaded, and the returned URL is stored according to mPicSlot. tv_sure posts the form as a
 * draft; tv_confirm validates with checkInfo, may first upload a logo rendered from the short-name
 * text, and then commit posts the final application.
 */
package com.belnovo.tianzhixian.activity.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.AgreementActivity;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.adapter.ImagesAdapter;
import com.belnovo.tianzhixian.bean.CertificationBean;
import com.belnovo.tianzhixian.bean.HeadBean;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.util.ToastUtil;
import com.belnovo.tianzhixian.util.Constant;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the TakePhoto result listener for gallery picks, as the InvokeListener through which
 * TakePhoto routes its permission checks, and as the EasyPermissions callback for runtime
 * permission results forwarded from onRequestPermissionsResult.
 */
public class CertificationActivity extends BaseActivity implements TakePhoto.TakeResultListener,
        InvokeListener, EasyPermissions.PermissionCallbacks {
    /**
     * Shows either the uploaded logo URL or the upload placeholder; it and mTvAutoLogo are toggled
     * as a pair, and only one of them is visible inside mRlAuto at a time.
     */
    @BindView(R.id.iv_logo)
    ImageView mImgLogo;
    /**
     * Renders the short-name text as a generated logo; while this view and mRlAuto are both
     * visible, save and commit send autoLogo and the short name instead of logo.
     */
    @BindView(R.id.tv_auto_logo)
    TextView mTvAutoLogo;
    /**
     * Container for both logo views; checkInfo demands an uploaded logo only while this container
     * is GONE, so the text logo counts as a logo whenever it is shown.
     */
    @BindView(R.id.rl_auto)
    RelativeLayout mRlAuto;

    /**
     * Every edit here goes through textWatcher, which switches the logo area to the text logo and
     * discards any uploaded logo URL.
     */
    @BindView(R.id.et_simply)
    EditText mEtSimply; //简称

    @BindView(R.id.et_mail)
    EditText mEtMail; //邮箱

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Agreement checkbox; checkInfo refuses submission until it is checked.
     */
    @BindView(R.id.rb)
    CheckBox rb;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.tv_ys)
    TextView tvYs;
    @BindView(R.id.tv_rz)
    TextView tvRz;

    @BindView(R.id.et_name)
    EditText mEtName; //名称
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.et_legal_person)
    EditText mEtLegalPerson; //法人
    @BindView(R.id.ll_legal_person)
    LinearLayout llLegalPerson;
    @BindView(R.id.et_phone)
    EditText mEtPhone; //联系电话
    @BindView(R.id.tv_area)
    TextView mTvArea; //地区
    @BindView(R.id.ll_choose_area)
    LinearLayout mLlChooseArea;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress; //详细地址
    @BindView(R.id.et_start_time)
    EditText mEtStartTime;//营业开始时间
    @BindView(R.id.et_end_time)
    EditText mEtEndTime; //营业结束时间
    @BindView(R.id.et_describe)
    EditText mEtDescribe; //公司简介
    @BindView(R.id.tv_sure)
    TextView mTvSure; //确定
    @BindView(R.id.tv_download_letter)
    TextView mTvDownloadLetter; //下载委托书
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm; //保存并提交
    @BindView(R.id.iv_delete)
    ImageView mIvDelete; //删除
    /**
     * Success panel shown in place of mScrollView after a commit whose status is not 2.
     */
    @BindView(R.id.layout_success)
    ConstraintLayout mLayoutSuccess;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.iv_upload_letter)
    ImageView mIvUploadLetter; //委托书

    @BindView(R.id.iv_upload_business)
    ImageView mIvUploadBusiness; //营业执照

    @BindView(R.id.rv_images)
    RecyclerView mRvImages; //项目缩略图

    @BindView(R.id.rv_other)
    RecyclerView mRvOther; //营业执照及委托书图片

    /**
     * Camera photo path handed to sizeLimit; built differently below and from API 24 up.
     */
    private String photoPath = "";
    /**
     * Camera target file while the camera runs, then the compressed copy that uploadPic sends;
     * reset to null once an upload succeeds.
     */
    private File mFile;
    private ImagesAdapter mImagesAdapter,mOtherAdapter;
    private TakePhoto takePhoto;
    /**
     * Request code for the city picker, kept apart from request code 1, which onActivityResult
     * treats as a camera result.
     */
    private static final int SELECT_CITY = 111;
    /**
     * Destination of the next uploaded picture: 1 logo, 2 project images, 3 business license, 4
     * entrust letter, 5 other images. It is read when the upload answer arrives, so it must be set
     * before choosePic is called.
     */
    private int mPicSlot;
    /**
     * Server URLs of the uploaded logo, entrust letter and business license; an empty string means
     * nothing has been uploaded, and checkInfo tests exactly that.
     */
    private String logo = "";
    private String entrust = "";
    private String businessLicense = "";
    /**
     * URL lists that the two ImagesAdapters render directly, so every add or remove must be
     * followed by a notify call on the matching adapter.
     */
    private List<String> images = new ArrayList<>();
    private List<String> other = new ArrayList<>();
    /**
     * Camera and external-storage write permissions are always checked and requested together.
     */
    private String[] permissions = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Application status from initData; -1 until loaded. A value of 2 makes commit show a toast
     * and finish instead of showing the success panel.
     */
    private int mStatus = -1;
    /**
     * Kept when TakePhoto's permission check answers WAIT.
     */
    private InvokeParam invokeParam;
    /**
     * Number of gallery uploads still pending; the loading dialog is closed when it drops to zero.
     */
    private int uploadPicCount;
    /**
     * Set just before the rendered text logo is uploaded, so uploadPicFile routes that single
     * result to autoLogo and commit instead of to mPicSlot.
     */
    private boolean isLogo;
    /**
     * URL of the uploaded text-rendered logo, filled only during tv_confirm.
     */
    private String autoLogo = "";

    /**
     * Turns any short-name edit into a text logo. Example: logo holds an uploaded URL and the user
     * types ABCD; mRlAuto and the text view become visible, the image hides, logo becomes empty,
     * and the text view shows ABCD.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mRlAuto.getVisibility() != View.VISIBLE){
                mRlAuto.setVisibility(View.VISIBLE);
            }
            if (mTvAutoLogo.getVisibility() != View.VISIBLE){
                mTvAutoLogo.setVisibility(View.VISIBLE);
                mImgLogo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(logo)){
                logo = "";
            }
            // Mirrors the full text rather than the changed part, so deleting characters shrinks
            // the rendered logo the same way.
            mTvAutoLogo.setText(editable.toString());
        }
    };

    /**
     * Sets up both three-column grids and their click handling. The adapters share the images and
     * other lists, so any later change to those lists shows up in the grids after a notify call.
     */
    @Override
    public void initView() {
        mTvTitle.setText("申请认证");

        takePhoto = getTakePhoto();
        mRvImages.setLayoutManager(new GridLayoutManager(mContext,3));
        mRvOther.setLayoutManager(new GridLayoutManager(mContext,3));

        // The second argument is the maximum count: nine project images, two other images. The
        // click handlers below treat position == list size as the trailing add cell.
        mImagesAdapter = new ImagesAdapter(mContext,9,images);
        mOtherAdapter = new ImagesAdapter(mContext, 2, other);
        mRvImages.setHasFixedSize(true);
        mRvImages.setNestedScrollingEnabled(false);
        mRvImages.setAdapter(mImagesAdapter);

        mRvOther.setHasFixedSize(true);
        mRvOther.setNestedScrollingEnabled(false);
        mRvOther.setAdapter(mOtherAdapter);

        // Attached here before any data arrives; getSaveData and setData detach it around their
        // own setText so loading a short name does not wipe the loaded logo.
        mEtSimply.addTextChangedListener(textWatcher);
        mImagesAdapter.setVisibility(true);
        mOtherAdapter.setVisibility(true);
        //项目缩略图
        mImagesAdapter.setOnItemClickListener(new ImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                // iv_upload_pic acts only on the add cell while fewer than nine images exist, and
                // asks for the remaining room. Example: with six images, choosePic(3). When
                // ToastUtil.isLocationEnabled returns false, the same action runs only from the
                // positive button of the explanation dialog.
                switch (v.getId()) {
                    case R.id.iv_upload_pic:
                        if (!ToastUtil.isLocationEnabled(CertificationActivity.this)){
                            new AlertDialog.Builder(CertificationActivity.this).setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n" +
                                    " 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (images.size() < 9){
                                                if (position == images.size()){
                                                    mPicSlot = 2;
                                                    choosePic(9-images.size());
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
                                    .create()
                                    .show();
                        }else {
                            if (images.size() < 9){
                                if (position == images.size()){
                                    mPicSlot = 2;
                                    choosePic(9-images.size());
                                }
                            }
                        }
                        break;
                    // After confirmation the URL at this position is removed from images, and the
                    // grid is refreshed from the list.
                    case R.id.iv_delete:
                        DialogUtils.showConfirmDialog(mContext,"确定删除此图片", new DialogUtils.onConfirmListener() {
                            @Override
                            public void onConfirm() {
                                images.remove(position);
                                mImagesAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        mOtherAdapter.setOnItemClickListener(new ImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View view) {
                // Same flow as the project grid, capped at two and using slot 5. Example: with one
                // other image, choosePic(1). A tap on the add cell when two images exist does
                // nothing.
                switch (view.getId()) {
                    case R.id.iv_upload_pic:
                        if (!ToastUtil.isLocationEnabled(CertificationActivity.this)){
                            new AlertDialog.Builder(CertificationActivity.this).setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n" +
                                    " 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (other.size() < 2){
                                                if (position == other.size()){
                                                    mPicSlot = 5;
                                                    choosePic(2-other.size());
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
                                    .create()
                                    .show();
                        }else {
                            if (other.size() < 2){
                                if (position == other.size()){
                                    mPicSlot = 5;
                                    choosePic(2-other.size());
                                }
                            }
                        }
                        break;
                    case R.id.iv_delete:
                        DialogUtils.showConfirmDialog(mContext,"确定删除此图片", new DialogUtils.onConfirmListener() {
                            @Override
                            public void onConfirm() {
                                other.remove(position);
                                mOtherAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Enables drag reordering on a grid whose adapter may show one extra add cell after the real
     * items. onMove reorders the backing list by neighbour swaps so list order matches screen
     * order.
     */
    private void initDrag(final List<String> strings, final ImagesAdapter adapter, RecyclerView rv){
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Dragging down onto the add cell is clamped to the last real item. Example: three
                // URLs and four cells, drag from 0 to 3; toPosition becomes 2, swaps (0,1) and
                // (1,2) move the URL to index 2, and notifyItemMoved(0, 2) is sent.
                if (fromPosition < toPosition) {
                    if (adapter.getItemCount() > strings.size() && toPosition == strings.size()){
                        toPosition = strings.size() - 1;
                    }
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(strings, i, i + 1);
                    }
                } else {
                    // Dragging the add cell itself upward leaves the list untouched; returning
                    // true without notifying keeps the cell in place.
                    if (adapter.getItemCount() > strings.size() && fromPosition == strings.size()){
                        return true;
                    }
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(strings, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only drag flags are set, in all four directions to suit the grid, so swipe never
                // fires and onSwiped can stay empty.
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

            }
        });
        itemTouchHelper.attachToRecyclerView(rv);
    }

    /**
     * Loads the existing application. Status -1 means none exists, so the saved draft is loaded
     * instead; on failure nothing happens and the form stays blank.
     */
    @Override
    public void initData() {
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_CERTIFICATION, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                CertificationBean bean = GsonUtil.parseJsonToBean(json, CertificationBean.class);
                CertificationBean.DataBean data = bean.getData();

                mStatus = data.getStatus();

                if (mStatus != -1){
                    setData(data);
                }else {
                    getSaveData();
                }
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    /**
     * Fetches the draft saved by save, with identity fixed to "0", and fills the form. A null bean
     * or null data returns silently.
     */
    private void getSaveData(){
        HashMap<String ,String> params = new HashMap<>();
        params.put("identity","0");
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_GET_CERTIFICATION_DRAFT, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                CertificationBean bean = GsonUtil.parseJsonToBean(json, CertificationBean.class);
                if (bean == null) return;
                CertificationBean.DataBean data = bean.getData();
                if (data == null) return;
                mEtName.setText(data.getName());
                mEtLegalPerson.setText(data.getRealname());
                mEtPhone.setText(data.getMobile());
                // Entries are appended with addAll rather than replacing the lists, and the
                // adapters are then refreshed from them.
                images.addAll(data.getImages());
                other.addAll(data.getOther_images());
                if (mImagesAdapter != null){
                    mImagesAdapter.notifyDataSetChanged();
                }
                if (mOtherAdapter != null){
                    mOtherAdapter.notifyDataSetChanged();
                }
                mEtDetailAddress.setText(data.getAddress());
                mEtStartTime.setText(data.getStart_time());
                mEtEndTime.setText(data.getEnd_time());
                mTvArea.setText(data.getCity());
                mEtDescribe.setText(data.getDescription());
                mEtMail.setText(data.getEmail());
                logo = data.getLogo();
                // A stored logo URL wins: the image view is shown and the text logo is hidden.
                if (!TextUtils.isEmpty(logo)){
                    Glide.with(mContext).load(logo).dontAnimate().thumbnail(0.3f).into(mImgLogo);
                    mRlAuto.setVisibility(View.VISIBLE);
                    mImgLogo.setVisibility(View.VISIBLE);
                    mTvAutoLogo.setVisibility(View.GONE);
                }
                // The watcher is detached so setting the stored short name does not clear logo or
                // switch to the text logo.
                mEtSimply.removeTextChangedListener(textWatcher);
                mEtSimply.setText(data.getShortName());
                mEtSimply.addTextChangedListener(textWatcher);
                // With no stored logo but a stored short name, the watcher is invoked by hand so
                // the text logo appears, just as if the user had typed it.
                if (TextUtils.isEmpty(logo) && !TextUtils.isEmpty(data.getShortName())){
                    textWatcher.afterTextChanged(mEtSimply.getText());
                }
                entrust = data.getEntrust();
                businessLicense = data.getBusiness_license();
                if (!TextUtils.isEmpty(entrust)){
                    Glide.with(mContext).load(entrust).dontAnimate().into(mIvUploadLetter);
                }
                if (!TextUtils.isEmpty(businessLicense)){
                    Glide.with(mContext).load(businessLicense).dontAnimate().into(mIvUploadBusiness);
                }
                // Drag reordering on both grids is enabled only after the draft has loaded.
                initDrag(images,mImagesAdapter,mRvImages);
                initDrag(other, mOtherAdapter, mRvOther);

                mImagesAdapter.setVisibility(true);
                mOtherAdapter.setVisibility(true);
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    /**
     * Fills the form from an existing application. The short name is set with the watcher
     * detached, so the logo area keeps the state chosen from logo and no text logo is produced
     * here.
     */
    private void setData(CertificationBean.DataBean data) {
        mEtName.setText(data.getName());
        mEtLegalPerson.setText(data.getRealname());
        mEtPhone.setText(data.getMobile());
        images.addAll(data.getImages());
        other.addAll(data.getOther_images());
        if (mImagesAdapter != null){
            mImagesAdapter.notifyDataSetChanged();
        }
        if (mOtherAdapter != null) {
            mOtherAdapter.notifyDataSetChanged();
        }
        mEtDetailAddress.setText(data.getAddress());
        mEtStartTime.setText(data.getStart_time());
        mEtEndTime.setText(data.getEnd_time());
        mTvArea.setText(data.getCity());
        mEtDescribe.setText(data.getDescription());
        mEtMail.setText(data.getEmail());
        logo = data.getLogo();
        entrust = data.getEntrust();
        businessLicense = data.getBusiness_license();

        if (!TextUtils.isEmpty(logo)){
            Glide.with(mContext).load(logo).dontAnimate().into(mImgLogo);
            mRlAuto.setVisibility(View.VISIBLE);
            mImgLogo.setVisibility(View.VISIBLE);
            mTvAutoLogo.setVisibility(View.GONE);
        }
        mEtSimply.removeTextChangedListener(textWatcher);
        mEtSimply.setText(data.getShortName());
        mEtSimply.addTextChangedListener(textWatcher);
        if (!TextUtils.isEmpty(entrust)){
            Glide.with(mContext).load(entrust).dontAnimate().into(mIvUploadLetter);
        }
        if (!TextUtils.isEmpty(businessLicense)){
            Glide.with(mContext).load(businessLicense).dontAnimate().into(mIvUploadBusiness);
        }

        // Status 2 hides and locks the name, legal person, both document pictures, the
        // other-images grid and the draft button. It also removes the other grid's click listener,
        // and only the project images stay draggable.
        if (data.getStatus() == 2){
            llName.setAlpha(0.5f);
            llName.setVisibility(View.GONE);
            llLegalPerson.setAlpha(0.5f);
            llLegalPerson.setVisibility(View.GONE);

            mIvUploadLetter.setAlpha(0.5f);
            mIvUploadLetter.setVisibility(View.GONE);
            mIvUploadBusiness.setAlpha(0.5f);
            mIvUploadBusiness.setVisibility(View.GONE);

            findViewById(R.id.v1).setVisibility(View.GONE);
            findViewById(R.id.v2).setVisibility(View.GONE);
            findViewById(R.id.ll).setVisibility(View.GONE);
            findViewById(R.id.ll2).setVisibility(View.GONE);
            findViewById(R.id.ll3).setVisibility(View.GONE);

            mRvOther.setAlpha(0.5f);
            mRvOther.setVisibility(View.GONE);
            mEtName.setFocusable(false);
            mEtLegalPerson.setFocusable(false);
            mIvUploadLetter.setEnabled(false);
            mIvUploadBusiness.setEnabled(false);
            mOtherAdapter.setOnItemClickListener(null);
            mRvOther.setAdapter(mOtherAdapter);
            initDrag(images,mImagesAdapter,mRvImages);
            mTvSure.setVisibility(View.GONE);
        }else {
            initDrag(images,mImagesAdapter,mRvImages);
            initDrag(other, mOtherAdapter, mRvOther);

            mOtherAdapter.setVisibility(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_certification;
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.iv_logo, R.id.tv_sure,
        R.id.tv_confirm, R.id.tv_download_letter, R.id.iv_upload_letter,
        R.id.iv_upload_business, R.id.tv_xy, R.id.tv_ys, R.id.tv_rz,R.id.ll_choose_area})
    public void onViewClicked(View view) {
        // Routes every bound click; picture buttons set mPicSlot before choosePic so the upload
        // result lands in the right field.
        switch (view.getId()) {
            case R.id.iv_back: //返回
                back();
                break;
            case R.id.iv_delete: //删除logo
                // setText("") fires textWatcher first, which shows mRlAuto and the text view. The
                // lines after it then hide mRlAuto, so the final state has no logo, and checkInfo
                // will ask for an upload.
                DialogUtils.showConfirmDialog(mContext,"确认删除此图片", new DialogUtils.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mEtSimply.setText("");
                        logo = "";
                        mRlAuto.setVisibility(View.GONE);
                        mImgLogo.setImageResource(R.drawable.icon_upload_photo);
                        mImgLogo.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.iv_logo: //logo
                // Logo uses slot 1 and a single picture; the explanation dialog only appears when
                // ToastUtil.isLocationEnabled returns false.
                if (!ToastUtil.isLocationEnabled(this)){
                    new AlertDialog.Builder(this).setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n" +
                            " 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPicSlot = 1;
                                    choosePic(1);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }else {
                    mPicSlot = 1;
                    choosePic(1);
                }
                break;
            case R.id.iv_upload_business:  //营业执照
                // Business license uses slot 3 and a single picture.
                if (!ToastUtil.isLocationEnabled(this)){
                    new AlertDialog.Builder(this).setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n" +
                            " 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPicSlot = 3;
                                    choosePic(1);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }else {
                    mPicSlot = 3;
                    choosePic(1);
                }
                break;
            case R.id.iv_upload_letter: //委托书
                // Entrust letter uses slot 4 and a single picture.
                if (!ToastUtil.isLocationEnabled(this)){
                    new AlertDialog.Builder(this).setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n" +
                            " 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPicSlot = 4;
                                    choosePic(1);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }else {
                    mPicSlot = 4;
                    choosePic(1);
                }
                break;
            case R.id.tv_download_letter: //下载委托书
                //申请权限
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    EasyPermissions.requestPermissions(this, "需要获取您的存储权限", 2,permissions);
                }else {
                    //下载委托书逻辑
                    downloadFile();
                }
                break;
            // Saves a draft with no validation; the dialog is closed by save's callbacks.
            case R.id.tv_sure: //保存
                showLoadingDialog();
                save();
                break;
            case R.id.tv_confirm: //保存并提交
                if (checkInfo()){
                    // A visible text logo must be rendered and uploaded before commit. A non-empty
                    // trimmed short name under four characters is rejected (ABC, length 3, fails),
                    // while an empty one passes.
                    if (mRlAuto.getVisibility() == View.VISIBLE && mTvAutoLogo.getVisibility() == View.VISIBLE){
                        //检查是否输入simple
                        if (!TextUtils.isEmpty(mEtSimply.getText().toString().trim()) && mEtSimply.getText().toString().trim().length() < 4){
                            dismissLoadingDialog();
                            toastShort("简称不低于4个字");
                            return;
                        }
                        showLoadingDialog();
                        // The view's drawing cache supplies the bitmap; saveImageToPhotos writes
                        // it synchronously, so disabling the cache afterwards does not affect the
                        // uploaded file.
                        if (!mTvAutoLogo.isDrawingCacheEnabled()){
                            mTvAutoLogo.setDrawingCacheEnabled(true);
                        }
                        mTvAutoLogo.buildDrawingCache();
                        File file = saveImageToPhotos(mTvAutoLogo.getDrawingCache());
                        // Marks the upload so uploadPicFile stores the URL in autoLogo and calls
                        // commit, instead of treating it as a gallery image.
                        isLogo = true;
                        uploadPicFile(file);
                        mTvAutoLogo.setDrawingCacheEnabled(false);
                    }else {
                        showLoadingDialog();
                        commit();
                    }
                }
                break;
            case R.id.tv_xy: //协议
                // All three agreement screens open the same URL and differ only by the type extra:
                // 2, 5 or 8.
                Intent intent = new Intent(mContext, AgreementActivity.class);
                intent.putExtra("url", Constant.URL_XY);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.tv_ys: //隐私
                Intent intent1 = new Intent(mContext, AgreementActivity.class);
                intent1.putExtra("url", Constant.URL_XY);
                intent1.putExtra("type","5");
                startActivity(intent1);
                break;
            case R.id.tv_rz: //认证
                Intent intent2 = new Intent(mContext, AgreementActivity.class);
                intent2.putExtra("url", Constant.URL_XY);
                intent2.putExtra("type","8");
                startActivity(intent2);
                break;
                case R.id.ll_choose_area:
                    //跳转到城市选择界面
                    Intent intent3 = new Intent(mContext, SelectCityActivity.class);
                    // The current city is passed along; the chosen one comes back in
                    // onActivityResult under SELECT_CITY.
                    intent3.putExtra("city", mTvArea.getText().toString());
                    startActivityForResult(intent3, SELECT_CITY);
                    break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a full-quality PNG to company/logo.png under external storage,
     * overwriting the previous one. Write errors are only printed, and the File is returned either
     * way.
     */
    private File saveImageToPhotos(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "company");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = "logo.png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Builds the final application. Logo and short name come from the text logo while it is
     * visible, otherwise from the uploaded logo. Both image lists are sent as Gson JSON arrays,
     * and point comes from SPUtils with Constant.DEFAULT_POINT as fallback.
     */
    private void commit(){
        HashMap<String ,String> params = new HashMap<>();
        params.put("name",mEtName.getText().toString());
        params.put("realname",mEtLegalPerson.getText().toString());
        params.put("mobile",mEtPhone.getText().toString());
        if (mRlAuto.getVisibility() == View.VISIBLE && mTvAutoLogo.getVisibility() == View.VISIBLE){
            params.put("logo",autoLogo);
            params.put("short",mEtSimply.getText().toString().trim());
        }else {
            params.put("logo",logo);
        }
        params.put("images",new Gson().toJson(images));
        params.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        params.put("city",mTvArea.getText().toString());
        params.put("address",mEtDetailAddress.getText().toString());
        params.put("start_time",mEtStartTime.getText().toString());
        params.put("end_time",mEtEndTime.getText().toString());
        params.put("description",mEtDescribe.getText().toString());
        params.put("entrust",entrust);
        params.put("business_license",businessLicense);
        params.put("other_images",new Gson().toJson(other));
        params.put("email",mEtMail.getText().toString().trim());
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_POST_CERTIFICATION, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                // An application that already has status 2 is treated as an edit: toast and close.
                // Any other status swaps the form for the success panel.
                if (mStatus == 2){
                    toastShort("修改成功");
                    finish();
                }else {
                    mLayoutSuccess.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Posts the same fields as commit, to the draft URL, without validation; the two parameter
     * lists have to be changed together.
     */
    private void save(){
        HashMap<String ,String> params = new HashMap<>();
        params.put("name",mEtName.getText().toString());
        params.put("realname",mEtLegalPerson.getText().toString());
        params.put("mobile",mEtPhone.getText().toString());
        if (mRlAuto.getVisibility() == View.VISIBLE && mTvAutoLogo.getVisibility() == View.VISIBLE){
            params.put("logo",autoLogo);
            params.put("short",mEtSimply.getText().toString().trim());
        }else {
            params.put("logo",logo);
        }
        params.put("images",new Gson().toJson(images));
        params.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        params.put("city",mTvArea.getText().toString());
        params.put("address",mEtDetailAddress.getText().toString());
        params.put("start_time",mEtStartTime.getText().toString());
        params.put("end_time",mEtEndTime.getText().toString());
        params.put("description",mEtDescribe.getText().toString());
        params.put("entrust",entrust);
        params.put("business_license",businessLicense);
        params.put("other_images",new Gson().toJson(other));
        params.put("email",mEtMail.getText().toString().trim());
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_POST_CERTIFICATION_DRAFT, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                toastShort("保存成功");
            }

            @Override
            public void onFailure(boolean unLogin) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Checks fields in a fixed order: agreement, name, legal person, phone, address, logo (only
     * while mRlAuto is GONE), business license, entrust letter. It stops at the first failure with
     * a toast. Email, area, times and the image grids are not checked.
     */
    private boolean checkInfo(){
        if (!rb.isChecked()){
            toastShort("请阅读并同意条款");
            return false;
        }
        if (TextUtils.isEmpty(mEtName.getText().toString())){
            mEtName.requestFocus();
            toastShort("企业名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mEtLegalPerson.getText().toString())){
            toastShort("法人不能为空");
            mEtLegalPerson.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString())){
            toastShort("手机号不能为空");
            mEtPhone.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(mEtDetailAddress.getText().toString())){
            toastShort("详细地址不能为空");
            mEtDetailAddress.requestFocus();
            return false;
        }
        if (mRlAuto.getVisibility() == View.GONE){
            if (TextUtils.isEmpty(logo)){
                toastShort("请上传企业LOGO");
                return false;
            }
        }
        if (TextUtils.isEmpty(businessLicense)){
            toastShort("请上传营业执照");
            return false;
        }
        if (TextUtils.isEmpty(entrust)){
            toastShort("请上传委托书");
            return false;
        }
        return true;
    }

    /**
     * Uploads the compressed camera photo in mFile and stores the URL by mPicSlot, in the same way
     * as uploadPicFile but without uploadPicCount, because the camera yields one picture.
     */
    private void uploadPic(){
        HttpUtils.getInstance(mContext).uploadPic(Constant.URL_UPLOAD_PIC, "image", mFile, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();
                HeadBean headBean = GsonUtil.parseJsonToBean(json, HeadBean.class);
                String url = headBean.getData().getUrl();
                mFile = null;
                switch (mPicSlot){
                    case 1:
                        logo = url;
                        mRlAuto.setVisibility(View.VISIBLE);
                        mImgLogo.setVisibility(View.VISIBLE);
                        mTvAutoLogo.setVisibility(View.GONE);
                        Glide.with(mContext).load(url).dontAnimate().into(mImgLogo);
                        break;
                    case 2:
                        images.add(url);
                        mImagesAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        businessLicense = url;
                        Glide.with(mContext).load(url).dontAnimate().into(mIvUploadBusiness);
                        break;
                    case 4:
                        entrust = url;
                        Glide.with(mContext).load(url).dontAnimate().into(mIvUploadLetter);
                        break;
                    case 5:
                        other.add(url);
                        mOtherAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Cached result of the last successful download, so later taps share it without asking the
     * server again.
     */
    private File downloadedFile;

    /**
     * Asks the server for the template URL, then downloads it; a failure of the first request is
     * ignored silently.
     */
    private void downloadFile(){
        if (downloadedFile != null){
            shareFile(this,downloadedFile);
            return;
        }
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_DOWNLOAD, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                HeadBean headBean = GsonUtil.parseJsonToBean(json, HeadBean.class);
                String url = headBean.getData().getUrl();
                downloadFrom(url);
            }

            @Override
            public void onFailure(boolean unLogin) {

            }
        });
    }

    private void downloadFrom(String url){
        showLoadingDialog();
        // The saved name is 委托书 followed by the URL's last five characters, so a URL ending in
        // .docx gives 委托书.docx; substring needs a URL of at least five characters.
        HttpUtils.getInstance(mContext).downLoadFile(url, "委托书"+url.substring(url.length() - 5, url.length()), new HttpUtils.DownloadFile() {
            @Override
            public void onSuccess(File file) {
                dismissLoadingDialog();
                toastShort("下载成功!");
                downloadedFile = file;
                shareFile(CertificationActivity.this,file);
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
                toastShort(error);
            }
        });
    }

    /**
     * Shares the file through a system chooser: a FileProvider content URI from API 24 up, a file
     * URI below. The read-permission flag lets the receiving app open it, and any launch error is
     * shown as a toast.
     */
    public void shareFile(Context context, File file) {
        if (file != null && file.exists()) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, "com.belnovo.tianzhixian.provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("*/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "分享文件"));
            } catch (Exception e) {
                e.printStackTrace();
                toastShort("分享唤醒失败，请自行前往文件管理分享");
            }
        } else {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Without both permissions this only requests them (code 1) and returns without opening the
     * picker. Otherwise it offers gallery or camera. Gallery picks up to size images, and the
     * results arrive in takeSuccess.
     */
    private void choosePic(final int size) {
        //权限处理
        if (!EasyPermissions.hasPermissions(this, permissions)){
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限", 1,permissions);
        }else {
            String[] items = new String[]{"相册", "拍照"};
            new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("请选择").setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            takePhoto.onPickMultiple(size);
                            break;
                        case 1:
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                // The camera writes to a timestamp-named jpg in the storage root;
                                // mFile keeps it for onActivityResult under request code 1.
                                mFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    Uri uri = FileProvider.getUriForFile(mContext, "com.belnovo.tianzhixian.provider", mFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                } else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
                                }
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets every result first, so gallery picks reach takeSuccess before the
        // result-code check below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // From API 24 up the plain file path is used; below, the encoded path of the file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoPath = String.valueOf(mFile);
            } else {
                Uri uri = Uri.fromFile(mFile);
                photoPath = uri.getEncodedPath();
            }
            showLoadingDialog();
            if (mFile != null && mFile.exists()) {
                sizeLimit(photoPath);
            } else {
                toastShort("文件不存在");
                dismissLoadingDialog();
            }
        }else if (requestCode == SELECT_CITY){
            // Sets the area from the city picker's "city" extra.
            mTvArea.setText(data.getStringExtra("city"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toastShort("请同意相关权限，否则功能无法使用");
    }

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, so TakePhoto calls first pass
     * through invoke for permission checks.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Sets uploadPicCount to the number of picked images, then compresses and uploads each one
        // on its own. The local images shadows the field and holds TakePhoto results, not URLs.
        if (result != null && result.getImages() != null){
            ArrayList<TImage> images = result.getImages();
            uploadPicCount = images.size();
            //压缩图片上传
            showLoadingDialog();
            final List<String> arrayList = new ArrayList<>();
            for (TImage image : images){
                arrayList.add(image.getOriginalPath());
            }
            // ignoreBy(500) leaves files under the 500 KB threshold uncompressed, and the filter
            // keeps empty and .gif paths out of compression. Compressed files go into getPath().
            Luban.with(mContext)
                    .load(arrayList)
                    .ignoreBy(500)
                    .setTargetDir(getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }
                        @Override
                        public void onSuccess(File file) {
                            if (!file.exists()) {
                                toastShort("文件不存在,请修改文件路径");
                                return;
                            }
                            uploadPicFile(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            toastShort("压缩失败");
                        }
                    }).launch();
        }
    }

    /**
     * Returns the builder/image directory under external storage. mkdirs returns false when the
     * directory already exists, so its result is ignored.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/builder/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {
        toastShort(msg);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When TakePhoto must wait for a permission, the pending call is kept in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Uploads one file and routes the URL. With isLogo set, it becomes autoLogo and commit runs.
     * Otherwise it is stored by mPicSlot and uploadPicCount is decremented. Example: three gallery
     * picks set the count to 3, and the dialog closes after the third answer.
     */
    private void uploadPicFile(File file){
        HttpUtils.getInstance(mContext).uploadPic(Constant.URL_UPLOAD_PIC, "image", file, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                HeadBean headBean = GsonUtil.parseJsonToBean(json, HeadBean.class);
                String url = headBean.getData().getUrl();
                if (isLogo){
                    autoLogo = url;
                    isLogo = false;
                    commit();
                }else {
                    uploadPicCount--;
                    mFile = null;
                    switch (mPicSlot){
                        case 1:
                            logo = url;
                            mRlAuto.setVisibility(View.VISIBLE);
                            mImgLogo.setVisibility(View.VISIBLE);
                            mTvAutoLogo.setVisibility(View.GONE);
                            Glide.with(mContext).load(url).dontAnimate().into(mImgLogo);
                            break;
                        case 2:
                            images.add(url);
                            mImagesAdapter.notifyDataSetChanged();
                            break;
                        case 3:
                            businessLicense = url;
                            Glide.with(mContext).load(url).dontAnimate().into(mIvUploadBusiness);
                            break;
                        case 4:
                            entrust = url;
                            Glide.with(mContext).load(url).dontAnimate().into(mIvUploadLetter);
                            break;
                        case 5:
                            other.add(url);
                            mOtherAdapter.notifyDataSetChanged();
                            break;
                    }
                    if (uploadPicCount == 0){
                        dismissLoadingDialog();
                    }
                }


            }

            @Override
            public void onFailure(boolean unLogin) {
                // The dialog is always closed on failure; for gallery uploads the counter still
                // drops, and isLogo is cleared so the next upload is routed by mPicSlot.
                dismissLoadingDialog();
                if (!isLogo){
                    uploadPicCount--;
                    if (uploadPicCount == 0){
                        dismissLoadingDialog();
                    }
                }
                isLogo = false;
            }
        });
    }
    /**
     * Compresses the camera photo with the same threshold and filter as gallery picks, then stores
     * the result in mFile and hands it to uploadPic.
     */
    private void sizeLimit(String path) {
        Luban.with(mContext)
                .load(path)
                .ignoreBy(500)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (!file.exists()) {
                            toastShort("文件不存在,请修改文件路径");
                            return;
                        }
                        Log.d(Constant.TAG, "onSuccess: " + file.length());
                        mFile = file;
                        uploadPic();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        toastShort("压缩失败");
                    }
                }).launch();
    }
}
