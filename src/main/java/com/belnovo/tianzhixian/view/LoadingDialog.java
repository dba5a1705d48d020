package com.belnovo.tianzhixian.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.belnovo.tianzhixian.R;

/**
 * A small "loading" dialog shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog; cancelable decides whether the back key closes it.
     */
    public void showCancelable(boolean cancelable) {
        setCancelable(cancelable);
        show();
    }
}
