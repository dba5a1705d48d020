package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's JPushInterface (the SDK and its push servers can't be had here).
 * setAliasAndTags keeps the device's alias and tags in SharedPreferences (null leaves a value as
 * it is) and answers the callback on the main thread with what is now kept.
 */
public class JPushInterface {
    private static final String PREFS = "jpush";

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, final TagAliasCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (alias != null) {
            editor.putString("alias", alias);
        }
        if (tags != null) {
            editor.putStringSet("tags", tags);
        }
        editor.apply();
        final String keptAlias = prefs.getString("alias", "");
        final Set<String> keptTags = prefs.getStringSet("tags", null);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, keptAlias, keptTags));
        }
    }
}
