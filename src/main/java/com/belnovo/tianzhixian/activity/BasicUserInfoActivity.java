package com.belnovo.tianzhixian.activity;

import com.belnovo.tianzhixian.activity.user.UserInfoActivity;

/**
 * The profile form, opened right after registering.
 */
public class BasicUserInfoActivity extends UserInfoActivity {

    @Override
    protected String title() {
        return "完善基本信息";
    }
}
