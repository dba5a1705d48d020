package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Stand-in for Android-PickerView's listener (not served on Maven Central): gets the date each time a wheel turns. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
