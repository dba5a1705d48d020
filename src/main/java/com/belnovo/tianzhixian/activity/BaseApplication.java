package com.belnovo.tianzhixian.activity;

import android.app.Application;
import android.content.Context;

import com.belnovo.tianzhixian.util.SPUtils;

/**
 * The application. It keeps the application context for the helpers that have no other one
 * (SPUtils, FileUtil).
 */
public class BaseApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // The SMS code countdown does not outlive the process, so neither does its flag.
        SPUtils.putInfo("isCounting", false);
    }

    public static Context getContext() {
        return sContext;
    }
}
