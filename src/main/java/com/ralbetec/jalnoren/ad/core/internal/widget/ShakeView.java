/*
 * Draws a round shake badge and builds the animations that move its icon. Each draw fills a circle
 * sized to the view's smaller side and outlines it. When the style equals STYLE_SOLID, it also
 * adds an inset inner ring. FrameLayout then draws the centered ImageView on top. Two static
 * factories return sequential AnimatorSets: one rocks a view about its bottom-right corner, the
 * other bounces it up and down. The shared listener restarts whatever animator sits in mAnimator
 * each time it ends, until stop() sets mStop and cancels it.
 */
package com.ralbetec.jalnoren.ad.core.internal.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.ralbetec.jalnoren.ad.core.R;

/**
 * 摇一摇View
 */

public class ShakeView extends FrameLayout {
    //自定义属性------------------------------
    /**
     * 额外绘制内圆环的风格
     */
    private static final int STYLE_SOLID = 2;
    /**
     * 外圆边框宽度
     */
    private float mOuterStrokeWidth;
    /**
     * 外圆边框颜色
     */
    private int mOuterStrokeColor;
    /**
     * 实心颜色
     */
    private int mSolidColor;
    /**
     * 内部圆环风格
     */
    public int mShakeViewStyle;
    /**
     * 内圆边框颜色
     */
    private int mInnerCircleStrokeColor;
    /**
     * 内圆边框像素
     */
    private float mInnerCircleStrokeWidth;
    /**
     * 中间显示的icon（一般为手的位置）
     */
    private int mShakeIcon;
    /**
     * 内圆与外圆的间距
     */
    private float mInnerCirclePadding;



    //Paint
    private Paint mPaint = new Paint();
    //中间的imageView
    public ImageView mImageView;
    /**
     * Read by the listener when an animation ends; once true, the end no longer restarts
     * mAnimator, and nothing in this view sets it back to false.
     */
    public boolean mStop = false;
    //动画
    public Animator mAnimator;

    /**
     * Code-built instance with no attributes, so every default from the three-argument constructor
     * applies.
     */
    public ShakeView(Context context) {
        this(context, null);
    }

    public ShakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the drawing defaults, where widths and padding are 1 pixel each, and adds the icon
     * child.
     */
    public ShakeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AdShakeView, defStyle, 0);
        //外圆边框宽度
        mOuterStrokeWidth = 1;
        //外圆边框颜色
        mOuterStrokeColor = Color.parseColor("#4DFFFFFF");
        //实心颜色
        mSolidColor = Color.parseColor("#66000000");
        //背景风格
        mShakeViewStyle = STYLE_SOLID;
        //内圆边框颜色
        mInnerCircleStrokeColor = Color.parseColor("#B3FFFFFF");
        //内圆边框像素
        mInnerCircleStrokeWidth = 1;
        //中间显示的icon（一般为手的位置）
        mShakeIcon = R.drawable.ad_shake_hand;
        //内圆与外圆的间距
        mInnerCirclePadding = 1;
        // Handed back right after use, as obtainStyledAttributes requires.
        mTypedArray.recycle();

        //创建ImageView给中间显示手掌
        mImageView = new ImageView(getContext());
        //ImageView配置
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered gravity keeps the icon at the view's midpoint, which is also where dispatchDraw
        // centers the circles.
        mLayoutParams.gravity = Gravity.CENTER;
        addView(mImageView, mLayoutParams);
        mImageView.setImageResource(mShakeIcon);
    }

    /**
     * 做完摇一摇动画后的动画
     *
     * @param animView   需要设置动画的view
     * @param Max_HEIGHT 上下位移的幅度
     * @return 组合后的动画
     */
    public static Animator getAnimatorAfterShake(final View animView, float Max_HEIGHT) {
        // Six steps run one after another for 900 ms in total: to +Max_HEIGHT (100 ms), to
        // -Max_HEIGHT, to + and to - again (200 ms each), back to 0 (100 ms), then a 100 ms hold.
        // With Max_HEIGHT 10 the view swings between 10 px down and 10 px up before resting at 0.
        AnimatorSet set = new AnimatorSet();
        android.animation.Animator ayA = ObjectAnimator.ofFloat(animView, "translationY", Max_HEIGHT).setDuration(100);
        // Easing curve for the four swing steps; the return to 0 keeps the animator's default
        // interpolator.
        Interpolator interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.36f, 1f);
        ObjectAnimator ayB = ObjectAnimator.ofFloat(animView, "translationY", -Max_HEIGHT);
        ayB.setDuration(200);
        ayB.setInterpolator(interpolator);
        android.animation.Animator ayC = ObjectAnimator.ofFloat(animView, "translationY", Max_HEIGHT).setDuration(200);
        ayC.setInterpolator(interpolator);
        android.animation.Animator ayD = ObjectAnimator.ofFloat(animView, "translationY", -Max_HEIGHT).setDuration(200);
        ayD.setInterpolator(interpolator);
        android.animation.Animator ayE = ObjectAnimator.ofFloat(animView, "translationY", 0f).setDuration(100);
        ayA.setInterpolator(interpolator);
        ayC.setInterpolator(interpolator);
        ayD.setInterpolator(interpolator);
        // Alpha goes from 1 to 1, so this step changes nothing visible and only adds a pause
        // before the set ends.
        android.animation.Animator ayF = ObjectAnimator.ofFloat(animView, "alpha", 1f, 1f).setDuration(100);
        set.playSequentially(ayA, ayB, ayC, ayD, ayE, ayF);
        return set;
    }

    /**
     * 摇一摇动画
     *
     * @param animView 需要设置动画的view
     * @return 组合后的动画
     */
    public static Animator getAnimatorStart(final View animView) {
        // Runs 1100 ms: a 300 ms hold (alpha 1 to 1), then rotations 0 to 16, 16 to -16, -16 to
        // 16, 16 to -16 and -16 to 0 degrees, taking 100, 200, 200, 200 and 100 ms.
        AnimatorSet set = new AnimatorSet();
        Interpolator interpolator = PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1f);
        // The pivot is read from the current size, so call this after layout; on an unmeasured
        // view width and height are 0 and the view rotates about its top-left corner instead.
        animView.setPivotX(animView.getWidth());
        animView.setPivotY(animView.getHeight());
        ObjectAnimator ay1A = ObjectAnimator.ofFloat(animView, "alpha", 1f, 1f).setDuration(300);
        ObjectAnimator ay1B = ObjectAnimator.ofFloat(animView, "rotation", 0, 16).setDuration(100);
        ObjectAnimator ay1C = ObjectAnimator.ofFloat(animView, "rotation", 16, -16).setDuration(200);
        // Only the two 32-degree swings that end at -16 use the custom curve; the other rotations
        // keep the default interpolator.
        ay1C.setInterpolator(interpolator);
        ObjectAnimator ay1D = ObjectAnimator.ofFloat(animView, "rotation", -16, 16).setDuration(200);
        ObjectAnimator ay1E = ObjectAnimator.ofFloat(animView, "rotation", 16, -16).setDuration(200);
        ay1E.setInterpolator(interpolator);
        ObjectAnimator ay1F = ObjectAnimator.ofFloat(animView, "rotation", -16, 0).setDuration(100);
        set.playSequentially(ay1A, ay1B, ay1C, ay1D, ay1E, ay1F);
        return set;
    }



    /**
     * 设置背景圆paint
     *
     * @param mPaint 绘制paint
     */
    private void setBgCirclePaint(Paint mPaint) {
        // Reset clears the stroke settings a previous ring left on the shared paint, so the fill
        // is not drawn as an outline.
        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mSolidColor);
        mPaint.setAntiAlias(true);
    }

    /**
     * 设置内圆环paint
     *
     * @param mPaint 绘制paint
     */
    private void setInnerCirclePaint(Paint mPaint) {
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is in pixels, 1 by default.
        mPaint.setStrokeWidth(mInnerCircleStrokeWidth);
        mPaint.setColor(mInnerCircleStrokeColor);
        mPaint.setAntiAlias(true);
    }

    /**
     * 设置外圆环paint
     *
     * @param mPaint 绘制paint
     */
    private void setOuterCirclePaint(Paint mPaint) {
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mOuterStrokeWidth);
        mPaint.setColor(mOuterStrokeColor);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Radius is half the smaller side, so a 100 x 80 view gets radius 40 centered at (50, 40)
        // and touches the two short edges.
        float mRadius = Math.min(getWidth(), getHeight()) / 2f;
        //外圆背景填充
        setBgCirclePaint(mPaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mRadius, mPaint);
        //外圆边框绘制
        setOuterCirclePaint(mPaint);
        // Same center and radius as the fill, so the ring outlines it exactly.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mRadius, mPaint);
        //双圆处理
        if (mShakeViewStyle == STYLE_SOLID) {
            //内圆边框绘制
            setInnerCirclePaint(mPaint);
            // The inner ring shrinks by the padding, e.g. 40 - 1 = 39; the reduced radius lives
            // only for this draw.
            mRadius -= mInnerCirclePadding;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mRadius, mPaint);
        }
        // Children draw last, so the icon sits above all circles.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds nothing to FrameLayout's measuring; the circles adapt to whatever size results.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Attach to the animator stored in mAnimator to loop it: each natural end starts it again.
     */
    public AnimatorListenerAdapter mAnimatorListenerAdapter = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // Cancel can stop mid-swing, so the icon's rotation is put back to 0; translation is
            // not reset here.
            mImageView.setRotation(0);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Animator.cancel() also delivers onAnimationEnd, so this check is what keeps stop()
            // from restarting the loop.
            if (mStop) {
                return;
            }
            if (mAnimator != null) {
                mAnimator.start();
            }
        }
    };

    public final void stop() {
        // The flag is set before cancel so the end callback fired by cancel already sees it.
        mStop = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
