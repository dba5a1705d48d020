package com.belnovo.tianzhixian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.RightProtectionBean;

import java.util.List;

public class RightProtectionAdapter extends BaseQuickAdapter<RightProtectionBean.DataBean, BaseViewHolder> {
    public RightProtectionAdapter(List<RightProtectionBean.DataBean> list) {
        super(R.layout.item_right, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RightProtectionBean.DataBean item) {
        // Shows the title and phone number only; a tap on the row is handled by the screen.
        helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_phone, item.getTel());
    }
}
