/*
 * Binds comments to rows showing the author's avatar, nickname, creation date and content. Every
 * row's reply button opens AllEstiMateActivity with the id and type passed to the constructor,
 * never values from the clicked comment.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.AllEstiMateActivity;
import com.belnovo.tianzhixian.bean.CommentDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentDetailBean, BaseViewHolder> {
    private Context context;
    private String id;
    private String type;

    public CommentAdapter(int layoutResId, List<CommentDetailBean> data, Context context,String id,String type) {
        super(layoutResId, data);
        this.context = context;
        this.id = id;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailBean item) {
        CircleImageView imageView = helper.getView(R.id.tx);
        Glide.with(context).load(item.getUserLogo()).into(imageView);
        helper.setText(R.id.name, item.getNickName());
        helper.setText(R.id.time, item.getCreateDate());
        helper.setText(R.id.content, item.getContent());
        // The listener is replaced on each bind, so a recycled row keeps no older listener. It
        // uses no item data, so the row's position does not change what it opens.
        helper.setOnClickListener(R.id.reply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built from the base adapter's mContext but started through the
                // context field set in this constructor.
                Intent intent = new Intent(mContext, AllEstiMateActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });
    }
}
