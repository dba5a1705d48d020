/*
 * Pages through a list of image URLs, one ImageFragment per URL, and saves the picture currently
 * on screen. initData reads the "picture" list and the "position" string from the intent. initView
 * then builds every fragment, attaches an adapter over the fragments list and jumps to the parsed
 * position. The download button follows the same permission and confirmation path as the
 * single-image screens, and picks the URL by the pager's current item.
 */
package com.belnovo.tianzhixian;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.fragment.ImageFragment;
import com.belnovo.tianzhixian.util.DialogUtils;
import com.belnovo.tianzhixian.util.DownloadSaveImg;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import pub.devrel.easypermissions.EasyPermissions;

public class Image3Activity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Filled once in initView, with indices that match mPictures, which the save callback relies
     * on.
     */
    List<Fragment> fragments = new ArrayList<>();


    @BindView(R.id.iv_download)
    ImageView download;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private List<String> mPictures;
    private String mPosition;

    @Override
    public void initView() {
        tvTitle.setText("图片预览");
        download.setVisibility(View.VISIBLE);
        // Each fragment gets its URL through the "url" argument. A null mPictures throws a
        // NullPointerException here when the intent carried no list.
        for (int i=0;i<mPictures.size();i++){
            ImageFragment fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url",mPictures.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
        {


            @Override
            public Fragment getItem(int position)
            {
                // Returns the instance built above for that page instead of creating a new one.
                return fragments.get(position);
            }

            @Override
            public int getCount()
            {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                return null;
            }

        });
        // The position arrives as text, so "2" opens the third picture. A missing or non-numeric
        // value makes parseInt throw NumberFormatException.
        mViewPager.setCurrentItem(Integer.parseInt(mPosition));
    }

    @Override
    public void initData() {
        // Unchecked cast: the extra must be a serialized List of String URLs.
        mPictures = (List<String>) getIntent().getSerializableExtra("picture");
        mPosition = getIntent().getStringExtra("position");
    }


    @OnClick({R.id.iv_download, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_download:
                if (!EasyPermissions.hasPermissions(Image3Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(this,
                            "需要获取您的存储权限",
                            2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    DialogUtils.showConfirmDialog(mContext, "保存图片", new DialogUtils.onConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // getCurrentItem is the page index, so with position 2 and no swipe
                            // this saves mPictures.get(2).
                            DownloadSaveImg.downloadImg(mContext, mPictures.get(mViewPager.getCurrentItem()));
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        return R.layout.activity_image3;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }
}
