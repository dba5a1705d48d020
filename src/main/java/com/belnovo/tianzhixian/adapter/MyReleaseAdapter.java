/*
 * Binds each published entry to a card: a delete checkbox shown only in delete mode, up to four
 * photos in a row, a logo, text fields, a two-line description and a pin icon. Selection state
 * lives on each DataBean, so the screen finds marked items by scanning the list rather than the
 * views. setVisibility flips the mode and rebinds every visible row.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.HomeListBean;
import com.belnovo.tianzhixian.util.TextUtil;

import java.util.List;

/**
 * 我的发布页面的MyReleaseAdapter
 */
public class MyReleaseAdapter extends BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder> {

    /**
     * Used for every Glide load and to create the photo ImageViews.
     */
    private Context mContext;
    //图片的高度
    private int height;
    //是否可以删除
    private boolean canDelete;

    /**
     * height is the pixel height given to each photo in the row; canDelete starts false, so
     * checkboxes stay hidden until setVisibility(true) is called.
     */
    public MyReleaseAdapter(int height, Context mContext, List<HomeListBean.DataBean> list) {
        super(R.layout.item_my_worker, list);
        this.mContext = mContext;
        this.height = height;
    }

    //设置选择按钮是否可见
    public void setVisibility(boolean canDelete) {
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HomeListBean.DataBean item) {
        CheckBox cbSelect = holder.getView(R.id.cb_select);
        if (canDelete) {
            cbSelect.setVisibility(View.VISIBLE);
        } else {
            cbSelect.setVisibility(View.GONE);
        }

        //因为是多选所以这里记录选择的状态
        cbSelect.setOnCheckedChangeListener(null);
        // The listener is cleared on the line above so that restoring this item's state does not
        // fire the recycled holder's old listener, which would write the flag onto a different
        // item.
        cbSelect.setChecked(item.isSelect());
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }
        });

        //显示图片信息，最多4张
        LinearLayout ll = holder.getView(R.id.img_ll);
        // Drops the photos from the holder's previous binding; without this, views would pile up
        // on every rebind.
        ll.removeAllViews();
        // Caps the count at four: with 6 images the loop runs i = 0..3, and with 2 it runs 0..1.
        for (int i = 0; i < ((item.getImages().size() > 4) ? 4 : item.getImages().size()); i++) {
            ImageView iv = new ImageView(mContext);
            //使用Glide加载图片
            Glide.with(mContext).load(item.getImages().get(i)).dontAnimate().into(iv);
            // Width 0 with weight 1 makes the photos share the row equally, so three photos each
            // take a third of it; every photo after the first gets a 10 px left gap.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, height, 1);
            //如果是第一张则不用设置margin
            if (i != 0) {
                layoutParams.setMargins(10, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(layoutParams);
            ll.addView(iv);
        }

        ImageView img = holder.getView(R.id.iv_logo);
        Glide.with(mContext).load(item.getLogo()).dontAnimate().into(img);
        holder.setText(R.id.tv_item_name, item.getItem_name()).setText(R.id.tv_company, item.getName())
                .setText(R.id.tv_address, item.getAddress()).setText(R.id.tv_cat_name, item.getCat_name())
                .setText(R.id.tv_subtitle, item.getSubtitle()).setText(R.id.tv_distance, item.getDistance())
                .setText(R.id.tv_time,item.getCreated_at());

        ImageView ivTop = holder.getView(R.id.iv_top);
        TextView contentView = holder.getView(R.id.content);
        // Line breaks are stripped before the text goes to TextUtil with a limit of 2 lines.
        String content = item.getDescription().replaceAll("\\n", "");
        TextUtil.getInstance().getLastIndexForLimit(contentView, 2, content);
        //显示置顶信息
        if (item.getIs_top() == 1) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.GONE);
        }
        //编辑和内容的点击事件
        holder.addOnClickListener(R.id.tv_edit).addOnClickListener(R.id.ll_content);
    }
}
