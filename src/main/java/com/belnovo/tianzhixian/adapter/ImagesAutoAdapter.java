/*
 * Shows each string in the list as one image, loaded by Glide into the row's iv_upload_pic in the
 * item_auto_image layout. Rows get no click handling here. dontAnimate stops Glide's fade, so
 * recycled rows swap images without a crossfade.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;

import java.util.List;

/**
 *  自动加载图片
 */
public class ImagesAutoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ImagesAutoAdapter(Context context, List<String> data) {
        super(R.layout.item_auto_image, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_upload_pic);

        Glide.with(mContext).load(item).dontAnimate().into(imageView);
    }
}
