/*
 * Binds each common question to a row showing its title and content.
 */
package com.belnovo.tianzhixian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.CommonProblemBean;

import java.util.List;

public class CommonProblemAdapter extends BaseQuickAdapter<CommonProblemBean.DataBean, BaseViewHolder> {

    public CommonProblemAdapter(List<CommonProblemBean.DataBean> data) {
        super(R.layout.item_question, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonProblemBean.DataBean dataBean) {
        // Both texts are set on every bind, so a recycled row never shows an earlier question.
        baseViewHolder.setText(R.id.tv_question_title, dataBean.getTitle())
                .setText(R.id.tv_question_content, dataBean.getContent());
    }
}
