/*
 * Lists industry groups, each row showing the group title above a three-column grid of its child
 * labels. Every bind builds a fresh IndustryChildAdapter over item.children. The child rows
 * therefore work on the same LablesBean objects held in the group, so a checked flag set on a
 * child is still there when the group row is bound again.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.LablesBean;

import java.util.List;

public class IndustryAdapter extends BaseQuickAdapter<LablesBean, BaseViewHolder> {
    private Context mContext;

    public IndustryAdapter(Context context, List<LablesBean> data) {
        super(R.layout.itme_industry, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LablesBean item) {
        helper.setText(R.id.name, item.title);

        RecyclerView recyclerView = helper.getView(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        IndustryChildAdapter industryChildAdapter = new IndustryChildAdapter(mContext, item.children);
        recyclerView.setAdapter(industryChildAdapter);
        industryChildAdapter.notifyDataSetChanged();
    }
}
