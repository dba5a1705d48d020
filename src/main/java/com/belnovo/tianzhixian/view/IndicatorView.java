/*
 * Draws a centred row of page dots. setIndicatorCount sets how many there are and moves the
 * highlight back to the first dot; setCurrentIndicator only moves the highlight. Each dot sits in
 * a slot twice its diameter, and both measuring and drawing use that slot width.
 */
package com.belnovo.tianzhixian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the current page's dot in the highlight colour.
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 6dp in pixels; each slot is 2*mDot wide and each dot mDot across.
     */
    private final float mDot;
    private int mCount;
    private int mCurrent;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDot = 6 * getResources().getDisplayMetrics().density;
    }

    public void setIndicatorCount(int count) {
        mCount = count;
        mCurrent = 0;
        // A new layout is requested because the wanted width depends on the count.
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 3 dots at density 2 give mDot 12, a wanted width of 72 and a height of 24,
        // which the parent's specs may still change.
        setMeasuredDimension(resolveSize((int) (mCount * mDot * 2), widthMeasureSpec),
                resolveSize((int) (mDot * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centre of the first dot: with width 100 and 3 dots, (100-72)/2 + 12 = 26, so the dots
        // sit at 26, 50 and 74.
        float start = (getWidth() - mCount * mDot * 2) / 2 + mDot;
        for (int i = 0; i < mCount; i++) {
            // A current index outside 0..count-1 highlights no dot.
            mPaint.setColor(i == mCurrent ? Color.parseColor("#ff027ed0") : Color.parseColor("#FFCCCCCC"));
            canvas.drawCircle(start + i * mDot * 2, getHeight() / 2f, mDot / 2, mPaint);
        }
    }
}
