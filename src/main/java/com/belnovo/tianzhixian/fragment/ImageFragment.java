/*
 * Shows one image, loaded with Glide from the "url" fragment argument, in a ZoomImageView.
 */
package com.belnovo.tianzhixian.fragment;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.view.ZoomImageView;

public class ImageFragment extends BaseFragment {
    ZoomImageView img;
    private String mUrl;

    @Override
    protected void initView() {
        // mUrl is set in initData. If it is still null or empty here, nothing is loaded.
        if (!TextUtils.isEmpty(mUrl)) {
            Glide.with(mContext()).load(mUrl).into(img);
        }
    }

    @Override
    protected void initData() {
        mUrl = getArguments().getString("url");
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_image;
    }
}
