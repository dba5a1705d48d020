/*
 * Shows the help questions and their answers from URL_HELP in the shared common-list layout.
 * initView builds the adapter over mList, and initData posts an empty form and, on success,
 * appends the returned items to that list and notifies the adapter. The callback reads mAdapter,
 * so initView has to run before a response is delivered.
 */
package com.belnovo.tianzhixian.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.adapter.CommonProblemAdapter;
import com.belnovo.tianzhixian.bean.CommonProblemBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 常见问题: the help questions with their answers.
 */
public class ServiceActivity extends BaseActivity {

    /**
     * Package-private, because ServiceActivity_ViewBinding fills these fields and wires the back
     * view to onViewClicked.
     */
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rv;
    private CommonProblemAdapter mAdapter;
    private List<CommonProblemBean.DataBean> mList = new ArrayList<>();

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
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_HELP, new HashMap<String, String>(), new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                CommonProblemBean bean = GsonUtil.parseJsonToBean(json, CommonProblemBean.class);
                // Code 200 appends the items, 204 means an empty result with no toast, and any
                // other code shows the server's message.
                if (bean.getCode() == 200) {
                    mList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                } else if (bean.getCode() != 204) {
                    toastShort(bean.getMessage());
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
                // Every failure shows the same network error, whatever the unLogin flag says.
                toastShort(Constant.NET_ERROR);
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("常见问题");
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds the same list instance, so appending and notifying later refreshes the
        // screen without a new adapter.
        mAdapter = new CommonProblemAdapter(mList);
        rv.setAdapter(mAdapter);
    }

    public void onViewClicked() {
        back();
    }
}
