/*
 * Builds the whole dialog once in the constructor and works on a clone of the builder's date, so
 * the caller's Calendar is not changed. Each wheel turn goes through onWheel. It parks the day at
 * 1 while it sets the year or month, then restores the old day clamped to the new month's length
 * and resizes the day wheel. For example, 31 March with the month turned to April becomes 30
 * April.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (not served on Maven Central): a dialog with a
 * title bar (cancel, title, submit) and one NumberPicker wheel per field chosen by setType. Submit
 * hands the picked date and the view given to show() to OnTimeSelectListener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final TimePickerBuilder mBuilder;
    private final Calendar mDate;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final LinearLayout mContainer;
    private final Dialog mDialog;
    private View mClickedView;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        mDate = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        mContainer = new LinearLayout(builder.context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(builder.cancelText, builder.cancelColor, 16);
        TextView title = text(builder.titleText, builder.titleColor, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(builder.submitText, builder.submitColor, 16);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        mContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(i == 2 ? mDate.getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i]);
            picker.setValue(mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            picker.setWrapSelectorWheel(builder.cyclic);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> onWheel(index, newValue));
            mPickers[i] = picker;
            wheels.addView(picker);
            wheels.addView(text(builder.labels[i], builder.titleColor, 16));
        }
        mContainer.addView(wheels);

        FrameLayout root = new FrameLayout(builder.context);
        root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mDialog = new Dialog(builder.context);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(v -> {
            if (mBuilder.cancelListener != null) {
                mBuilder.cancelListener.onClick(v);
            }
            mDialog.dismiss();
        });
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mBuilder.selectListener != null) {
                mBuilder.selectListener.onTimeSelect(mDate.getTime(), mClickedView);
            }
        });
    }

    /** Shows the picker; v is handed back to OnTimeSelectListener. */
    public void show(View v) {
        mClickedView = v;
        mDialog.show();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    private void onWheel(int index, int value) {
        int day = index == 2 ? value : mDate.get(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        if (index != 2) {
            mDate.set(FIELDS[index], index == 1 ? value - 1 : value);
        }
        int lastDay = mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, lastDay));
        if (mPickers[2] != null) {
            mPickers[2].setMaxValue(lastDay);
            mPickers[2].setValue(mDate.get(Calendar.DAY_OF_MONTH));
        }
        if (mBuilder.changeListener != null) {
            mBuilder.changeListener.onTimeSelectChanged(mDate.getTime());
        }
    }

    private TextView text(String value, int color, int sizeSp) {
        TextView view = new TextView(mBuilder.context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        int pad = (int) (12 * mBuilder.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
