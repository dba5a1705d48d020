package com.jph.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

/** Stand-in for TakePhoto's TContextWrap (TakePhoto is not served on Maven Central): the Activity or Fragment that asks. */
public class TContextWrap {
    private final Activity activity;
    private final Fragment fragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment.getActivity(), fragment);
    }

    public Activity getActivity() {
        return activity;
    }

    /** Null when an Activity asks. */
    public Fragment getFragment() {
        return fragment;
    }
}
