package com.belnovo.tianzhixian.util;

import android.text.Layout;
import android.widget.TextView;

public class TextUtil {
    private static final TextUtil INSTANCE = new TextUtil();

    public static TextUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Shows content in tv; once laid out, text longer than maxLine lines is cut at the end of the
     * last allowed line and ends with "...".
     */
    public void getLastIndexForLimit(final TextView tv, final int maxLine, String content) {
        final String text = content == null ? "" : content;
        tv.setText(text);
        tv.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tv.getLayout();
                if (layout != null && layout.getLineCount() > maxLine) {
                    int end = layout.getLineEnd(maxLine - 1);
                    tv.setText(text.substring(0, Math.max(0, end - 3)) + "...");
                }
            }
        });
    }
}
