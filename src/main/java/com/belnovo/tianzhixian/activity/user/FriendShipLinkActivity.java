package com.belnovo.tianzhixian.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.adapter.FriendShipAdapter;
import com.belnovo.tianzhixian.bean.FriendShipBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 友情链接: the partner sites.
 */
public class FriendShipLinkActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rv;
    private FriendShipAdapter mAdapter;
    private List<FriendShipBean.DataBean> mList = new ArrayList<>();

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
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_FRIENDSHIP, new HashMap<String, String>(), new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                FriendShipBean bean = GsonUtil.parseJsonToBean(json, FriendShipBean.class);
                if (bean.getCode() == 200) {
                    mList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                } else if (bean.getCode() != 204) {
                    toastShort(bean.getMessage());
                }
            }

            @Override
            public void onFailure(boolean unLoginFlag) {
                toastShort(Constant.NET_ERROR);
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("友情链接");
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FriendShipAdapter(mList);
        rv.setAdapter(mAdapter);
    }

    public void onViewClicked() {
        back();
    }
}
