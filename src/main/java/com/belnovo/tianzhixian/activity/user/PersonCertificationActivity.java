/*
 * Runs the personal certification form, which collects a nickname, real name, ID number and its
 * expiry date, contact details, city, a logo, three ID photos and up to two extra images, then
 * submits the form or saves it as a draft. On start, initData fetches any existing record. Status
 * -1 loads the saved draft instead, status 2 switches to a reduced edit mode, and status 0 hides
 * the views ll and ll_bt. Each image tap sets mPicSlot and calls choosePic. Gallery picks go
 * through TakePhoto, takeSuccess, Luban compression and uploadPicFile; camera shots go through
 * onActivityResult, sizeLimit and uploadPic. Each uploaded URL is stored in the field that
 * mPicSlot selects when the response arrives, and commit or save later sends all fields.
 */
package com.belnovo.tianzhixian.activity.user;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonCertificationActivity extends BaseActivity implements TakePhoto.TakeResultListener,
InvokeListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the city picker, kept apart from the camera request code 1, so
     * onActivityResult can tell the two results apart.
     */
    private static final int SELECT_CITY = 111;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.ll_legal_person)
    LinearLayout llLegalPerson;
    @BindView(R.id.et_sfz)
    EditText etSfz;
    @BindView(R.id.iv_upload_sfz_1)
    ImageView ivUploadSfz1;
    @BindView(R.id.iv_upload_sfz_2)
    ImageView ivUploadSfz2;
    @BindView(R.id.iv_upload_sfz_3)
    ImageView ivUploadSfz3;
    @BindView(R.id.tv_rz)
    TextView tvRz;
    @BindView(R.id.tv_ys)
    TextView tvYs;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rb)
    CheckBox rb;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.ll_choose_area)
    LinearLayout llChooseArea;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.business)
    TextView business;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.others)
    TextView others;
    @BindView(R.id.success)
    ImageView success;
    @BindView(R.id.cl_success)
    ConstraintLayout clSuccess;
    @BindView(R.id.dot4)
    TextView dot4;
    @BindView(R.id.tv_auto_logo)
    TextView tvAutoLogo;
    @BindView(R.id.rl_auto)
    RelativeLayout rlAuto;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    @BindView(R.id.tv_jzrq)
    TextView tvJzrq;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_fixed_phone)
    EditText etFixedPhone;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_rn)
    LinearLayout llRn;
    @BindView(R.id.et_website)
    EditText etWebsite;
    @BindView(R.id.et_end_time)
    EditText etEndTime;

    /**
     * Set only after a camera shot in onActivityResult. On API 24 and up it holds the file path
     * from String.valueOf; below that it holds the encoded path of a file URI. It is then handed
     * to sizeLimit.
     */
    private String photoPath = "";
    /**
     * The logo and the three ID-photo fields hold server URLs, taken either from loaded data or
     * from an upload response, never local paths. An empty string means nothing is set: check()
     * tests them with TextUtils.isEmpty, and save/commit send them as they are.
     */
    private String logoPath = "";
    private String frontImg = "";
    private String backImg = "";
    private String handImg = "";
    /**
     * Rebuilt by initTimePicker on every tap of tvJzrq, so it stays null until the first tap.
     */
    TimePickerView pvTime;
    private ImagesAdapter mOtherAdapter;
    /**
     * Backing list shared with mOtherAdapter. Every change to it must be followed by
     * notifyDataSetChanged so the grid matches. Additions from the picker are limited to two by
     * the click handler in initView.
     */
    private List<String> other = new ArrayList<>();
    /**
     * Stays -1 until initData's response arrives, then holds the server status. The value 2 later
     * selects checkForEdit in onClick and the finish-on-success branch in commit.
     */
    private int mStatus = -1;

    @Override
    public void initView() {
        tvTitle.setText("申请认证");
        takePhoto = getTakePhoto();
        rvOther.setLayoutManager(new GridLayoutManager(mContext, 3));
        mOtherAdapter = new ImagesAdapter(mContext, 2, other);
        mOtherAdapter.setVisibility(true);
        // Nested scrolling is turned off so the grid moves with the outer ScrollView svContent
        // instead of scrolling on its own.
        rvOther.setHasFixedSize(true);
        rvOther.setNestedScrollingEnabled(false);
        rvOther.setAdapter(mOtherAdapter);
        mOtherAdapter.setOnItemClickListener(new ImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View view) {
                // One listener serves both child views of a cell; the id of the clicked child
                // decides whether this is a delete or an upload.
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The position is captured at click time and removed only after the user
                        // confirms; the grid is then refreshed from the shortened list.
                        DialogUtils.showConfirmDialog(mContext, "确定删除此图片", new DialogUtils.onConfirmListener() {
                            @Override
                            public void onConfirm() {
                                other.remove(position);
                                mOtherAdapter.notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.iv_upload_pic:
                        // When ToastUtil.isLocationEnabled returns false, a dialog explaining
                        // camera and storage use appears first, and picking continues only after
                        // 确定. Otherwise the picker opens at once.
                        if (!ToastUtil.isLocationEnabled(PersonCertificationActivity.this)) {
                            new AlertDialog.Builder(PersonCertificationActivity.this)
                                    .setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the trailing add cell (position equal to the
                                            // list size) opens the picker, and only while fewer
                                            // than two images exist. Example: with one image,
                                            // tapping position 1 calls choosePic(1); with none,
                                            // tapping position 0 allows 2; tapping an existing
                                            // image does nothing.
                                            if (other.size() < 2 && position == other.size()) {
                                                mPicSlot = 5;
                                                choosePic(2 - other.size());
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        } else {
                            if (other.size() < 2 && position == other.size()) {
                                mPicSlot = 5;
                                choosePic(2 - other.size());
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_certification;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    /**
     * Posts to URL_CERTIFICATION and branches on the returned status. A failure is ignored, so the
     * form stays empty and mStatus stays -1.
     */
    @Override
    public void initData() {
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_CERTIFICATION,
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        CertificationBean bean = GsonUtil.parseJsonToBean(result, CertificationBean.class);
                        CertificationBean.DataBean data = bean.getData();
                        mStatus = data.getStatus();
                        // -1 means there is no certification record, so the saved draft is loaded
                        // instead. Any other status fills the form from the record.
                        if (mStatus != -1) {
                            setData(data);
                        } else {
                            getSaveData();
                        }

                    }

                    @Override
                    public void onFailure(boolean unLogin) {

                    }
                });
    }

    /**
     * Copies the record into the inputs and keeps the image URLs in the path fields, so a later
     * commit sends them back without a re-upload. The logo alone falls back to icon_upload_photo
     * if loading fails.
     */
    private void setData(CertificationBean.DataBean bean) {
        etName.setText(bean.getName());
        etRealname.setText(bean.getRealname());
        etSfz.setText(bean.getIdcard());
        tvJzrq.setText(bean.getExpires_time());
        etEmail.setText(bean.getEmail());
        etMobile.setText(bean.getMobile());
        if (!TextUtils.isEmpty(bean.getLogo())) {
            Glide.with(mContext).load(bean.getLogo())
                    .error(R.drawable.icon_upload_photo)
                    .dontAnimate().into(ivLogo);
            logoPath = bean.getLogo();
        }
        if (!TextUtils.isEmpty(bean.getFront_img())) {
            Glide.with(mContext).load(bean.getFront_img()).dontAnimate().into(ivUploadSfz1);
            frontImg = bean.getFront_img();
        }
        if (!TextUtils.isEmpty(bean.getBack_img())) {
            Glide.with(mContext).load(bean.getBack_img()).dontAnimate().into(ivUploadSfz2);
            backImg = bean.getBack_img();
        }
        if (!TextUtils.isEmpty(bean.getHand_img())) {
            Glide.with(mContext).load(bean.getHand_img()).dontAnimate().into(ivUploadSfz3);
            handImg = bean.getHand_img();
        }
        mTvArea.setText(bean.getCity());
        // Appends to other rather than replacing it, then refreshes the grid.
        other.addAll(bean.getOther_images());
        mOtherAdapter.notifyDataSetChanged();
        int status = bean.getStatus();
        switch (status) {
            // Edit mode disables and dims the identity inputs and hides the ID rows, the
            // extra-images row and the draft button. checkForEdit matches this by skipping exactly
            // those fields.
            case 2:
                etName.setEnabled(false);
                etName.setAlpha(0.5f);
                etRealname.setEnabled(false);
                etRealname.setAlpha(0.5f);
                etSfz.setEnabled(false);
                etSfz.setAlpha(0.5f);
                tvJzrq.setEnabled(false);
                tvJzrq.setAlpha(0.5f);
                ivUploadSfz1.setEnabled(false);
                ivUploadSfz1.setAlpha(0.5f);
                ivUploadSfz2.setEnabled(false);
                ivUploadSfz2.setAlpha(0.5f);
                ivUploadSfz3.setEnabled(false);
                ivUploadSfz3.setAlpha(0.5f);
                tvSure.setVisibility(View.GONE);
                tvConfirm.setText("修改");
                tvTitle.setText("修改信息");
                llLegalPerson.setVisibility(View.GONE);
                findViewById(R.id.ll_time).setVisibility(View.GONE);
                findViewById(R.id.ll_sfz).setVisibility(View.GONE);
                findViewById(R.id.ll_sfz2).setVisibility(View.GONE);
                findViewById(R.id.ll_sfz3).setVisibility(View.GONE);
                findViewById(R.id.ll_other).setVisibility(View.GONE);
                findViewById(R.id.v1).setVisibility(View.GONE);
                findViewById(R.id.v2).setVisibility(View.GONE);
                break;
            // Status 0 only hides ll and ll_bt; the values already filled in above stay in place.
            case 0:
                findViewById(R.id.ll).setVisibility(View.GONE);
                findViewById(R.id.ll_bt).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fetches the draft with identity set to "1". A null bean or null data returns silently and
     * leaves the form empty. Otherwise it fills the form the way setData does, but applies no
     * status-based locking.
     */
    private void getSaveData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("identity", "1");
        HttpUtils.getInstance(mContext).requestPost(Constant.URL_GET_CERTIFICATION_DRAFT, map,
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        CertificationBean bean = GsonUtil.parseJsonToBean(result, CertificationBean.class);
                        if (bean==null){
                            return;
                        }
                        CertificationBean.DataBean data = bean.getData();
                        if (data==null){
                            return;
                        }
                        etName.setText(data.getName());
                        etRealname.setText(data.getRealname());
                        etSfz.setText(data.getIdcard());
                        tvJzrq.setText(data.getExpires_time());
                        etEmail.setText(data.getEmail());
                        etMobile.setText(data.getMobile());
                        if (!TextUtils.isEmpty(data.getLogo())) {
                            Glide.with(mContext).load(data.getLogo())
                                    .error(R.drawable.icon_upload_photo)
                                    .dontAnimate().into(ivLogo);
                            logoPath = data.getLogo();
                        }
                        if (!TextUtils.isEmpty(data.getFront_img())) {
                            Glide.with(mContext).load(data.getFront_img()).dontAnimate().into(ivUploadSfz1);
                            frontImg = data.getFront_img();
                        }
                        if (!TextUtils.isEmpty(data.getBack_img())) {
                            Glide.with(mContext).load(data.getBack_img()).dontAnimate().into(ivUploadSfz2);
                            backImg = data.getBack_img();
                        }
                        if (!TextUtils.isEmpty(data.getHand_img())) {
                            Glide.with(mContext).load(data.getHand_img()).dontAnimate().into(ivUploadSfz3);
                            handImg = data.getHand_img();
                        }
                        mTvArea.setText(data.getCity());
                        other.addAll(data.getOther_images());
                        mOtherAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(boolean unLogin) {

                    }
                });
    }

    /**
     * Receives gallery picks from TakePhoto. Each original path is compressed by Luban and then
     * uploaded on its own through uploadPicFile, which closes the loading dialog after the last
     * upload.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (result == null || result.getImages() == null)
            return;
        ArrayList<TImage> images = result.getImages();
        // Set before any upload starts so uploadPicFile can detect the last response. Example:
        // picking 2 images sets 2, the first success leaves 1, and the second reaches 0 and closes
        // the dialog.
        uploadPicCount = images.size();
        showLoadingDialog();
        List<String> list = new ArrayList<>();

        for (TImage image : images) {
            list.add(image.getOriginalPath());
        }
        // Compressed copies are written to the directory that getPath() returns; files below the
        // 500 threshold are left uncompressed, as the inline note says.
        Luban.with(mContext)
                .load(list)                     // 传入要压缩的图片列表
                .ignoreBy(500)                                  // 忽略不压缩图片的大小500k以下的
                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {            // 设置压缩过滤
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or a GIF, checked case-insensitively.
                        // Example: "scan.GIF" is lowercased to "scan.gif", matches .gif, and is
                        // not compressed.
                        return !(TextUtils.isEmpty(path)) && !(path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    // Called once per processed file, so each file is uploaded as soon as its own
                    // compression finishes.
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (!file.exists()) {
                            toastShort("文件不存在,请修改文件路径");
                        } else {
                            uploadPicFile(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissLoadingDialog();
                        toastShort("压缩失败");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Used only by the gallery path; the camera path uploads a single file and closes the dialog
     * directly in uploadPic.
     */
    private int uploadPicCount;

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the failure message that TakePhoto supplies.
        toastShort(msg);
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Holds the pending TakePhoto call while its permission check returns WAIT.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    private int mPicSlot;//1 logo 2 身份证正面 3.反面 4.手持 5.其他

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhotoInvocationHandler calls this before each TakePhoto method to check the
        // permissions that method needs. The call is remembered only in the WAIT case.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Camera and external-storage write permissions that choosePic checks before it shows the
     * source chooser.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to EasyPermissions so that onPermissionsGranted or
        // onPermissionsDenied below gets called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown whenever any requested permission is refused.
        toastShort("请同意相关权限，否则功能无法使用");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; until this
        // runs, every bound view field is null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_logo,
            R.id.iv_upload_sfz_1, R.id.iv_upload_sfz_2, R.id.iv_upload_sfz_3, R.id.tv_rz, R.id.tv_ys, R.id.tv_sure,
            R.id.tv_confirm, R.id.tv_xy, R.id.ll_choose_area, R.id.tv_jzrq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_logo:
                if (!ToastUtil.isLocationEnabled(this)) {
                    new AlertDialog.Builder(this)
                            .setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // mPicSlot is set only on 确定, so cancelling leaves the
                                    // previous slot unchanged.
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
                            }).create().show();
                } else {
                    mPicSlot = 1;
                    choosePic(1);
                }
                break;
            case R.id.iv_upload_sfz_1:

                if (!ToastUtil.isLocationEnabled(this)) {
                    new AlertDialog.Builder(this)
                            .setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mPicSlot = 2;
                                    choosePic(1);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else {
                    mPicSlot = 2;
                    choosePic(1);
                }
                break;
            case R.id.iv_upload_sfz_2:
                if (!ToastUtil.isLocationEnabled(this)) {
                    new AlertDialog.Builder(this)
                            .setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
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
                            }).create().show();
                } else {
                    mPicSlot = 3;
                    choosePic(1);
                }
                break;
            case R.id.iv_upload_sfz_3:

                if (!ToastUtil.isLocationEnabled(this)) {
                    new AlertDialog.Builder(this)
                            .setMessage("相机、读写设备上的照片及文件权限使用说明: \n\n 1、用于拍照、拍视频上传等;\n              \n 2、用于访问手机存储图片及文件等,是否确定申请?")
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
                            }).create().show();
                } else {
                    mPicSlot = 4;
                    choosePic(1);
                }
                break;
            case R.id.ll_choose_area:
                // Passes the current city to the selection screen; the choice comes back in
                // onActivityResult under SELECT_CITY as the "city" extra.
                Intent intent = new Intent(mContext, SelectCityActivity.class);
                intent.putExtra("city", mTvArea.getText().toString());
                startActivityForResult(intent, SELECT_CITY);
                break;
            case R.id.tv_confirm:
                // Edit mode (status 2) uses the shorter checkForEdit because the ID fields and
                // photos are hidden. Both paths show the loading dialog, and commit closes it.
                if (mStatus == 2) {
                    if (checkForEdit()) {
                        showLoadingDialog();
                        commit();
                    }
                } else {
                    if (check()) {
                        showLoadingDialog();
                        commit();
                    }
                }
                break;
            case R.id.tv_jzrq:
                // Builds a fresh picker on each tap. The view passed to show() is tvJzrq, and it
                // comes back as v in onTimeSelect, which writes the chosen date into it.
                initTimePicker();
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.tv_rz:
                //认证协议
                Intent intent1 = new Intent(mContext, AgreementActivity.class);
                // All three agreement screens open the same URL_XY and differ only in the type
                // extra: 8 here, 2 for tv_xy and 5 for tv_ys.
                intent1.putExtra("url", Constant.URL_XY);
                intent1.putExtra("type", "8");
                startActivity(intent1);
                break;
            case R.id.tv_sure:
                // A draft is saved without any validation; save's callbacks close the loading
                // dialog.
                showLoadingDialog();
                save();
                break;
            case R.id.tv_xy:
                //用户协议
                Intent intent2 = new Intent(mContext, AgreementActivity.class);
                intent2.putExtra("url", Constant.URL_XY);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
            case R.id.tv_ys:
                Intent intent3 = new Intent(mContext, AgreementActivity.class);
                intent3.putExtra("url", Constant.URL_XY);
                intent3.putExtra("type", "5");
                startActivity(intent3);
                break;
        }
    }

    /**
     * Tests run in a fixed order and stop at the first failure, so only one toast appears,
     * starting with the agreement checkbox. Email, logo and extra images are not required.
     */
    private boolean check() {
        if (!rb.isChecked()) {
            toastShort("请阅读并同意条款");
            return false;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            toastShort("请填写认证昵称");
            return false;
        } else if (TextUtils.isEmpty(etRealname.getText().toString())) {
            toastShort("请填写真实姓名");
            return false;
        } else if (TextUtils.isEmpty(etSfz.getText().toString())) {
            toastShort("请填写身份证号");
            return false;
        } else if (TextUtils.isEmpty(tvJzrq.getText().toString())) {
            toastShort("请选择身份证截止日期");
            return false;
        } else if (TextUtils.isEmpty(etMobile.getText().toString())) {
            toastShort("请填写手机号");
            return false;
        } else if (TextUtils.isEmpty(mTvArea.getText().toString())) {
            toastShort("请选择所在区域");
            return false;
        } else if (TextUtils.isEmpty(frontImg)) {
            toastShort("请上传身份证正面照");
            return false;
        } else if (TextUtils.isEmpty(backImg)) {
            toastShort("请上传身份证反面照");
            return false;
        } else if (TextUtils.isEmpty(handImg)) {
            toastShort("请上传手持身份证照片");
            return false;
        }
        return true;
    }

    /**
     * Requires the checkbox, nickname, real name, mobile and area. The ID number, expiry and ID
     * photos are not checked, since edit mode hides them.
     */
    private boolean checkForEdit() {
        if (!rb.isChecked()) {
            toastShort("请阅读并同意条款");
            return false;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            toastShort("请填写认证昵称");
            return false;
        } else if (TextUtils.isEmpty(etRealname.getText().toString())) {
            toastShort("请填写真实姓名");
            return false;
        } else if (TextUtils.isEmpty(etMobile.getText().toString())) {
            toastShort("请填写手机号");
            return false;
        } else if (TextUtils.isEmpty(mTvArea.getText().toString())) {
            toastShort("请选择所在区域");
            return false;
        }

        return true;
    }

    /**
     * num limits how many images the gallery may return. If either permission is missing, it
     * requests both and returns without showing the chooser.
     */
    private void choosePic(int num) {

        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "需要获取您的相册、照相使用权限", 1, permissions);
            return;
        }
        final String[] items = new String[]{"相册", "拍照"};
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("请选择")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Gallery selection goes through the TakePhoto proxy; results
                                // arrive in takeSuccess or takeFail.
                                takePhoto.onPickMultiple(num);
                                break;
                            case 1:
                                // The camera path needs mounted external storage. The shot is
                                // saved to a timestamp-named JPEG in the storage root, request
                                // code 1 is matched in onActivityResult, and num is ignored
                                // because one photo is taken.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    //用于保存调用相机拍照后所生成的文件
                                    mFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");

                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        //通过FileProvider创建一个content类型的Uri，进行封装
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.belnovo.tianzhixian.provider", mFile));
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
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    /**
     * Shared across the camera flow: it is created in choosePic, replaced by the compressed file
     * in sizeLimit, uploaded by uploadPic, and set to null after a successful upload.
     */
    private File mFile;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // TakePhoto gets every result first so it can finish its own gallery requests; only
        // RESULT_OK results are handled below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Builds photoPath from mFile the same way on each branch as described at the
                    // field, before the existence check below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoPath = String.valueOf(mFile);
                    } else {
                        photoPath = Uri.fromFile(mFile).getEncodedPath();
                    }

                    showLoadingDialog();
                    // If the captured file is missing, the dialog is closed at once, since no
                    // compression callback will close it.
                    if (mFile != null && mFile.exists()) {
                        sizeLimit(photoPath);
                    } else {
                        toastShort("文件不存在");
                        dismissLoadingDialog();
                    }

                    break;
                case SELECT_CITY:
                    // Reads the "city" extra that the city screen returned.
                    mTvArea.setText(data.getStringExtra("city"));
                    break;
            }
        }
    }

    /**
     * Compresses the single camera shot with the same threshold, directory and GIF filter as
     * takeSuccess. On success it swaps mFile for the compressed file and uploads it; on error it
     * closes the dialog.
     */
    private void sizeLimit(String path) {
        Luban.with(mContext)
                .load(path)                     // 传入要压缩的图片
                .ignoreBy(500)                                  // 忽略不压缩图片的大小500k以下的
                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {            // 设置压缩过滤
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path)) && !(path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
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
                        // 当压缩过程出现问题时调用
                        dismissLoadingDialog();
                        toastShort("压缩失败");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Uploads one compressed gallery file as the multipart part "image". The returned URL goes to
     * the slot named by mPicSlot, and the counter is decremented. A failure closes the dialog
     * immediately, even if other uploads are still running.
     */
    private void uploadPicFile(File file) {
        HttpUtils.getInstance(mContext).uploadPic(Constant.URL_UPLOAD_PIC, "image", file, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String result) {
                String url = GsonUtil.parseJsonToBean(result, HeadBean.class).getData().getUrl();
                uploadPicCount--;
                mFile = null;
                // mPicSlot is read when the response arrives, not when the upload starts. For slot
                // 5 the URL is appended to other, so each of several picks adds one entry.
                switch (mPicSlot) {
                    case 1:
                        logoPath = url;
                        Glide.with(mContext).load(url).dontAnimate().into(ivLogo);
                        break;
                    case 2:
                        frontImg = url;
                        Glide.with(mContext).load(url).dontAnimate().into(ivUploadSfz1);
                        break;
                    case 3:
                        backImg = url;
                        Glide.with(mContext).load(url).dontAnimate().into(ivUploadSfz2);
                        break;
                    case 4:
                        handImg = url;
                        Glide.with(mContext).load(url).dontAnimate().into(ivUploadSfz3);
                        break;
                    case 5:
                        other.add(url);
                        mOtherAdapter.notifyDataSetChanged();
                        break;
                }
                // The dialog stays up until the counter from takeSuccess reaches zero.
                if (uploadPicCount == 0) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Camera variant: uploads the current mFile and closes the dialog on the first response, since
     * only one file is involved.
     */
    private void uploadPic() {
        HttpUtils.getInstance(mContext).uploadPic(Constant.URL_UPLOAD_PIC, "image", mFile,
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingDialog();
                        String url = GsonUtil.parseJsonToBean(result, HeadBean.class).getData().getUrl();
                        mFile = null;
                        // Same routing by mPicSlot as uploadPicFile, so a camera shot and a
                        // gallery pick fill a slot in the same way.
                        switch (mPicSlot) {
                            case 1:
                                logoPath = url;
                                Glide.with(mContext).load(url).dontAnimate().into(ivLogo);
                                break;
                            case 2:
                                frontImg = url;
                                Glide.with(mContext).load(url).dontAnimate().into(ivUploadSfz1);
                                break;
                            case 3:
                                backImg = url;
                                Glide.with(mContext).load(url).dontAnimate().into(ivUploadSfz2);
                                break;
                            case 4:
                                handImg = url;
                                Glide.with(mContext).load(url).dontAnimate().into(ivUploadSfz3);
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
     * Returns builder/image under external storage. mkdirs creates the folder on first use and
     * returns false if it already exists, and the same path is returned in both cases.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/builder/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Created lazily once. The TakePhotoImpl is wrapped by TakePhotoInvocationHandler so every
        // call goes through invoke() for its permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出

            Calendar calendar = Calendar.getInstance();
        // Only year, month and day wheels are enabled, so the hour and minute labels never appear.
        // The wheels loop, start at the current date, and the dialog cannot be dismissed by
        // tapping outside.
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(getTime(date));
                Log.i("pvTime", "onTimeSelect");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})

                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示

                .isCyclic(true)//是否循环滚动
                .setDate(calendar)// 如果不设置的话，默认是系统时间
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#ffffff"))//标题背景颜色
                .setBgColor(Color.parseColor("#ffffff"))//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)
                .build();
        //修改弹出框在底部
        Dialog dialog = pvTime.getDialog();
        // getDialog is non-null only in dialog mode. The container is stretched to full width and
        // anchored to the bottom, and the window gets a slide animation and light dimming.
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//弹出框外框背景模糊度  0-1f之间
            }
        }
    }

    /**
     * Formats the chosen date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens, using the device's default locale.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Posts the current form as a draft with requestHeaderPost, sending the same fields as commit
     * except point. Only the ID number is trimmed. Success shows a toast and keeps the screen
     * open.
     */
    private void save() {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", etName.getText().toString());
        map.put("realname", etRealname.getText().toString());
        map.put("mobile", etMobile.getText().toString());
        map.put("logo", logoPath);
        map.put("city", mTvArea.getText().toString());
        // The extra-image URLs are sent as one JSON array string; two URLs u1 and u2 become
        // ["u1","u2"].
        map.put("other_images", new Gson().toJson(other));
        map.put("idcard", etSfz.getText().toString().trim());
        map.put("expires_time", tvJzrq.getText().toString());
        map.put("front_img", frontImg);
        map.put("back_img", backImg);
        map.put("hand_img", handImg);
        map.put("email", etEmail.getText().toString());

        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_POST_CERTIFICATION_DRAFT, map,
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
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
     * Submits the form to URL_POST_CERTIFICATIONGR once check or checkForEdit has passed, and
     * closes the loading dialog on either outcome.
     */
    private void commit() {
        HashMap<String, String> map = new HashMap<>();

        map.put("name", etName.getText().toString());
        map.put("realname", etRealname.getText().toString());
        map.put("mobile", etMobile.getText().toString());
        map.put("email", etEmail.getText().toString());
        map.put("logo", logoPath);
        // The point value is read from SPUtils, falling back to Constant.DEFAULT_POINT, and cast
        // to String.
        map.put("point", (String) SPUtils.getInfo(Constant.POINT, Constant.DEFAULT_POINT));
        map.put("city", mTvArea.getText().toString());
        map.put("other_images", new Gson().toJson(other));
        map.put("expires_time", tvJzrq.getText().toString());
        map.put("idcard", etSfz.getText().toString().trim());
        map.put("front_img", frontImg);
        map.put("back_img", backImg);
        map.put("hand_img", handImg);
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_POST_CERTIFICATIONGR, map,
                new HttpUtils.OnRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingDialog();
                        // After an edit (status 2) the screen closes. Otherwise the success panel
                        // replaces the scrolling form on the same screen.
                        if (mStatus == 2) {
                            toastShort("修改成功");
                            finish();
                        } else {
                            clSuccess.setVisibility(View.VISIBLE);
                            svContent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(boolean unLogin) {
                        dismissLoadingDialog();
                    }
                });
    }
}
