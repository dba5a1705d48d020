package com.belnovo.tianzhixian.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.belnovo.tianzhixian.R;

/**
 * Asks the user to agree to the location use before the system permission is requested. Either
 * button closes the dialog and tells the listener; it cannot be cancelled otherwise.
 */
public class DialogPrivacyView extends Dialog {
    private OnYListening mListener;

    public interface OnYListening {
        void onClick();

        void onClickExit();
    }

    private DialogPrivacyView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onClickExit();
                }
            }
        });
    }

    public static DialogPrivacyView createDialogNew(Context context) {
        return new DialogPrivacyView(context);
    }

    public void setOnYListening(OnYListening listener) {
        mListener = listener;
    }
}
