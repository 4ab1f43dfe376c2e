/*
 * Pre-roll ad view that shows an image and counts down seconds before calling a finish listener.
 * startCountdown sets the starting count and runs a Handler-based timer that ticks once a second,
 * updating the label and decrementing the count. When the count reaches zero, the layout calls the
 * listener and cancels the timer. The timer holds the layout weakly, and setPause makes ticks skip
 * without stopping the schedule.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.BitmapUtil;

import java.lang.ref.WeakReference;

public class AdPrepareLayout extends RelativeLayout {

    private ImageView adImage;
    private TextView  timeText;

    /**
     * Seconds still to show; decremented by the timer, and it ends at -1 after the last tick.
     */
    private int remainingSeconds;
    private final int defaultSeconds = 5;
    private TextView tipText;
    private CountdownTimer countdownTimer;
    /**
     * While true, each tick returns early, so the count freezes and resumes on the first tick
     * after it is cleared.
     */
    private boolean paused;
    private final static int TICK_INTERVAL = 1000;
    private OnCountdownFinishListener finishListener;

    public interface OnCountdownFinishListener {
        void onFinished();
    }

    public void setPause(boolean pause) {
        paused = pause;
    }

    public AdPrepareLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_pre_ad, this, true);
        adImage = (ImageView) findViewById(R.id.rl_ad_pre_img);
        tipText = (TextView) findViewById(R.id.tv_ad_pre_adtip);
        timeText = (TextView) findViewById(R.id.tv_ad_pre_time);
    }


    /**
     * 设置图片路径
     *
     * @param picPath 图片路径
     */
    public void setImage(final String picPath) {
        Bitmap adBitmap = BitmapUtil.getBitmapFromPath(picPath);
        adImage.setImageBitmap(adBitmap);
    }

    public void setTipVisible(boolean show) {
        tipText.setVisibility(show ? VISIBLE : GONE);
    }


    /**
     * countdown is a decimal string; empty or "0" uses 5 seconds, and a non-numeric value makes
     * Integer.parseInt throw NumberFormatException before any timer starts.
     */
    public void startCountdown(String countdown, OnCountdownFinishListener finishListener) {
        this.finishListener = finishListener;
        if (TextUtils.isEmpty(countdown) || "0".equals(countdown)) {
            remainingSeconds = defaultSeconds;
        } else {
            remainingSeconds = Integer.parseInt(countdown);
        }
        // Cancels any earlier timer so that two schedules never tick the same count.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountdownTimer();
        countdownTimer.bind(this);
        countdownTimer.start();
    }

    public void finishCountdown() {
        if (finishListener != null) {
            finishListener.onFinished();
        }
        // Precondition: a countdown has been started, because countdownTimer is used directly
        // here.
        countdownTimer.cancel();
        countdownTimer = null;
    }

    /**
     * Handler built with no Looper argument, so it must be constructed on a thread that has a
     * Looper, and its ticks run there.
     */
    private static class CountdownTimer extends Handler implements Runnable {

        private WeakReference<AdPrepareLayout> layoutRef;

        public void bind(AdPrepareLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        public void cancel() {
            removeCallbacksAndMessages(null);
        }


        @Override
        public void run() {
            try {
                // Reposting first keeps the schedule alive through pauses and exceptions; the
                // cancel in finishCountdown removes this pending post.
                postDelayed(this, TICK_INTERVAL);
                if (layoutRef.get().paused) {
                    return;
                }
                // Trace with 5: ticks show 5, 4, 3, 2, 1; the sixth tick sees 0, finishes, still
                // shows 0 and leaves the count at -1.
                if (layoutRef.get().remainingSeconds <= 0) {
                    layoutRef.get().finishCountdown();
                }
                layoutRef.get().updateCountdownText(layoutRef.get().remainingSeconds);
                layoutRef.get().remainingSeconds--;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void start() {
            // Drops any queued tick, then posts the first tick at once so the starting number
            // appears immediately.
            cancel();
            post(this);
        }


    }

    public void updateCountdownText(int countdown) {
        timeText.setText("倒计时 : " + countdown + "s");
    }

    public AdPrepareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdPrepareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
}
