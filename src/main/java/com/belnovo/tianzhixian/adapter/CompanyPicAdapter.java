/*
 * Shows company pictures as images with rounded corners. Glide loads each picture as a bitmap at
 * 170 by 100 pixels and caches it on disk. The target then wraps the bitmap in a
 * RoundedBitmapDrawable with a corner radius of 6 before display.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.HomePageBean;

import java.util.List;

public class CompanyPicAdapter extends BaseQuickAdapter<HomePageBean.DataBean.CompanyBean, BaseViewHolder> {
    private Context mContext;

    public CompanyPicAdapter(Context context, List<HomePageBean.DataBean.CompanyBean> data) {
        super(R.layout.item_company, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomePageBean.DataBean.CompanyBean companyBean) {
        final ImageView image = baseViewHolder.getView(R.id.company_pic);
        // override(170, 100) fixes the decoded size regardless of the view's size.
        // DiskCacheStrategy.ALL caches both the source and the resized result.
        Glide.with(mContext).load(companyBean.getPic()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).override(170, 100)
                .dontAnimate().into(new BitmapImageViewTarget(image) {
            @Override

            protected void setResource(Bitmap resource) {
                // super shows the plain bitmap first; the next lines replace it with the rounded
                // drawable.
                super.setResource(resource);
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                // The radius is given in pixels, not dp, so the visible rounding depends on screen
                // density.
                circularBitmapDrawable.setCornerRadius(6f);
                image.setImageDrawable(circularBitmapDrawable);
            }
        });
    }
}
