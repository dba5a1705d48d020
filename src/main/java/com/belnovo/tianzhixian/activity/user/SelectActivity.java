package com.belnovo.tianzhixian.activity.user;

import android.view.View;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;

/**
 * Opened from the mine tab while the user has no certification: the user picks company or
 * personal certification and goes on to its form.
 */
public class SelectActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_select;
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
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_company) {
                    toActivity(CertificationActivity.class);
                } else if (v.getId() == R.id.tv_person) {
                    toActivity(PersonCertificationActivity.class);
                }
                back();
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_company).setOnClickListener(listener);
        findViewById(R.id.tv_person).setOnClickListener(listener);
    }
}
