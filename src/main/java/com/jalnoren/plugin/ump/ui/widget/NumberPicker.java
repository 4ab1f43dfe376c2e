/*
 * A custom view that draws a bounded integer value and its neighbours along one axis and changes
 * the value by dragging. Setting the range clamps value into it. textOf maps a value to its entry
 * in displayedValues, counted from minValue, or else to the number itself. itemSpan splits the
 * view's length into three equal slots, used by both onDraw and onTouchEvent, so a drag of one
 * slot moves one value. Drags and smoothScrollBy go through changeValueBy, which clamps and
 * notifies the listener only on a real change. setValue and the range setters change value without
 * notifying.
 */
package com.jalnoren.plugin.ump.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picker of one value in [minValue, maxValue], shown as its displayed text (or the number): the
 * selected value in the middle, its neighbours beside it, horizontally (orientation 0) or
 * vertically. Dragging or smoothScrollBy moves the value and tells the listener; setValue does not.
 */
public class NumberPicker extends View {

    /**
     * Only HORIZONTAL is tested anywhere, so any other orientation value is drawn and dragged as
     * vertical.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /** Values shown on each side of the selected one. */
    private static final int SIDE_COUNT = 1;

    public interface OnValueChangedListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private int orientation = VERTICAL;
    private int minValue = 0;
    /**
     * With both bounds at 0, the only value is 0 until the range is set.
     */
    private int maxValue = 0;
    private int value = 0;
    /**
     * Indexed by value minus minValue. A value with no entry, or no array at all, is shown as its
     * number.
     */
    private String[] displayedValues;
    private OnValueChangedListener listener;
    /**
     * Any nonzero value turns dividers on, but they are drawn only when dividerColor is not
     * transparent.
     */
    private int showDividers;
    private int dividerColor = Color.TRANSPARENT;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    /**
     * Position along the picker's axis at the last ACTION_DOWN; ACTION_UP measures the drag from
     * it.
     */
    private float downPos;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        // Default sizes are in pixels: 40 for the neighbours and 48 for the selected value.
        paint.setTextSize(40f);
        selectedPaint.setTextSize(48f);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public void setShowDividers(int showDividers) {
        this.showDividers = showDividers;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /**
     * Acts on the current orientation only. Calling it before setOrientation enables the fading
     * edge on the old axis.
     */
    public void setFadingEdgeEnabled(boolean enabled) {
        if (orientation == HORIZONTAL) {
            setHorizontalFadingEdgeEnabled(enabled);
        } else {
            setVerticalFadingEdgeEnabled(enabled);
        }
    }

    /**
     * Raising the minimum pulls value up to it. The new minimum is not compared with maxValue.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        invalidate();
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public void setValue(int value) {
        // The maximum is applied first, then the minimum. For range 1..31, setValue(40) gives 31
        // and setValue(-3) gives 1. If min exceeds max the result is minValue. No listener is
        // called.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedTextColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTextSize(float size) {
        selectedPaint.setTextSize(size);
        invalidate();
    }

    public void setSelectedTypeface(Typeface typeface) {
        selectedPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /**
     * Moves the value by steps, up (increment) or down, within the range, and tells the listener.
     */
    public void smoothScrollBy(boolean increment, int steps) {
        // steps is used as given, so a negative count reverses the direction.
        changeValueBy(increment ? steps : -steps);
    }

    private void changeValueBy(int delta) {
        int oldVal = value;
        // For value 30 in range 1..31, a delta of +5 gives 31. A move that stays put, such as +1
        // at 31, returns without redrawing or notifying.
        int newVal = Math.max(minValue, Math.min(maxValue, value + delta));
        if (newVal == oldVal) {
            return;
        }
        value = newVal;
        invalidate();
        if (listener != null) {
            listener.onValueChange(this, oldVal, newVal);
        }
    }

    private String textOf(int v) {
        int index = v - minValue;
        // With minValue 1 and displayedValues {"a","b","c"}, value 2 shows "b" and value 4 shows
        // "4".
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    /** The space one value takes along the picker. */
    private float itemSpan() {
        int length = orientation == HORIZONTAL ? getWidth() : getHeight();
        // Divides the length into SIDE_COUNT slots on each side plus the middle one; a 300 px tall
        // vertical picker gives 100 px slots.
        return length / (float) (SIDE_COUNT * 2 + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float span = itemSpan();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int offset = -SIDE_COUNT; offset <= SIDE_COUNT; offset++) {
            int v = value + offset;
            // Neighbours past either end are skipped, so at minValue only the value and the one
            // after it are drawn.
            if (v < minValue || v > maxValue) {
                continue;
            }
            Paint p = offset == 0 ? selectedPaint : paint;
            float x = orientation == HORIZONTAL ? cx + offset * span : cx;
            float y = orientation == HORIZONTAL ? cy : cy + offset * span;
            Paint.FontMetrics fm = p.getFontMetrics();
            // Moving y down by half of ascent plus descent centres the glyphs on y, instead of
            // sitting them on the baseline.
            canvas.drawText(textOf(v), x, y - (fm.ascent + fm.descent) / 2f, p);
        }
        // The two lines bound the middle slot, half a span on either side of the centre.
        if (showDividers != 0 && dividerColor != Color.TRANSPARENT) {
            dividerPaint.setColor(dividerColor);
            if (orientation == HORIZONTAL) {
                canvas.drawLine(cx - span / 2f, 0, cx - span / 2f, getHeight(), dividerPaint);
                canvas.drawLine(cx + span / 2f, 0, cx + span / 2f, getHeight(), dividerPaint);
            } else {
                canvas.drawLine(0, cy - span / 2f, getWidth(), cy - span / 2f, dividerPaint);
                canvas.drawLine(0, cy + span / 2f, getWidth(), cy + span / 2f, dividerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = orientation == HORIZONTAL ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = pos;
                return true;
            case MotionEvent.ACTION_UP:
                float span = itemSpan();
                // A view not yet laid out has span 0, so the release is consumed with no change
                // and no click.
                if (span > 0) {
                    // Dragging towards the start shows later values, as a wheel turns.
                    int steps = Math.round((downPos - pos) / span);
                    if (steps != 0) {
                        changeValueBy(steps);
                    } else {
                        performClick();
                    }
                }
                return true;
            // Move and cancel events are consumed but ignored; the value changes only on release.
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
