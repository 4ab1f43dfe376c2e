/*
 * Draws one blurred circle with a CLEAR transfer mode, which cuts a soft-edged transparent hole
 * out of the view's background. centerOnView places the hole over a target view and opens it at
 * the maximum radius. The three radius getters add half the target's width to unit-scaled offsets,
 * so an animator can drive setRadius between those sizes.
 */
package com.jalnoren.plugin.markettip.ui;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.superdo.magina.autolayout.AutoLayout;

public class LandscapeCoverView extends View {

    private static final String TAG = "LandscapeCoverView";

    /**
     * CLEAR erases the pixels under the circle instead of painting them, and the 5 px blur softens
     * the hole's edge.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //原始最大半径
    private float maxRadiusBase, midRadiusBase, minRadiusBase, targetWidth;
    private float centerX, centerY, radius;
    float unitSize;

    public LandscapeCoverView(Context context) {
        this(context, null);
    }

    private void init() {
        if (!isInEditMode()) {
            // BlurMaskFilter is not applied under hardware acceleration, so drawing goes through a
            // software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        unitSize = AutoLayout.getUnitSize();
        paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // 关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The offsets scale with the layout unit: with a unit size of 2 they are 16.5, 320.5 and
        // 122.5 px.
        minRadiusBase = unitSize * 8 + 0.5f;
        maxRadiusBase = unitSize * 160 + 0.5f;
        midRadiusBase = unitSize * 61 + 0.5f;

        radius = unitSize * 165 + 0.5f + minRadiusBase;
        centerX = 200;
        centerY = 500;
    }

    //返回最大半径
    public float getMaxRadius() {
        // Before centerOnView runs, targetWidth is 0, so this returns only the offset. For a 200
        // px target and unit size 2 it returns 100 + 320.5 = 420.5.
        return targetWidth / 2 + maxRadiusBase;
    }

    //返回中间阶段半径
    public float getMidRadius() {
        return targetWidth / 2 + midRadiusBase;
    }

    //返回最小半径
    public float getMinRadius() {
        return targetWidth / 2 + minRadiusBase;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * 设置半径（用于动画）
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public LandscapeCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LandscapeCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 居中于指定视图
     */
    public void centerOnView(View targetView) {
        if (targetView == null) return;

        int[] location = new int[2];
        // These are window coordinates, while onDraw works in this view's own coordinates, so the
        // hole lines up with the target only when this view's origin sits at the window origin.
        targetView.getLocationInWindow(location);

        // 计算以按钮中心为圆心的位置
        targetWidth = targetView.getWidth();
        centerX = location[0] + targetWidth / 2;
        centerY = location[1] + targetView.getHeight() / 2f;

        // 设置初始半径
        radius = targetWidth / 2 + maxRadiusBase;
        invalidate();
    }
}
