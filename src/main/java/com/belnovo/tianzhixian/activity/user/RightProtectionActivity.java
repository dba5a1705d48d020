/*
 * Lists rights hotlines loaded from the server, and tapping a row opens the dialer with that row's
 * number. initView creates the adapter over mList, and initData posts an empty form to URL_RIGHTS,
 * appends the returned rows to that same list and notifies the adapter. The success callback uses
 * mAdapter, so the adapter must exist before a response arrives.
 */
package com.belnovo.tianzhixian.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.adapter.RightProtectionAdapter;
import com.belnovo.tianzhixian.bean.RightProtectionBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 维权热线: the rights hotlines; tapping one opens the dialer with its number.
 */
public class RightProtectionActivity extends BaseActivity {

    /**
     * Package-private, because RightProtectionActivity_ViewBinding assigns these three views and
     * routes back clicks to onViewClicked.
     */
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rv;
    private RightProtectionAdapter mAdapter;
    /**
     * This one list is shared by the adapter and the item click handler, so a row's position
     * indexes straight into it.
     */
    private List<RightProtectionBean.DataBean> mList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_list;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_RIGHTS, new HashMap<String, String>(), new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                RightProtectionBean bean = GsonUtil.parseJsonToBean(json, RightProtectionBean.class);
                // Code 200 appends the rows, 204 is taken as no data and stays silent, and any
                // other code, such as 500, shows the server's message. Because addAll appends, a
                // second load would show rows twice.
                if (bean.getCode() == 200) {
                    mList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                } else if (bean.getCode() != 204) {
                    toastShort(bean.getMessage());
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                toastShort(Constant.NET_ERROR);
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("维权热线");
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RightProtectionAdapter(mList);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ACTION_DIAL with a "tel:" plus number Uri opens the dialer with the number
                // filled in but does not place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getTel())));
            }
        });
    }

    public void onViewClicked() {
        back();
    }
}
