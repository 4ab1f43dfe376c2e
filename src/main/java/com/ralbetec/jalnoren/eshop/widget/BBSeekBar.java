/*
 * Draws a horizontal progress bar on an image view: a rounded track, a rounded fill up to the
 * current progress, and a thumb bitmap at the end of the fill. init turns static unit sizes into
 * pixels with the AutoLayoutHelper scale, onLayout positions the rectangles and builds the
 * gradient, and onDraw maps progress/maxProgress to an x position. Touch events set progress from
 * the finger's x and report it on release. setProgress is ignored during a touch, so outside
 * updates do not override the finger.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.AutoLayoutHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * 属性条
 */
public class BBSeekBar extends AppCompatImageView {

    private RectF trackRect;
    private RectF progressRect;
    private RectF thumbRect;
    private Paint paint;
    private OnSeekBarChangeListener listener;
    private final int touchSlop;
    private float trackHeightPx;
    private Bitmap thumbBitmap;
    private float thumbWidthPx;
    private float thumbHeightPx;
    private float thumbTop;
    private float thumbPaddingPx;
    /**
     * Built in onLayout only when both gradient colours are non-zero, and never cleared
     * afterwards. While it is set, onDraw paints the fill with it instead of progressColor.
     */
    public LinearGradient gradient;
    private float cornerRadiusPx;

    /**
     * 轨道高度
     */
    public static int trackHeightUnits = 26;

    /**
     * 圆角半径
     */
    public static int cornerRadiusUnits = 14;

    /**
     * 轨道颜色
     */
    public static int trackColor = 0xFFFFFFFF;

    /**
     * 未设置渐变的情况下使用
     */
    public static int progressColor = 0xFFE58EA7;

    /**
     * 渐变色 如果设置渐变色则忽略前景色
     */
    public static int gradientStart = 0xFFFF7E7B;
    /**
     * onLayout builds the gradient only when both colours are non-zero. A bar whose gradient was
     * never built paints its fill with progressColor.
     */
    public static int gradientEnd = 0xFFFF6460;

    /**
     * 小球属性
     */
    public static int thumbWidthUnits = 84;
    public static int thumbHeightUnits = 84;
    /**
     * These static values are shared by all bars and read in init, so a change only affects bars
     * constructed afterwards.
     */
    public static int thumbResId = R.drawable.eshop_iv_thumb;
    public static int thumbPaddingUnits = 33;



    private boolean touching;

    /**
     * progress is drawn as a fraction of maxProgress. While maxProgress is 0, the fill stays empty
     * and touches map to 0.
     */
    private long maxProgress = 0L;
    private long progress = 0L;

    public BBSeekBar(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init(context, null);
    }

    public BBSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init(context, attrs);
    }

    /**
     * Decodes as RGB_565, which has no alpha channel, so transparent areas of the image do not
     * stay transparent. The finally block closes the stream even when decoding throws.
     * BitmapFactory returns null for undecodable data.
     */
    public static Bitmap loadBitmap(Context context, final int resId)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        return bitmap;
    }

    private void notifyProgress(int result, boolean fromUser) {
        if (listener != null) listener.onProgressChanged(result, fromUser);
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress, boolean fromUser);
    }

    /**
     * Paints an opaque rounded rect as a mask, then draws the bitmap with SRC_IN, so the image is
     * kept only inside the rounded corners. The output is sized from bounds, and the mask and
     * image are drawn at bounds itself, so bounds anchored at 0,0 fills it exactly.
     */
    public static Bitmap makeRoundBitmap(Bitmap bitmap, RectF bounds, float radius) {
        Bitmap _bmp = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(_bmp);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, bounds, paint);
        return _bmp;
    }


    public void init(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        trackRect = new RectF();
        progressRect = new RectF();
        thumbRect = new RectF();
        // pixel加载适配因子
        final float scale = AutoLayoutHelper.getScale();
        // Example: with a scale of 0.5, the 26-unit track is 13 px tall and the 84-unit thumb is
        // 42 px.
        trackHeightPx = trackHeightUnits * scale;
        cornerRadiusPx = cornerRadiusUnits * scale;
        thumbWidthPx = thumbWidthUnits * scale;
        thumbHeightPx = thumbHeightUnits * scale;
        thumbPaddingPx = thumbPaddingUnits * scale;

        // Loaded once per instance from the static thumbResId current at construction.
        thumbBitmap = loadBitmap(context, thumbResId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(trackColor);
        canvas.drawRoundRect(trackRect, cornerRadiusPx, cornerRadiusPx, paint);

        int progressX;
        if (maxProgress > 0 && progress > 0) {
            // The fill end moves over trackWidth - thumbWidth + 2*padding. With a 1000 px track,
            // an 84 px thumb and 33 px padding, the span is 982. Progress 50 of 100 gives x 491,
            // and full progress gives 982.
            progressX = (int) (trackRect.left + 1F * (trackRect.width() - thumbWidthPx + 2 * thumbPaddingPx) * progress / maxProgress);
        } else {
            progressX = (int) trackRect.left;
        }
        // The other edges of progressRect are set in onLayout; only the right edge moves on each
        // draw.
        progressRect.right = progressX;
        if (null != gradient) {
            paint.setShader(gradient);
            canvas.drawRoundRect(progressRect, cornerRadiusPx, cornerRadiusPx, paint);
            paint.setShader(null);
        } else {
            paint.setColor(progressColor);
            canvas.drawRoundRect(progressRect, cornerRadiusPx, cornerRadiusPx, paint);
        }

        // 增加按钮
        thumbRect.offsetTo(progressX - thumbPaddingPx, thumbTop);
        // Drawn after the fill so the thumb sits on top. super.onDraw then draws any image set on
        // this view over everything.
        canvas.drawBitmap(thumbBitmap, null, thumbRect, null);

        super.onDraw(canvas);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the track vertically: a 100 px view with a 26 px track gives top 37 and bottom
        // 63.
        float _height = (getHeight() - trackHeightPx) / 2;
        float _bottom = _height + trackHeightPx;

        trackRect.set(0, _height, getWidth(), _bottom);
        progressRect.set(0, _height, 0, _bottom);
        if (gradientStart != 0 && gradientEnd != 0) {
            // A vertical gradient from y 0 to y equal to the track height, in view coordinates,
            // mirrored beyond that range; x has no effect on the colour.
            gradient = new LinearGradient(0, 0, 0, trackRect.height(), gradientStart, gradientEnd, Shader.TileMode.MIRROR);
        }
        // The thumb is centred vertically independently of the track, so a thumb taller than the
        // track overhangs it equally above and below.
        thumbTop = (getHeight() - thumbHeightPx) / 2;
        thumbRect.set(0,thumbTop, thumbWidthPx, thumbHeightPx + thumbTop);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(long progress) {
        // While a finger is down, this method returns early, and the value from outside is dropped
        // rather than queued.
        if (touching) return;
        this.progress = progress;
        invalidate();
    }

    float downX = 0;
    float downY = 0;
    float horizontalMove = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event maps finger x to progress over the full view width. With width 1000,
        // maxProgress 200 and x 250, the result is 50. The result is then clamped to
        // 0..maxProgress.
        int result = (int) (event.getX() * maxProgress / getWidth());
        if (result >= maxProgress) result = (int) maxProgress;
        if (result < 0) result = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                horizontalMove = 0;
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveDx = Math.abs(event.getRawX() - downX);
                float moveDy = Math.abs(event.getRawY() - downY);
                // Once horizontal motion outweighs vertical, the parent is told not to intercept,
                // so a scrolling container does not take over the drag.
                if (moveDx > moveDy) {
                    horizontalMove = moveDx;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Reports when the horizontal move exceeded touch slop, or when no
                // horizontal-dominant move was seen at all (a tap or a mostly vertical drag). A
                // horizontal move within the slop reports nothing.
                if (horizontalMove > touchSlop) {
                    notifyProgress(result, true);
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (horizontalMove == 0) {
                        notifyProgress(result, true);
                    }
                }
                break;
            default:
                break;
        }
        // Progress follows the finger on every event, CANCEL included, whether or not the listener
        // was told.
        progress = result;
        invalidate();
        return true;
    }
}
