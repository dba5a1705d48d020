/*
 * Fills each category cell with the item's icon, loaded by Glide into the img view, and its
 * cat_name text. The caller picks the layout, which must contain views with the ids img and text.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.HomePageBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<HomePageBean.DataBean.CategoryBean, BaseViewHolder> {
    private Context context;

    public CategoryAdapter(int layoutResId, List<HomePageBean.DataBean.CategoryBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.DataBean.CategoryBean item) {
        ImageView imageView = helper.getView(R.id.img);
        // The load is asynchronous, so the image may appear after the text.
        Glide.with(context).load(item.getIcon()).into(imageView);
        helper.setText(R.id.text, item.getCat_name());
    }
}
