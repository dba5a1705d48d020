package com.belnovo.tianzhixian.util;

/**
 * Hears the outcome of a payment that PayListenerUtils hands on.
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayFailed(String msg);
}
