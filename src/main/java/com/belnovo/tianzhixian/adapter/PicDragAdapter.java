/*
 * Shows pictures in cells that can be reordered by dragging. Each cell loads its picture with
 * Glide, marks itself selected from the bean's checked flag and reports taps through the adapter's
 * child-click id. On a long press it hands its holder to the startDragListener registered with
 * setDragListener.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.PicBean;

import java.util.List;

public class PicDragAdapter extends BaseQuickAdapter<PicBean, BaseViewHolder> {

    private Context mContext;
    private startDragListener dragListener;

    public PicDragAdapter(List<PicBean> list, Context mContext) {
        super(R.layout.item_pic_drag, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, PicBean picBean) {
        ImageView iv = holder.getView(R.id.iv_pic_drag);
        FrameLayout layout = holder.getView(R.id.fl_pic_drag);
        Glide.with(mContext).load(picBean.getUrl()).dontAnimate().into(iv);
        // Reflects isChecked; a change to the flag shows only after the item is rebound.
        layout.setSelected(picBean.isChecked());

        //设置图片的点击事件
        holder.addOnClickListener(R.id.fl_pic_drag);

        //长按开始拖动
        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener registered, a long press starts nothing.
                if (dragListener != null) {
                    dragListener.startDragItem(holder);
                }
                // Returning false leaves the long-press event unconsumed.
                return false;
            }
        });
    }

    public void setDragListener(startDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface startDragListener {
        void startDragItem(RecyclerView.ViewHolder holder);
    }
}
