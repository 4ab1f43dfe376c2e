/*
 * Image view that clips its content to a rounded shape centred in the view, with a radius equal to
 * the round attribute times AutoLayout.getUnitSize(scaleType). Before Lollipop, startDraw switches
 * to a software layer and draw clips the canvas to a cached path; from Lollipop on, startDraw
 * installs an outline provider and turns on outline clipping. The constructor and setRound both
 * call startDraw, and setRound also drops the cached path so the next draw rebuilds it.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.ralbetec.jalnoren.autolayout.R;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

/**
 * Desc: 视图加上圆角
 * <p>
 */
public class AutoCircularMaskView extends ImageView {
    /**
     * Radius in design units; 0 or less turns the mask off in both startDraw and draw.
     */
    private float round;//圆角半径
    /**
     * Passed to AutoLayout.getUnitSize whenever the radius is scaled; stays null without the
     * attribute.
     */
    private String scaleType;//缩放方法
    /**
     * Size the cached path was built for; a change in either value makes draw rebuild it.
     */
    private float oldWidth = 0f;
    private float oldHeight = 0f;
    private final RectF rectF = new RectF();
    /**
     * Cached clip path for the pre-Lollipop branch, null until the first draw and again after
     * setRound.
     */
    private Path path = null;

    public AutoCircularMaskView(Context context) {
        this(context, null, 0);
    }

    public AutoCircularMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoCircularMaskView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //读取xml参数
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.AutoRoundImageView);
            round = typedArray.getFloat(R.styleable.AutoRoundImageView_round_all, 0f);
            scaleType = typedArray.getString(R.styleable.AutoRoundImageView_auto_scale_all);
            typedArray.recycle();
        }
        // Runs after the attributes are read, since startDraw decides everything from round.
        startDraw();
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (round > 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (path == null || oldHeight != height || oldWidth != width) {
                //缩放
                float actualError = round * AutoLayout.getUnitSize(scaleType);
                oldWidth = width;
                oldHeight = height;
                // The clip box spans actualError either side of the centre, clamped to the view;
                // e.g. 200×100 with actualError 30 gives 70,20 to 130,80, a 60×60 box, so the arc
                // traces a circle of diameter 60.
                float dx = width / 2f;
                float dy = height / 2f;
                int dw = LayoutUtil.float2Int(dx - actualError);
                int dh = LayoutUtil.float2Int(dy - actualError);
                dw = Math.max(0, dw);
                dh = Math.max(0, dh);
                int relWidth = LayoutUtil.float2Int(dx + actualError);
                int relHeight = LayoutUtil.float2Int(dy + actualError);
                relWidth = Math.min(width, relWidth);
                relHeight = Math.min(height, relHeight);
                path = new Path();
                path.reset();
                rectF.set(dw, dh, relWidth, relHeight);
                path.arcTo(rectF, 0, 359);
                path.moveTo(actualError, relWidth);
            }
            // Clipping before super.draw limits everything the view draws to the path.
            canvas.clipPath(path);
        }
        super.draw(canvas);
    }
    public void setRound(float round) {
        if (this.round != round) {
            this.round = round;
            // Dropping the path forces draw to rebuild it with the new radius.
            path = null;
            startDraw();
        }
    }



    private void startDraw(){
        if(round > 0){
            // On these versions draw clips the canvas with a path, and the layer type is set to
            // software for that.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //关闭硬件加速
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                //在5.0以上使用outline实现圆角
                setClipToOutline(true);
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Recomputed on each outline request, so it follows the current size and
                        // round; the box matches draw's, and in the 60×60 example a corner radius
                        // of 30 makes the outline a circle.
                        float actualError = round * AutoLayout.getUnitSize(scaleType);
                        int width = view.getWidth();
                        int height = view.getHeight();
                        float dx = width / 2f;
                        float dy = height / 2f;
                        int dw = LayoutUtil.float2Int(dx - actualError);
                        int dh = LayoutUtil.float2Int(dy - actualError);
                        dw = Math.max(0, dw);
                        dh = Math.max(0, dh);
                        int relWidth = LayoutUtil.float2Int(dx + actualError);
                        int relHeight = LayoutUtil.float2Int(dy + actualError);
                        relWidth = Math.min(width, relWidth);
                        relHeight = Math.min(height, relHeight);
                        outline.setRoundRect(dw, dh, relWidth, relHeight, actualError);
                    }
                });
            }
        }else{
            // With no radius, outline clipping and the provider are removed; before Lollipop
            // nothing is undone here.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                setClipToOutline(false);
                setOutlineProvider(null);
            }
        }
    }
}
