/*
 * Shows the activity_map layout with the status bar left visible; initView and initData do
 * nothing.
 */
package com.belnovo.tianzhixian.activity;

import com.belnovo.tianzhixian.R;

public class MapActivity extends BaseActivity {
    @Override
    public void initView() {

    }
    @Override
    public void initData() {}

    @Override
    public int getLayoutRes() {
        return R.layout.activity_map;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }
}
