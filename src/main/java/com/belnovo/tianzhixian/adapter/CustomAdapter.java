/*
 * Renders a form of custom fields, each with a label, a required marker and either a tap-to-choose
 * text or an editable text. Edits in the EditText are written straight back into the bean through
 * a TextWatcher kept in the view's tag, so the data list always holds what the user typed.
 */
package com.belnovo.tianzhixian.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.CustomBean;

import java.util.List;

public class CustomAdapter extends BaseQuickAdapter<CustomBean.DataBean, BaseViewHolder> {

    public CustomAdapter(List<CustomBean.DataBean> data) {
        super(R.layout.item_custom_view, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CustomBean.DataBean dataBean) {
        TextView tvRequired = baseViewHolder.getView(R.id.tv_required);
        TextView tvValue = baseViewHolder.getView(R.id.tv_value);
        EditText etValue = baseViewHolder.getView(R.id.et_value);
        // Remove the watcher left by the previous bind before setText. Otherwise it would write
        // this row's text into the earlier bean, and watchers would stack up on each recycle.
        if (etValue.getTag() instanceof TextWatcher) {
            etValue.removeTextChangedListener((TextWatcher) etValue.getTag());
        }
        // A required value of 1 shows the required marker; any other value hides it.
        if (dataBean.getRequired() == 1) {
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvRequired.setVisibility(View.GONE);
        }
        // Type 1 uses a read-only text that the screen fills after a tap, reported through the
        // child click listener. Every other type gets a free-text EditText.
        if (dataBean.getType() == 1) {
            tvValue.setVisibility(View.VISIBLE);
            etValue.setVisibility(View.GONE);
            if (TextUtils.isEmpty(dataBean.getValue())) {
                tvValue.setHint(dataBean.getPlaceholder());
            }
            tvValue.setText(dataBean.getValue());
            baseViewHolder.addOnClickListener(R.id.tv_value);
        } else {
            tvValue.setVisibility(View.GONE);
            etValue.setVisibility(View.VISIBLE);
            etValue.setHint(dataBean.getPlaceholder());
            if (TextUtils.isEmpty(dataBean.getValue())) {
                etValue.setHint(dataBean.getPlaceholder());
            }
            etValue.setText(dataBean.getValue());
        }
        // Added only after setText, so filling the field during bind does not call setValue.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dataBean.setValue(s.toString());
            }
        };
        etValue.addTextChangedListener(textWatcher);
        // Stored in the tag so the next bind of this view can find it and remove it.
        etValue.setTag(textWatcher);

        baseViewHolder.setText(R.id.tv_field, dataBean.getField());
    }
}
