/*
 * Draws one selectable industry label: blue outline and blue text when its checked flag is set,
 * grey otherwise. Tapping flips the flag on the shared LablesBean and posts an IndustryEvent on
 * the default EventBus.
 */
package com.belnovo.tianzhixian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.bean.LablesBean;
import com.belnovo.tianzhixian.event.IndustryEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndustryChildAdapter extends BaseQuickAdapter<LablesBean, BaseViewHolder> {

    private Context mContext;

    public IndustryChildAdapter(Context context, List<LablesBean> data) {
        super(R.layout.itme_industry_child, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LablesBean item) {
        TextView name = helper.getView(R.id.name);

        name.setText(item.title);

        // Both branches set the background and the text colour, because a recycled view keeps
        // whatever the last bound item gave it.
        if (item.checked) {
            name.setBackgroundResource(R.drawable.stroke3_blue);
            name.setTextColor(Color.parseColor("#FF027ED0"));
        } else {
            name.setBackgroundResource(R.drawable.stroke3_gray);
            name.setTextColor(Color.parseColor("#787A7C"));
        }

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is redrawn here; the new colours appear only when convert runs again for
                // this row.
                if (item.checked)
                    item.checked = false;
                else
                    item.checked = true;

                EventBus.getDefault().post(new IndustryEvent());
            }
        });
    }

}
