/*
 * Lists collected posts, each showing up to four pictures in a row, a logo, text fields, a
 * two-line description, a pin marker and a company badge. setVisibility turns on a checkbox in
 * every row. Each checkbox writes straight into its item's select flag, so the caller can read the
 * chosen items from the data list. Phone and content taps are routed through the base adapter's
 * child-click listener.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
 * 我的=> 收藏资讯adapter
 */
public class InfoCollectAdapter extends BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder> {

    private Context mContext;
    private boolean canDelete;
    /**
     * Height in pixels of each picture in the image strip; the width comes from the layout weight.
     */
    private int height;

    public InfoCollectAdapter(int height,Context context, List<HomeListBean.DataBean> data) {
        super(R.layout.item_my_worker, data);
        mContext = context;
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeListBean.DataBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_select);
        if (canDelete) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The listener is detached before setChecked because a recycled checkbox still carries the
        // listener of the item it showed before. Without this, setChecked would write this item's
        // state into that earlier item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelect());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                    item.setSelect(true);
                else
                    item.setSelect(false);
            }
        });


        LinearLayout linearLayout = helper.getView(R.id.img_ll);
        // The strip is rebuilt from scratch on each bind, because a recycled row keeps the
        // ImageViews added for its previous item.
        linearLayout.removeAllViews();

        // Shows at most four images: with six pictures, i runs from 0 to 3. Each image gets width
        // 0 and weight 1, so they share the strip equally. Every image except the first gets a 10
        // px left gap.
        for (int i = 0; i < (item.getImages().size() > 4 ? 4 : item.getImages().size()); i++) {
            ImageView imageView = new ImageView(mContext);
            Glide.with(mContext).load(item.getImages().get(i)).dontAnimate().into(imageView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, height, 1);
            if (i != 0) {
                layoutParams.setMargins(10, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(layoutParams);
            linearLayout.addView(imageView);
        }


        ImageView logo = helper.getView(R.id.iv_logo);
        Glide.with(mContext).load(item.getLogo()).dontAnimate().into(logo);

        helper.setText(R.id.tv_item_name, item.getItem_name())
                .setText(R.id.tv_company, item.getName())
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_cat_name, item.getCat_name())
                .setText(R.id.tv_subtitle, item.getSubtitle())
                .setText(R.id.tv_distance, item.getDistance())
                .setText(R.id.tv_time,item.getCreated_at())
                .setVisible(R.id.tv_phone, true);

        ImageView iv_top = helper.getView(R.id.iv_top);
        TextView tv_edit = helper.getView(R.id.tv_edit);
        tv_edit.setVisibility(View.GONE);

        TextView contentView = helper.getView(R.id.content);
        if(!TextUtils.isEmpty(item.getDescription())){
            // Line breaks are stripped before the text is passed to TextUtil with a limit of 2
            // lines.
            TextUtil.getInstance().getLastIndexForLimit(contentView, 2, item.getDescription().replaceAll("\\n", ""));
        } else {
            // Cleared explicitly so a recycled view does not keep the previous item's text.
            contentView.setText("");
        }

        if (item.getIs_top() == 1) {
            iv_top.setVisibility(View.VISIBLE);
        } else {
            iv_top.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_phone)
                .addOnClickListener(R.id.ll_content);


        //是否认证公司
        TextView tvCompany = helper.getView(R.id.tv_company);
        // setCompoundDrawables uses the bounds as given, so the bounds are set first to a 35 by 35
        // box. The badge goes to the right of the company name with 5 px of padding.
        if (item.getIdentity() == 0) {
            //0是企业认证身份
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_qy1);
            drawable.setBounds(0, 0, 35, 35);
            tvCompany.setCompoundDrawablePadding(5);
            tvCompany.setCompoundDrawables(null, null, drawable, null);
        } else if (item.getIdentity() == 1) {
            //1是个人认证身份
            tvCompany.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setVisibility(boolean canDelete) {
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }
}
