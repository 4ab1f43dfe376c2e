/*
 * Countdown overlay around an ad view supplied by the host, which adds the view into the inflated
 * container and starts a fixed four-second countdown. A Handler-based timer holds the layout
 * weakly, ticks every second, updates the label, decrements the count and calls the finish
 * listener when the count reaches zero. setPause makes ticks skip while the schedule continues.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;

import java.lang.ref.WeakReference;

public class AdThirdLayout extends RelativeLayout {

    private TextView timeText;

    private int                    remainingSeconds;
    /**
     * Fixed start value; startCountdown here takes no count from the caller.
     */
    private final int              totalSeconds = 4;
    private       CountdownTimer   countdownTimer;
    private       boolean          paused;
    private       RelativeLayout   adContainer;
    private       OnCountdownFinishListener finishListener;
    private final static int                TICK_INTERVAL = 1000;


    public void setPause(boolean pause) {
        paused = pause;
    }

    public AdThirdLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_third_ad, this, true);
        adContainer = (RelativeLayout) findViewById(R.id.lay_pre_ad);
        timeText = (TextView) findViewById(R.id.tv_ad_pre_time);
    }

    /**
     * Adds the view as another child of the container; repeated calls keep the earlier views.
     */
    public void addAdView(View view) {
        adContainer.addView(view);
    }


    public void startCountdown(OnCountdownFinishListener finishListener) {
        this.finishListener = finishListener;
        // Always restarts from 4, even while a countdown is already running.
        remainingSeconds = totalSeconds;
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
        countdownTimer.cancel();
        countdownTimer = null;
    }

    private static class CountdownTimer extends Handler implements Runnable {

        private WeakReference<AdThirdLayout> layoutRef;

        public void bind(AdThirdLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        public void cancel() {
            removeCallbacksAndMessages(null);
        }


        @Override
        public void run() {
            try {
                // Reposting before any check keeps the schedule alive during a pause; the cancel
                // in finishCountdown removes this post.
                postDelayed(this, TICK_INTERVAL);
                if (layoutRef.get().paused) {
                    return;
                }
                // Trace: ticks show 4, 3, 2, 1; the fifth tick sees 0, calls finish, shows 0 and
                // leaves the count at -1.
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
            // Clears pending ticks and runs the first one at once, so 4 is shown without delay.
            cancel();
            post(this);
        }


    }

    public void updateCountdownText(int countdown) {
        // The label is made visible when 3 is shown, on the second tick one second after start;
        // the 4 before it is written while the label keeps the visibility the layout gave it.
        if (countdown == 3) {
            timeText.setVisibility(VISIBLE);
        }
        timeText.setText("倒计时 : " + countdown + "s");
    }

    public interface OnCountdownFinishListener {
        void onFinished();
    }


    public AdThirdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public AdThirdLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
}
