/*
 * Full-screen control bar using VideoSeekBar with long progress values. The host's callback
 * receives seek changes, and while updates run it is polled every 200 ms for the position that
 * drives the bar and the "current / total" label. showProgress starts the ticks and sets one icon,
 * showPlayingState cancels them and sets the other, and reset zeros the display. The updater is an
 * inner class that reads and writes this layout's fields directly.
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
import com.jalnoren.utils.TimeUtil;

import java.text.SimpleDateFormat;

public class ControlBarLayoutFull extends RelativeLayout {

    private ImageView       playButton;
    private TextView        timeText;
    private VideoSeekBar    seekBar;
    /**
     * Milliseconds; refreshed from the callback on each tick when one is set.
     */
    private long            position;
    private long            duration;
    private FullProgressUpdater progressUpdater;

    public interface FullProgressCallback {
        long getCurrentPosition();

        /**
         * Receives seek-bar progress as a long, in the same units as the bar maximum set from
         * duration.
         */
        void onSeekChanged(long progress, boolean fromUser);
    }

    private FullProgressCallback callback;

    public void setCallback(FullProgressCallback callback) {
        this.callback = callback;
    }

    public ControlBarLayoutFull(Context context) {
        super(context);
        initViews();
    }

    public void setPlayClickListener(OnClickListener playClickListener) {
        playButton.setOnClickListener(playClickListener);
    }

    /**
     * No effect before the first showProgress, because the updater does not exist yet.
     */
    public void reset() {
        if (progressUpdater != null) {
            progressUpdater.resetDisplay();
        }
    }

    public void clickPlay() {
        playButton.performClick();
    }

    /**
     * Cancels the ticks, so the bar and label freeze at their last values.
     */
    public void showPlayingState() {
        if (progressUpdater != null) {
            progressUpdater.cancelTicks();
        }
        playButton.setBackgroundResource(R.mipmap.video_iv_full_play);
    }

    public ControlBarLayoutFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_control_bar_full, this, true);
        playButton = (ImageView) findViewById(R.id.iv_play);
        seekBar = (VideoSeekBar) findViewById(R.id.bbsb);
        timeText = (TextView) findViewById(R.id.tv_time);

        seekBar.setOnSeekBarChangeListener(new VideoSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(long progress, boolean fromUser) {
                // Changes are dropped while no callback is set.
                if (callback != null) {
                    callback.onSeekChanged(progress, fromUser);
                }
            }
        });

    }

    public ControlBarLayoutFull(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 填充播放进度
     */
    public void showProgress(long duration, long postion) {
        // Both must be stored before startUpdates, which reads duration for the bar maximum and
        // the total label.
        this.duration = duration;
        this.position = postion;
        if (progressUpdater == null) {
            // The Handler binds to the creating thread's Looper; its constructor clears the bar
            // and label to zero.
            progressUpdater = new FullProgressUpdater();
        }
        progressUpdater.startUpdates();
        playButton.setBackgroundResource(R.mipmap.video_iv_full_pause);
    }

    /**
     * Inner, non-static class, so it holds this layout strongly and its queued posts keep the
     * layout reachable until cancelled.
     */
    private class FullProgressUpdater extends Handler implements Runnable {


        SimpleDateFormat timeFormat;
        SimpleDateFormat altTimeFormat;
        private String   durationText;

        public FullProgressUpdater() {
            resetDisplay();
        }

        /**
         * seekBar and timeText already exist here, since the updater is only created after
         * initViews has run.
         */
        void resetDisplay() {
            cancelTicks();
            seekBar.setProgress(0L);
            String timeString = formatTime(0) + " / " + formatTime(0);
            timeText.setText(timeString);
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
            // The total label is computed once per start and reused by each tick.
            durationText = formatTime(duration);
            seekBar.setMaxProgress(duration);
            post(this);
        }

        @Override
        public void run() {
            // The next tick is scheduled first, so the loop continues until cancelTicks is called.
            postDelayed(this, 200);
            // Without a callback, the last position passed to showProgress is redrawn on each
            // tick.
            if (callback != null) {
                position = callback.getCurrentPosition();
            }
            seekBar.setProgress(position);
            String timeString = formatTime(position) + " / " + durationText;
            timeText.setText(timeString);
        }

        private String formatTime(long time) {
            // Whole seconds are passed to TimeUtil; e.g. 125400 ms becomes 125.
            return TimeUtil.getMinutes(time / 1000);
        }
    }
}
