/*
 * Shows the administrator list from one header POST, adds an administrator by the phone typed in
 * etPhone, and removes one when a row's child view is clicked. Both changes go through
 * changeAdmin, which posts the mobile number to the given URL and, on code 200, clears the input
 * and calls getAdmin to reload the whole list. View fields are never assigned here;
 * ManageAdminActivity_ViewBinding sets them and routes iv_back and tv_add clicks to onViewClicked.
 */
package com.belnovo.tianzhixian.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;
import com.belnovo.tianzhixian.adapter.ManageAdminAdapter;
import com.belnovo.tianzhixian.bean.ManageAdminBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理员: the administrators of the user's certified company; add one by phone, cancel one.
 */
public class ManageAdminActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    EditText etPhone;
    TextView tvAdd;
    RecyclerView rv;
    private ManageAdminAdapter mAdapter;
    /**
     * The adapter shares this list, and getAdmin refills it in place.
     */
    private List<ManageAdminBean.DataBean> mList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_manage_admin;
    }

    @Override
    protected boolean hideStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        getAdmin();
    }

    @Override
    public void initView() {
        tvTitle.setText("管理员");
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ManageAdminAdapter(mContext, mList);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removal posts the row's mobile to the delete URL at once, with no confirmation
                // step.
                changeAdmin(Constant.URL_DEL_ADMIN, mList.get(position).getMobile());
            }
        });
    }

    private void getAdmin() {
        HttpUtils.getInstance(mContext).requestHeaderPost(Constant.URL_GET_ADMIN, new HashMap<String, String>(), new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                ManageAdminBean bean = GsonUtil.parseJsonToBean(json, ManageAdminBean.class);
                // The list is cleared before the code is checked, so a reload replaces the rows,
                // and a 204 or an error leaves the list empty.
                mList.clear();
                if (bean.getCode() == 200) {
                    mList.addAll(bean.getData());
                } else if (bean.getCode() != 204) {
                    // 204 is an empty list and shows nothing; other codes show the server message.
                    toastShort(bean.getMessage());
                }
                // Notifies in every case, so the cleared list is drawn even when nothing was
                // added.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(boolean unLogin) {
            }
        });
    }

    /**
     * Adds (addAdmin) or cancels (delAdmin) the administrator with this phone, then reloads.
     */
    private void changeAdmin(String url, String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        HttpUtils.getInstance(mContext).requestHeaderPost(url, params, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                // The server message is shown whether the change worked or not.
                toastShort(GsonUtil.getFieldValue(json, "message"));
                // Any code other than "200" keeps the typed phone and the current list.
                if ("200".equals(GsonUtil.getFieldValue(json, "code"))) {
                    etPhone.setText("");
                    getAdmin();
                }
            }

            @Override
            public void onFailure(boolean unLogin) {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_add:
                // The input is trimmed, so input of only spaces counts as empty and is not sent.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toastShort("请输入手机号");
                } else {
                    changeAdmin(Constant.URL_ADD_ADMIN, phone);
                }
                break;
        }
    }
}
