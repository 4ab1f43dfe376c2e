/*
 * Shows a play button, a seek bar and a "position / duration" label, and keeps them current with
 * an inner Handler that reposts itself every 200 ms. startProgress stores the duration, creates
 * the updater on first use and starts the loop, and showPausedState stops it. On each tick the
 * ProgressCallback supplies the position, is told of it through onSeek with userMove false, and
 * the seek bar and label are then updated. Seek-bar changes reach the same callback with userMove
 * true.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

import java.text.SimpleDateFormat;

/**
 * Description :视频控制栏
 */
public class ControlBarLayout extends RelativeLayout {

    private ImageView playButton;
    private TextView timeText;
    private BBSeekBar seekBar;
    private ProgressUpdater progressUpdater;
    private ProgressCallback progressCallback;

    /**
     * Both are in milliseconds, because formatTime divides by 1000. position is overwritten from
     * the callback on every tick, and duration changes only through startProgress.
     */
    public long duration, position;

    public ControlBarLayout(Context context) {
        super(context);
        initView();
    }

    public ControlBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ControlBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Values 0 to 9 get a leading zero, so 7 gives "07". Other values are returned as plain text,
     * so 12 gives "12" and -3 gives "-3".
     */
    private static String twoDigits(long v) {
        if (v >= 0 && v < 10) {
            return "0" + v;
        } else {
            return "" + v;
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.eshop_layout_video_control_bar, this, true);
        playButton = findViewById(R.id.iv_play);
        seekBar = findViewById(R.id.bbsb);
        timeText = findViewById(R.id.tv_time);
        View bg = findViewById(R.id.iv_control_bg);
        bg.setVisibility(VISIBLE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 用户拖动进度条时回调
        seekBar.setOnSeekBarChangeListener(new BBSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                // Every change the seek bar reports is forwarded with userMove true, which lets
                // the owner tell drags apart from the periodic ticks that pass false.
                if (progressCallback != null) {
                    progressCallback.onSeek(progress, true);
                }
            }
        });
        playButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    /**
     * 执行点击事件，使得全屏动画下会触发暂停/播放的回调
     */
    public void performPlayClick() {
        playButton.performClick();
    }

    /**
     * Does nothing until startProgress has created the updater. After that it stops the loop, sets
     * the bar to zero and shows "00:00 / 00:00".
     */
    public void resetProgress() {
        if (progressUpdater != null) {
            progressUpdater.reset();
        }
    }


    /**
     * 获得时长、播放位置，更新seekbar并启动progressUpdater
     */
    public void startProgress(long duration, long position) {
        this.duration = duration;
        this.position = position;
        // The updater is created on the first call only. start() cancels any pending tick first,
        // so repeated calls never run two loops.
        if (progressUpdater == null) {
            progressUpdater = new ProgressUpdater();
        }
        progressUpdater.start();
        playButton.setBackgroundResource(R.drawable.eshop_ic_control_pause);
    }

    public void setCallback(ProgressCallback callback) {
        this.progressCallback = callback;
    }

    public void setPlayClickListener(OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    /**
     * 设置视频为暂停状态
     */
    public void showPausedState() {
        if (progressUpdater != null) {
            progressUpdater.cancel();//停止进度条刷新任务
        }
        playButton.setBackgroundResource(R.drawable.eshop_ic_control_play);//按钮为播放图标

    }

    /**
     * 进度条更新
     */
    @SuppressLint("HandlerLeak")
    private class ProgressUpdater extends Handler implements Runnable {

        SimpleDateFormat shortTimeFormat;
        SimpleDateFormat longTimeFormat;


        private String durationText;

        public ProgressUpdater() {
            reset();
        }


        /**
         * Milliseconds are cut to whole seconds. 75,000 ms is 75 s and 1 min, giving "01:15".
         * 3,725,000 ms is 62 min, so hour 1, min 2 and second 3725-3600-120 = 5, giving
         * "01:02:05". From 100 hours up the result is an empty string.
         */
        private String formatTime(long timeMillis) {
            long timeSecond = timeMillis / 1000;
            long min = timeSecond / 60;
            long second;
            if (min < 60) {
                second = timeSecond % 60;
                return twoDigits(min) + ":" + twoDigits(second);
            } else {
                long hour = min / 60;
                if (hour > 99) {
                    return "";//超过99小时属于异常数据，置空
                }
                min = min % 60;
                second = timeSecond - hour * 3600 - min * 60;
                return twoDigits(hour) + ":" + twoDigits(min) + ":" + twoDigits(second);
            }
        }

        void start() {
            cancel();
            // The duration label is formatted only here, so a new duration needs another start().
            durationText = formatTime(duration);
            seekBar.setMaxProgress(duration);
            post(this);
        }

        void reset() {
            cancel();
            seekBar.setProgress(0);
            timeText.setText(formatTime(0) + " / " + formatTime(0));
        }

        void cancel() {
            // A null token removes every pending post and message of this handler, which ends the
            // loop.
            removeCallbacksAndMessages(null);
        }

        @Override
        public void run() {
            // Rescheduling before the work keeps one tick per 200 ms, and the loop ends only
            // through cancel().
            postDelayed(this, 200);// 200 毫秒一次更新
            if (progressCallback != null) {
                position = progressCallback.getPosition();
                progressCallback.onSeek(position, false);
            }
            seekBar.setProgress(position);
            String stateText = formatTime(position) + " / " + durationText;
            timeText.setText(stateText);
        }

    }


    /**
     * Supplies the playback position for each tick and receives position reports: false from the
     * timer, true from seek-bar changes.
     */
    public interface ProgressCallback {
        long getPosition();


        void onSeek(long seekPosition, boolean userMove);


    }
}
