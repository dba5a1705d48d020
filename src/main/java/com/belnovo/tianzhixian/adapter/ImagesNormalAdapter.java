/*
 * Displays each picture path in the item_images row layout, the same one ImagesAdapter uses, but
 * with no upload slot, no delete-badge handling and no click listeners. Each list entry becomes
 * one image loaded into iv_upload_pic, with Glide's fade animation turned off.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;

import java.util.List;

public class ImagesNormalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public ImagesNormalAdapter(Context mContext, List<String> data) {
        super(R.layout.item_images, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_upload_pic);

        Glide.with(mContext).load(item).dontAnimate().into(imageView);
    }
}
