/*
 * Shows each administrator as a row with nickname, mobile number and a circular avatar loaded by
 * Glide. The cancel button is registered as a child click, so a tap reaches the listener set on
 * the base adapter together with the row position, and the caller decides what cancelling does.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.ManageAdminBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 管理员adapter
 */
public class ManageAdminAdapter extends BaseQuickAdapter<ManageAdminBean.DataBean, BaseViewHolder> {

    private Context mContext;

    public ManageAdminAdapter(Context context, List<ManageAdminBean.DataBean> data) {
        super(R.layout.item_manage_admin, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageAdminBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_phone, item.getMobile());
        CircleImageView imageView = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getAvatar_url()).into(imageView);

        helper.addOnClickListener(R.id.tv_cancel);
    }
}
