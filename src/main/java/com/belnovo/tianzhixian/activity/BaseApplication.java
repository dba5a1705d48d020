package com.belnovo.tianzhixian.activity;

import android.app.Application;
import android.content.Context;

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
    }

    public static Context getContext() {
        return sContext;
    }
}
