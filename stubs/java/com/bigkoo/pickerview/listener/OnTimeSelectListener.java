package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's listener (not served on Maven Central): gets the confirmed date and the view given to show(). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
