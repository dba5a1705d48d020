/*
 * Shows a city picker. The list fills from URL_CITY once the request succeeds, and the city passed
 * in as extra "city" gets its select flag. Tapping a row returns that city name to the caller with
 * RESULT_OK and closes the screen. The tapped city is also saved under CURRENT_CITY, but only when
 * the caller set the int extra "needSave" to a nonzero value.
 */
package com.belnovo.tianzhixian.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.adapter.CityAdapter;
import com.belnovo.tianzhixian.bean.CityBean;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.GsonUtil;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities from getCity, marks the one given in extra "city", and returns the tapped one
 * in extra "city". With extra "needSave" it also becomes the saved current city.
 */
public class SelectCityActivity extends BaseActivity {
    private final List<CityBean.DataBean> mList = new ArrayList<>();
    private CityAdapter mAdapter;
    /**
     * City name passed by the caller. It is compared against each loaded entry to mark the current
     * one.
     */
    private String mCity;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_select_city;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        mCity = getIntent().getStringExtra("city");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        RecyclerView rvCity = findViewById(R.id.rv_city);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CityAdapter(this, mList);
        rvCity.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String city = mList.get(position).getCity();
                // A missing extra reads as 0, so callers must opt in to saving. A value of 1, or
                // any other nonzero value, saves the city.
                if (getIntent().getIntExtra("needSave", 0) != 0) {
                    SPUtils.putInfo(Constant.CURRENT_CITY, city);
                }
                setResult(RESULT_OK, new Intent().putExtra("city", city));
                finish();
            }
        });
        HttpUtils.getInstance(this).requestPost(Constant.URL_CITY, new HttpUtils.OnRequestListener() {
            @Override
            public void onSuccess(String json) {
                CityBean bean = GsonUtil.parseJsonToBean(json, CityBean.class);
                if (bean == null || bean.getData() == null) {
                    return;
                }
                // The list is rebuilt rather than appended to, so a repeated reply cannot
                // duplicate rows.
                mList.clear();
                for (CityBean.DataBean city : bean.getData()) {
                    // Only an exact name match is marked. A null or empty mCity marks no row, and
                    // neither does a name that differs in any character.
                    city.setSelect(!TextUtils.isEmpty(mCity) && mCity.equals(city.getCity()));
                    mList.add(city);
                }
                mAdapter.notifyDataSetChanged();
            }

            // Failures are ignored, which leaves an empty list with nothing to tap.
            @Override
            public void onFailure(boolean unLogin) {
            }
        });
    }
}
