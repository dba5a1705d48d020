package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the JPush SDK's JCommonService (the SDK and its push servers can't be had here).
 * A push is delivered by starting the service with a "cn.jpush.android.intent.*" action and the
 * JPush extras (for example cn.jpush.android.MESSAGE); the service sends it on as a broadcast to
 * this app's receivers, where the push receiver reads it.
 */
public class JCommonService extends Service {
    private static final String PUSH_ACTION_PREFIX = "cn.jpush.android.intent.";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null && intent.getAction().startsWith(PUSH_ACTION_PREFIX)) {
            Intent push = new Intent(intent.getAction());
            if (intent.getExtras() != null) {
                push.putExtras(intent.getExtras());
            }
            push.setPackage(getPackageName());
            sendBroadcast(push);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
