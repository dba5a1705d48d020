/*
 * Renders one page of a company banner as two image slots, filled from a shared company list at
 * indexes 2p and 2p+1 for page p. createView inflates the page layout and stores its two
 * ImageViews in fields. onBind must therefore follow createView on the same holder, and it works
 * on whichever views were inflated last. Tapping a filled slot opens CompanyDetailActivity with
 * that company's id and the type given at construction.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.CompanyDetailActivity;
import com.belnovo.tianzhixian.bean.HomePageBean;
import com.belnovo.tianzhixian.util.GlideRoundTransform;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class BannerPicViewHolder implements MZViewHolder<String> {
    private List<String> mPages;
    /**
     * Companies shared by all pages; they are read again inside each click handler, so later
     * changes to this list affect what a tap opens.
     */
    private List<HomePageBean.DataBean.CompanyBean> mPicList;
    private Context mContext;
    private String mType;
    private ImageView ivCompany,ivCompany2;

    public BannerPicViewHolder(String type,Context context, List<String> pages, List<HomePageBean.DataBean.CompanyBean> picList) {
        this.mPages = pages;
        this.mPicList = picList;
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_company_item, null);
        ivCompany = view.findViewById(R.id.item_company);
        ivCompany2 = view.findViewById(R.id.item_company2);
        return view;
    }

    @Override
    public void onBind(final Context context, int position, String data) {
        // each banner page shows two companies side by side
        final int firstIndex = position * 2;
        // This only checks that the list is non-empty, so firstIndex must still be in range. The
        // banner needs at most ceil(size / 2) pages, e.g. 5 companies gives 3 pages.
        if (mPicList.size() > 0) {
            // Center-crops before applying GlideRoundTransform with 8, and caches both the source
            // and the transformed result on disk.
            Glide.with(mContext)
                    .load(mPicList.get(firstIndex).getPic())
                    .asBitmap()
                    .dontAnimate()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCompany);
            ivCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CompanyDetailActivity.class);
                    // The index is captured as a final value, so the tap reads whatever company
                    // sits at that index at click time, not at bind time.
                    intent.putExtra("id", mPicList.get(firstIndex).getId());
                    intent.putExtra("type", mType);
                    mContext.startActivity(intent);
                }
            });
        }
        // The second slot is filled only if a company exists at firstIndex + 1. With 5 companies,
        // page 2 shows index 4 and gets no new image or listener for ivCompany2.
        if (firstIndex + 1 < mPicList.size()) {
            Glide.with(mContext)
                    .load(mPicList.get(firstIndex + 1).getPic())
                    .asBitmap()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 8))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCompany2);
            ivCompany2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CompanyDetailActivity.class);
                    intent.putExtra("id", mPicList.get(firstIndex + 1).getId());
                    intent.putExtra("type", mType);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
