/*
 * Draws text with an outline by pairing this view with a second AutoTextView built from the same
 * XML attributes. The second view is kept only as a field and is never added to a parent, so this
 * view runs its measure, layout and draw by hand. Its paint is set to FILL_AND_STROKE in the
 * stroke colour, and it is drawn first so that this view's normal text covers its centre. The two
 * texts stay in step through setStrokeText, or on the next onMeasure when plain setText was used.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.autolayout.R;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Description: Custom textView for autolayout
 * <p>
 * 可以进行描边的Autolayout TextView
 * <p>
 */
public class AutoStrokeTextView extends AutoTextView {

    private static final String TAG = "AutoStrokeTextView";

    /**
     * Companion view that paints the outline; every measure, layout and draw pass it gets comes
     * from the overrides below.
     */
    private final AutoTextView mBackGroundText;
    /**
     * Pixels. The XML value is multiplied by the unit size, but setStrokeWidth stores its argument
     * as given.
     */
    private float mStrokeWidth;

    public AutoStrokeTextView(Context context) {
        this(context, null);
    }

    public AutoStrokeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoStrokeTextView);
        // For example, stroke_width 2 with a unit size of 1.5 gives 3 px; a missing attribute
        // gives 0, so the outline adds no thickness.
        mStrokeWidth = a.getFloat(R.styleable.AutoStrokeTextView_stroke_width, 0) * AutoLayout
                .getUnitSize();
        int strokeColor = a.getColor(R.styleable.AutoStrokeTextView_stroke_color, Color.WHITE);
        a.recycle();
        // The same attrs and defStyle are passed so the companion is styled from the same XML as
        // this view.
        mBackGroundText = new AutoTextView(context, attrs, defStyle);
        // The companion's text colour is what shows as the outline colour.
        mBackGroundText.setTextColor(strokeColor);
        mBackGroundText.setPaintFlags(TextPaint.ANTI_ALIAS_FLAG);
        // Gravity is copied here and again in every onDraw, because a later setGravity on this
        // view does not reach the companion.
        mBackGroundText.setGravity(getGravity());
    }

    public void setStrokeColor(int color) {
        mBackGroundText.setTextColor(color);
    }

    /**
     * The new width is read by the next onDraw.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.mStrokeWidth = strokeWidth;
    }

    /**
     * Both views are scaled so the outline glyphs and the fill glyphs keep the same size.
     */
    public void setTextUnitSize(int unitSize) {
        LayoutUtil.adapterTextSize(mBackGroundText, unitSize);
        LayoutUtil.adapterTextSize(this, unitSize);
    }

    /**
     * The setStrokeText overloads set both views at once; plain setText updates only this view
     * until the next onMeasure.
     */
    public void setStrokeText(CharSequence text) {
        setText(text);
        mBackGroundText.setText(text);
    }

    public void setStrokeText(String text) {
        setText(text);
        mBackGroundText.setText(text);
    }

    public void setStrokeText(int textId) {
        setText(textId);
        mBackGroundText.setText(textId);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The companion gets the same params so its measured size follows the same rules.
        mBackGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence currentText = mBackGroundText.getText();
        CharSequence thisText = getText();
        // Catches text set through plain setText, which the companion has not yet seen.
        if (currentText == null || !TextUtils.equals(currentText, thisText)) {
            mBackGroundText.setText(thisText);
            // Asks for a redraw so the outline repaints with the new text.
            postInvalidate();
        }
        // Measured with the same specs before super, so both views wrap their text at the same
        // width.
        mBackGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Same bounds as this view, so the companion's text layout lines up glyph for glyph.
        mBackGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paint settings are applied again on every draw, so changes to stroke width or bold show
        // up without any extra call.
        TextPaint textPaint = mBackGroundText.getPaint();
        textPaint.setStrokeWidth(mStrokeWidth);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setFakeBoldText(getPaint().isFakeBoldText());
        // The stroke is centred on each glyph edge, so a width of 4 leaves about 2 px of stroke
        // colour outside the normal glyph.
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBackGroundText.setGravity(getGravity());
        // Drawn before super so the normal text lands on top and only the rim of the outline stays
        // visible.
        mBackGroundText.draw(canvas);
        super.onDraw(canvas);
    }
}
