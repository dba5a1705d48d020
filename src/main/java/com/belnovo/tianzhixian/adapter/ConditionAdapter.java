/*
 * Binds each condition to a row showing its field name and value.
 */
package com.belnovo.tianzhixian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.CustomBean;

import java.util.List;

public class ConditionAdapter extends BaseQuickAdapter<CustomBean.DataBean, BaseViewHolder> {

    public ConditionAdapter(List<CustomBean.DataBean> data) {
        super(R.layout.item_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CustomBean.DataBean dataBean) {
        // Field goes to tv_name and value to tv_value; both are reset on every bind.
        baseViewHolder.setText(R.id.tv_name, dataBean.getField())
                .setText(R.id.tv_value, dataBean.getValue());
    }
}
