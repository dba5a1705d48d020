/*
 * Shows the refusal reason passed in the starting intent and offers a button that opens the
 * matching certification form and then calls back().
 */
package com.belnovo.tianzhixian.activity.user;

import android.view.View;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;

/**
 * Shows why the certification was refused (extra "msg") and lets the user certify again on the
 * form that extra "identity" names: 0 company, 1 personal.
 */
public class ErrorMessageActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_error_message;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    /**
     * A missing "msg" extra gives null, which TextView shows as empty text.
     */
    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_msg)).setText(getIntent().getStringExtra("msg"));
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only identity 1 picks the personal form; 0, a missing extra (read as 0) or any
                // other value opens the company form.
                toActivity(getIntent().getIntExtra("identity", 0) == 1
                        ? PersonCertificationActivity.class : CertificationActivity.class);
                // Calls back() after starting the form, the same call the back arrow makes.
                back();
            }
        });
    }
}
