/*
 * Keeps one shared list of listeners that screens add themselves to and remove themselves from;
 * each payment result goes to every listener in the order they were added.
 */
package com.belnovo.tianzhixian.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a payment outcome (from Alipay's result or from WeChat's wxapi.WXPayEntryActivity) to
 * every screen registered as a PayResultListener.
 */
public class PayListenerUtils {
    private static PayListenerUtils sInstance;
    private final List<PayResultListener> mListeners = new ArrayList<>();

    public static synchronized PayListenerUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PayListenerUtils();
        }
        return sInstance;
    }

    public void addListener(PayResultListener listener) {
        // Adding the same listener twice keeps one entry, so it hears each result once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        mListeners.remove(listener);
    }

    public void notifySuccess() {
        // Iterates a copy, so a listener can remove itself during the callback without a
        // ConcurrentModificationException.
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPaySuccess();
        }
    }

    public void notifyError(String msg) {
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPayFailed(msg);
        }
    }
}
