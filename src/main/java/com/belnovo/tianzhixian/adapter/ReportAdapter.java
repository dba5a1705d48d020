/*
 * Shows report reasons as a list of names. An item whose isSelect flag is true gets a highlight
 * text color and a visible mark image; any other item gets a dark color with the image hidden. A
 * change to the flag shows only after the item is rebound.
 */
package com.belnovo.tianzhixian.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.ReportBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportBean.DataBean, BaseViewHolder> {

    public ReportAdapter(List<ReportBean.DataBean> list) {
        super(R.layout.report_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean.DataBean item) {
        helper.setText(R.id.content, item.getName());

        if (item.isSelect()) {
            helper.setTextColor(R.id.content, Color.parseColor("#ff027ed0"));
            helper.setVisible(R.id.img, true);
        } else {
            helper.setTextColor(R.id.content, Color.parseColor("#0A0B0B"));
            helper.setVisible(R.id.img, false);
        }

    }
}
