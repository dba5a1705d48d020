/*
 * Lists collected companies with logo, name, address and a description limited through TextUtil. A
 * checkbox per row, shown only in delete mode, writes its state straight into the bean's select
 * flag. Taps on the content area and the phone view are routed to the adapter's child click
 * listener.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.CompanyCollectBean;
import com.belnovo.tianzhixian.util.TextUtil;

import java.util.List;

public class CompanyCollectAdapter extends BaseQuickAdapter<CompanyCollectBean.DataBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Starts false, so checkboxes stay hidden until setVisibility(true) is called.
     */
    private boolean canDelete;

    public CompanyCollectAdapter(Context context, List<CompanyCollectBean.DataBean> data) {
        super(R.layout.item_collect_company, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CompanyCollectBean.DataBean dataBean) {
        CheckBox cbSelect = baseViewHolder.getView(R.id.cb_select);
        if (canDelete) {
            cbSelect.setVisibility(View.VISIBLE);
        } else {
            cbSelect.setVisibility(View.GONE);
        }
        // Detach the old listener before setChecked. A recycled row's listener points at the
        // previous bean, and restoring the state would otherwise flip that bean's select flag.
        cbSelect.setOnCheckedChangeListener(null);
        cbSelect.setChecked(dataBean.isSelect());
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The bean keeps the choice, so it survives scrolling and can be read back
                    // from the data list.
                    dataBean.setSelect(true);
                } else {
                    dataBean.setSelect(false);
                }
            }
        });
        baseViewHolder.setText(R.id.tv_company_name, dataBean.getName())
                .setText(R.id.tv_company_address, dataBean.getAddress());

        ImageView imageView = baseViewHolder.getView(R.id.iv_logo);
        Glide.with(mContext).load(dataBean.getLogo()).dontAnimate().into(imageView);
        // Reported through BaseQuickAdapter's item child click listener rather than a plain row
        // click.
        baseViewHolder.addOnClickListener(R.id.content)
                .addOnClickListener(R.id.tv_phone);
        TextView tvDescription = baseViewHolder.getView(R.id.tv_description);
        if (!TextUtils.isEmpty(dataBean.getDescription())) {
            // Newlines are stripped first, then TextUtil receives the view, the limit 2 and the
            // cleaned text.
            TextUtil.getInstance().getLastIndexForLimit(tvDescription, 2, dataBean.getDescription().replaceAll("\\n", ""));
        } else {
            // Cleared explicitly so a recycled row doesn't keep another company's description.
            tvDescription.setText("");
        }
    }

    /**
     * Rebinds every row, so all checkboxes show or hide at once.
     */
    public void setVisibility(boolean canDelete) {
        this.canDelete = canDelete;
        notifyDataSetChanged();
    }
}
