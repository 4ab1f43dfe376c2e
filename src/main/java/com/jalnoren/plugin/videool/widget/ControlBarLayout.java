/*
 * Inline player control bar with a play button, a seek bar and a "current / total" time label. The
 * host supplies a ProgressCallback, and seek-bar changes are forwarded to it. While progress
 * updates run, a Handler ticks every 200 ms, asks the callback for the current position and
 * redraws the bar and label. showProgress starts the ticks and sets one button icon,
 * showPlayingState stops them and sets the other, and reset stops them and zeros the display; the
 * updater holds the layout weakly and is created on the first showProgress.
 */
package com.jalnoren.plugin.videool.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.videool.R;
import com.ralbetec.jalnoren.eshop.widget.BBSeekBar;
import com.jalnoren.utils.TimeUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

public class ControlBarLayout extends RelativeLayout {

    private ImageView playButton;
    private TextView timeText;
    private BBSeekBar seekBar;
    /**
     * Last known position in milliseconds; overwritten on each tick when a callback is set.
     */
    private long position;
    /**
     * Total length in milliseconds, read by the updater when updates start.
     */
    private long duration;

    public interface ProgressCallback {
        long getCurrentPosition();

        void onSeekChanged(int progress, boolean fromUser);
    }

    private ProgressCallback  callback;
    private ProgressUpdater   progressUpdater;

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public ControlBarLayout(Context context) {
        super(context);
        initViews();
    }

    public void setPlayClickListener(OnClickListener playClickListener) {
        playButton.setOnClickListener(playClickListener);
    }

    /**
     * Does nothing until showProgress has created the updater.
     */
    public void reset() {
        if (progressUpdater != null) {
            progressUpdater.resetDisplay();
        }
    }

    public void clickPlay() {
        playButton.performClick();
    }

    public void showPlayingState() {
        if (progressUpdater != null) {
            // Stops the position ticks; the bar and label keep their last values.
            progressUpdater.cancelTicks();
        }
        playButton.setBackgroundResource(R.mipmap.ic_pause);
    }

    public ControlBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_control_bar, this, true);
        playButton = (ImageView) findViewById(R.id.iv_play);
        seekBar = (BBSeekBar) findViewById(R.id.bbsb);
        timeText = (TextView) findViewById(R.id.tv_time);

        seekBar.setOnSeekBarChangeListener(new BBSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Changes are forwarded only when a callback is set; without one, moving the bar
                // affects nothing outside it.
                if (callback != null) {
                    callback.onSeekChanged(progress, fromUser);
                }
            }
        });

    }

    public ControlBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 填充播放进度
     */
    public void showProgress(long duration, long postion) {
        // Stored first, because startUpdates reads duration from the layout to set the bar maximum
        // and the total label.
        this.duration = duration;
        this.position = postion;
        // The Handler binds to the Looper of the thread that creates it, so this must run on a
        // Looper thread such as the main one; its constructor zeros the display.
        if (progressUpdater == null) {
            progressUpdater = new ProgressUpdater(this);
        }
        progressUpdater.startUpdates();
        playButton.setBackgroundResource(R.mipmap.ic_play);
    }

    /**
     * Static nested class that reaches the layout only through a weak reference, so its queued
     * posts hold no strong reference to the view.
     */
    private static class ProgressUpdater extends Handler implements Runnable {

        private WeakReference<ControlBarLayout> layoutRef;
        SimpleDateFormat timeFormat;
        SimpleDateFormat altTimeFormat;
        private String   durationText;

        public ProgressUpdater(ControlBarLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
            resetDisplay();
        }

        void resetDisplay() {
            cancelTicks();
            try {
                layoutRef.get().seekBar.setProgress(0L);
                // Shows zero over zero; formatTime divides milliseconds by 1000 and passes whole
                // seconds to TimeUtil.getMinutes.
                String timeString = formatTime(0) + " / " + formatTime(0);
                layoutRef.get().timeText.setText(timeString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 取消时钟
         */
        void cancelTicks() {
            removeCallbacksAndMessages(null);
        }

        /**
         * 启动时钟
         */
        void startUpdates() {
            cancelTicks();
            try {
                // The total label is formatted once here and reused by every tick.
                long longDuration = layoutRef.get().duration;
                durationText = formatTime(longDuration);
                layoutRef.get().seekBar.setMaxProgress(longDuration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            post(this);
        }

        @Override
        public void run() {
            // Reposts before doing any work, so a failing tick does not end the 200 ms loop.
            postDelayed(this, 200);
            try {
                // Without a callback, the position given to showProgress is shown unchanged on
                // every tick.
                if (layoutRef.get().callback != null) {
                    layoutRef.get().position = layoutRef.get().callback.getCurrentPosition();
                }
                layoutRef.get().seekBar.setProgress(layoutRef.get().position);
                String timeString = formatTime(layoutRef.get().position) + " / " + durationText;
                layoutRef.get().timeText.setText(timeString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String formatTime(long time) {
            // Integer division drops the milliseconds, e.g. 61999 ms becomes 61 seconds.
            return TimeUtil.getMinutes(time / 1000);
        }
    }
}
