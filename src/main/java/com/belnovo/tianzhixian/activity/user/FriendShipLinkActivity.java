/*
 * Loads the partner links with one header POST that carries no parameters, fills the RecyclerView
 * from the reply, and opens a tapped link's address through an ACTION_VIEW intent. ivBack, tvTitle
 * and rv are never assigned here; FriendShipLinkActivity_ViewBinding sets them and routes the
 * iv_back click to onViewClicked. The request callback and the adapter share mList, so rows appear
 * only after the callback appends to it and notifies the adapter.
 */
package com.belnovo.tianzhixian.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.adapter.FriendShipAdapter;
import com.belnovo.tianzhixian.bean.FriendShipBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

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
    /**
     * The adapter holds this same list object; it is filled in place and never replaced, so the
     * adapter sees each append.
     */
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
                // 200 appends the rows; 204 means there are no links and shows nothing; any other
                // code shows the server message.
                if (bean.getCode() == 200) {
                    mList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                } else if (bean.getCode() != 204) {
                    toastShort(bean.getMessage());
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                // A network failure only shows a toast, and the list stays empty.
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's addr is parsed as a URI and handed to whichever app handles
                // viewing it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mList.get(position).getAddr())));
            }
        });
    }

    public void onViewClicked() {
        back();
    }
}
