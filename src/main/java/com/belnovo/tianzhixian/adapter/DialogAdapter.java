/*
 * Shows a list of plain strings, one per row, with taps on each name reported through the child
 * click listener.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;

import java.util.List;

public class DialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public DialogAdapter(Context mContext, List<String> data) {
        super(R.layout.item_dialog, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tv_name, item);
        // Registering the id routes its taps to BaseQuickAdapter's item child click listener,
        // which identifies the row by position.
        baseViewHolder.addOnClickListener(R.id.tv_name);
    }
}
