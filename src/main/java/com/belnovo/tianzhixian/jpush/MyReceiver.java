/*
 * Logs JPush broadcasts. onReceive first dumps every extra through printBundle and reads the
 * content, title and alert strings. It then branches on the intent action to log the registration
 * id, notification id, open events, rich-push callbacks or connection changes. Only custom
 * messages go on to processCustomMessage, which also just logs. The class keeps no state between
 * broadcasts.
 */
package com.belnovo.tianzhixian.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag shared by every log call here except the one in processCustomMessage.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {


        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver0] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // These are read before branching so the shared log line and the notification-opened
        // branch can use them; each is null when its key is absent.
        String content = bundle.getString("cn.jpush.android.EXTRA");
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.d(TAG, "[MyReceiver] 接收Registration Id : " + content + "=" + title
                + "=" + message);
        // equals is called on the constant, so a null action falls through to the final else
        // instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver1] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver2] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver3] 接收到推送下来的通知");
            // getInt yields 0 when the id key is absent.
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver4] 接收到推送下来的通知的ID: " + notificationId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver5] 用户点击打开了通知"+ title + "=" + message);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver6] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A broadcast without the connection extra is logged as disconnected, because the
            // default is false.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.d(TAG, "[MyReceiver7]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver8] Unhandled intent - " + intent.getAction());
        }
    }
    /**
     * 解析 bundle 中的自定义字段（key-value）
     */
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:…, value:…" line per extra; the int and boolean keys use typed
        // getters, because getString on a non-string value returns null.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty extras string adds no line at all for this key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    // Each JSON key becomes its own line under the outer key; for example
                    // {"a":"1"} gives "key:cn.jpush.android.EXTRA, value: [a - 1]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On a parse error the extras are left out of the dump, and the loop still
                    // goes on to the remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Any other value that is not a String prints as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // The same message and extras strings onReceive reads; they are only logged, under a
        // separate tag.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extrasString = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("zhejisn", message + "-===" + extrasString);

    }

}
