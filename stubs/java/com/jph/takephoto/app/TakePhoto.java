package com.jph.takephoto.app;

import android.content.Intent;

import com.jph.takephoto.model.TResult;

/** Stand-in for TakePhoto's entry interface (TakePhoto is not served on Maven Central): picks images and reports them. */
public interface TakePhoto {
    /** Lets the user pick up to limit images from the gallery. */
    void onPickMultiple(int limit);

    /** To be called from the host's onActivityResult; answers for other requests are ignored. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
