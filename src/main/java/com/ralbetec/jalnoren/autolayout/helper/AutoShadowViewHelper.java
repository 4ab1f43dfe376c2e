/*
 * Draws a filled rounded rectangle for a view. It can add an outer glow made with a paint shadow
 * layer and an inner edge made with an inner blur. bindView reads colours, widths, offsets and
 * radius from layout attributes and builds the paints once. onMeasure shrinks the view's margins
 * by the glow extent, and onDraw insets the rectangle by the same extent before painting it.
 * bindView must run before onMeasure, whose first call uses the stored view.
 */
package com.ralbetec.jalnoren.autolayout.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.autolayout.R;
import com.superdo.magina.autolayout.AutoLayout;

public class AutoShadowViewHelper {

    /**
     * Fill colour of the rectangle; when an inner edge is set it becomes the colour of the blurred
     * top layer.
     */
    private int strokeColor = 0;//颜色
    private int strokeInnerColor = 0;//描边的颜色
    private int strokeInnerWidth = 0;//描边的宽度
    private int strokeOutsideColor = 0;//外发光的颜色
    private int strokeOutsideWidth = 0;//外发光的宽度
    private float strokeRadius = 0;//圆角

    private int strokeOutsideDx = 0;//x轴的偏移
    private int strokeOutsideDy = 0;//y轴的偏移

    private Paint mPaint;
    private RectF mRect ;
    private Paint mShadowOutsidePaint;//外发光的画笔
    private Paint mShadowInnerPaint;//描边的画笔
    private BlurMaskFilter blurMaskFilter;//模糊

    View contentView;

    /**
     * Margins last written by onMeasure; the -100 start values make the first pass adjust them.
     */
    int oldLeftMargin = -100;
    int oldTopMargin = -100;
    int oldRightMargin = -100;
    int oldBottomMargin = -100;

    /**
     * 绑定对应的view
     * @param view
     * @param attrs
     */
    public void bindView(View view,AttributeSet attrs){
        contentView = view;
        // Blur mask filters are not drawn by hardware acceleration, so the view renders on a
        // software layer.
        contentView.setLayerType(contentView.LAYER_TYPE_SOFTWARE, null);
        if((attrs != null) && (view != null)){
            Context context = view.getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoShadowView);
            strokeColor = a.getColor(R.styleable.AutoShadowView_auto_shadow_color,0);
            strokeInnerColor = a.getColor(R.styleable.AutoShadowView_auto_shadow_inner_color,0);
            // Widths and offsets are float attributes times the unit size, truncated to whole
            // pixels, e.g. 2.5 with a unit size of 3 gives 7; the radius keeps its fraction.
            strokeInnerWidth = (int)(a.getFloat(R.styleable.AutoShadowView_auto_shadow_inner_width,0) * AutoLayout.getUnitSize());
            strokeOutsideColor = a.getColor(R.styleable.AutoShadowView_auto_shadow_outside_color,0);
            strokeOutsideWidth = (int)(a.getFloat(R.styleable.AutoShadowView_auto_shadow_outside_width,0) * AutoLayout.getUnitSize());
            strokeOutsideDx = (int)(a.getFloat(R.styleable.AutoShadowView_auto_shadow_outside_dx,0) * AutoLayout.getUnitSize());
            strokeOutsideDy = (int)(a.getFloat(R.styleable.AutoShadowView_auto_shadow_outside_dy,0) * AutoLayout.getUnitSize());
            strokeRadius = a.getFloat(R.styleable.AutoShadowView_auto_shadow_radius,0) * AutoLayout.getUnitSize();
            a.recycle();
        }

        mRect = new RectF(0,0,0,0);
        // Only one of mPaint and mShadowOutsidePaint is created. A zero glow width or colour gives
        // a plain fill; otherwise the fill's shadow layer, with blur radius strokeOutsideWidth and
        // offset dx, dy, forms the glow.
        if((strokeOutsideWidth == 0) || (strokeOutsideColor == 0)){
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
            mPaint.setColor(strokeColor);
        }else{
            mShadowOutsidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mShadowOutsidePaint.setStyle(Paint.Style.FILL);
            mShadowOutsidePaint.setAntiAlias(true);
            mShadowOutsidePaint.setColor(strokeColor);
            mShadowOutsidePaint.setShadowLayer(strokeOutsideWidth, strokeOutsideDx, strokeOutsideDy, strokeOutsideColor);
        }
        // With an inner edge, the base paint switches to the inner colour. A second paint in
        // strokeColor with an INNER blur is drawn over it, so the inner colour shows along the
        // blurred edge.
        if((strokeInnerColor != 0) && (strokeInnerWidth != 0)){
            mShadowInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mShadowInnerPaint.setStyle(Paint.Style.FILL);
            mShadowInnerPaint.setAntiAlias(true);
            mShadowInnerPaint.setColor(strokeColor);
            blurMaskFilter = new BlurMaskFilter(strokeInnerWidth, BlurMaskFilter.Blur.INNER);
            mShadowInnerPaint.setMaskFilter(blurMaskFilter);
            if(mPaint != null){
                mPaint.setColor(strokeInnerColor);
            }
            if(mShadowOutsidePaint != null){
                mShadowOutsidePaint.setColor(strokeInnerColor);
            }
        }

    }

    /**
     * Moves each margin outward by the glow width plus the matching offset, e.g. leftMargin 20,
     * width 10, dx 4 gives 6. The view then extends past its margins by the band onDraw leaves for
     * the glow. Only RelativeLayout and LinearLayout params are changed.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(contentView.getLayoutParams() instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentView.getLayoutParams();

            // The stored values equal the margins just written, so later passes with unchanged
            // params return here instead of subtracting again; a margin changed elsewhere is
            // adjusted anew.
            if((params.leftMargin == oldLeftMargin) && (params.topMargin == oldTopMargin) && (params.rightMargin == oldRightMargin) && (params.bottomMargin == oldBottomMargin)){
                return;
            }
            oldLeftMargin = params.leftMargin - strokeOutsideWidth - strokeOutsideDx;
            oldTopMargin = params.topMargin - strokeOutsideWidth - strokeOutsideDy;
            oldRightMargin = params.rightMargin - strokeOutsideWidth - strokeOutsideDx;
            oldBottomMargin = params.bottomMargin - strokeOutsideWidth - strokeOutsideDy;
            params.setMargins(oldLeftMargin,oldTopMargin,oldRightMargin,oldBottomMargin);
            // Setting the params requests a new layout, and the next measure pass stops at the
            // early return above.
            contentView.setLayoutParams(params);
        }else if(contentView.getLayoutParams() instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentView.getLayoutParams();

            if((params.leftMargin == oldLeftMargin) && (params.topMargin == oldTopMargin) && (params.rightMargin == oldRightMargin) && (params.bottomMargin == oldBottomMargin)){
                return;
            }
            oldLeftMargin = params.leftMargin - strokeOutsideWidth - strokeOutsideDx;
            oldTopMargin = params.topMargin - strokeOutsideWidth - strokeOutsideDy;
            oldRightMargin = params.rightMargin - strokeOutsideWidth - strokeOutsideDx;
            oldBottomMargin = params.bottomMargin - strokeOutsideWidth - strokeOutsideDy;
            params.setMargins(oldLeftMargin,oldTopMargin,oldRightMargin,oldBottomMargin);
            contentView.setLayoutParams(params);
        }

    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    /**
     * 绘制阴影内容
     * @param canvas
     */
    public void onDraw(Canvas canvas) {
        if(contentView == null){
            return;
        }
        // Insets the rectangle by glow width plus offset on each side, e.g. a 200x100 view with
        // width 10, dx 4, dy 2 gives (14,12,186,88); with no glow it fills the view.
        mRect.left = strokeOutsideWidth + strokeOutsideDx;
        mRect.top = strokeOutsideWidth + strokeOutsideDy;
        mRect.right = contentView.getWidth() - strokeOutsideWidth - strokeOutsideDx;
        mRect.bottom = contentView.getHeight() - strokeOutsideWidth - strokeOutsideDy;
        // Draws the base layer with whichever of the two fill paints bindView created.
        if(mShadowOutsidePaint != null){
            canvas.drawRoundRect(mRect, strokeRadius, strokeRadius, mShadowOutsidePaint);
        }else{
            canvas.drawRoundRect(mRect, strokeRadius, strokeRadius, mPaint);
        }
        // The inner-blurred layer goes on top of the base, so its faded edge reveals the base
        // colour.
        if(mShadowInnerPaint != null){
            canvas.drawRoundRect(mRect, strokeRadius, strokeRadius, mShadowInnerPaint);
        }
    }

}
