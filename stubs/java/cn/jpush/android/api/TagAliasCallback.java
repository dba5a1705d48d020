package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for JPush's alias callback (the JPush SDK is not served on Maven Central); code 0 means the alias is set. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
