package com.belnovo.tianzhixian.map;

import android.view.View;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;

/**
 * The place of a post (extras "point" as "longitude,latitude" and "address"). No map is drawn
 * here: the address and the coordinates are shown as text.
 */
public class ShowPointActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_show_point;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("位置");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        String[] point = String.valueOf(getIntent().getStringExtra("point")).split(",");
        if (point.length == 2) {
            ((TextView) findViewById(R.id.tv_point)).setText("经度 " + point[0] + "，纬度 " + point[1]);
        }
    }
}
