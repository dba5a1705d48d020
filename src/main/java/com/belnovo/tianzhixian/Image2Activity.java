/*
 * Shows one image, loaded with Glide from the "url" intent extra, under a fixed title, and lets
 * the user save it. initData stores the URL and initView reads it, so initData has to run first.
 * Tapping download checks the storage write permission: without it the system prompt is shown with
 * request code 2, and with it a confirmation dialog runs DownloadSaveImg.downloadImg once the user
 * confirms.
 */
package com.belnovo.tianzhixian;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.DownloadSaveImg;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.EasyPermissions;

public class Image2Activity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.iv_download)
    ImageView download;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String mUrl;

    @Override
    public void initView() {
        tvTitle.setText("图片预览");
        // Glide loads asynchronously, so the ImageView may still be empty when initView returns.
        Glide.with(mContext).load(mUrl).into(img);
        download.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Both initView and the save callback read this, and it stays null if the intent has no
        // "url" extra.
        mUrl = getIntent().getStringExtra("url");
    }


    @OnClick({R.id.iv_download,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_download:
                // A grant that arrives later does nothing here because onPermissionsGranted is
                // empty, so the save dialog appears only on the next tap.
                if (!EasyPermissions.hasPermissions(Image2Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(this,
                            "需要获取您的存储权限",
                            2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    DialogUtils.showConfirmDialog(mContext, "保存图片", new DialogUtils.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            DownloadSaveImg.downloadImg(mContext,mUrl);
                        }
                    });
                }
                break;
           }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toastShort("请同意相关权限，否则功能无法使用");

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_image;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }
}
