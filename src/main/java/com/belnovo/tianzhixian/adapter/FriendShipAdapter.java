/*
 * Binds friendship links to rows showing an image, title, address and description. The image loads
 * with Glide using the mContext field inherited from BaseQuickAdapter.
 */
package com.belnovo.tianzhixian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.FriendShipBean;

import java.util.List;

public class FriendShipAdapter extends BaseQuickAdapter<FriendShipBean.DataBean, BaseViewHolder> {

    public FriendShipAdapter(List<FriendShipBean.DataBean> data) {
        super(R.layout.item_friendship_link, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FriendShipBean.DataBean dataBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_logo);
        // dontAnimate skips Glide's crossfade, so a recycled row shows the new image directly.
        Glide.with(mContext).load(dataBean.getImage()).dontAnimate().into(imageView);
        baseViewHolder.setText(R.id.tv_company_name, dataBean.getTitle())
                .setText(R.id.tv_company_address, dataBean.getAddr())
                .setText(R.id.tv_content, dataBean.getDescription());
    }
}
