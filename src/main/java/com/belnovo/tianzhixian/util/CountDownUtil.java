/*
 * Drives a 60-second resend countdown on a TextView: each one-second tick writes the remaining
 * whole seconds (45300 ms left shows 45s), and on finish the view becomes clickable again and
 * isCounting is stored as false through SPUtils. The timer is only created, so a caller must call
 * mCountDownTimer.start().
 */
package com.belnovo.tianzhixian.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownUtil {
    public CountDownTimer mCountDownTimer;
    private Context mContext;
    private static CountDownUtil mCountdown;
    private  static TextView mTextView;
    private static boolean isCounting = true;

    public static CountDownUtil getInstance(Context context, TextView tv) {
       // Each call builds a new instance; because mTextView is static, the newest view also
       // receives ticks from any earlier timer still running.
       mCountdown = new CountDownUtil(context ,tv);
       return mCountdown ;
    }

    private CountDownUtil(Context context ,TextView tv) {
        mTextView = tv;
        this.mContext = context;
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTextView != null) {
                    mTextView.setText("重新发送（" + millisUntilFinished / 1000 + "s）");
                }
            }

            @Override
            public void onFinish() {
                if (mTextView != null) {
                    mTextView.setClickable(true);
                    mTextView.setText("重新发送");
                }
                SPUtils.putInfo("isCounting" ,false);
            }
        };
    }

}
