/*
 * Shows each city name in an item_city row, highlighting the selected one with blueButton text and
 * a visible iv_select image. Every other row gets blackTitle text and a hidden image.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.CityBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public CityAdapter(Context context, List<CityBean.DataBean> data) {
        super(R.layout.item_city, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.DataBean item) {
        helper.setText(R.id.tv_city, item.getCity());
        TextView tvCity = helper.getView(R.id.tv_city);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        // Both branches set color and visibility because recycled rows keep the previous item's
        // state; GONE also frees the image's space.
        if (item.isSelect()){
            tvCity.setTextColor(mContext.getResources().getColor(R.color.blueButton));
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            tvCity.setTextColor(mContext.getResources().getColor(R.color.blackTitle));
            ivSelect.setVisibility(View.GONE);
        }
    }
}
