/*
 * Plays an array of drawable ids on an image view. A step runnable on the main thread shows the
 * next frame and reposts itself every delayMillis until stopped. start, stop and destroy switch
 * the running flag and remove or post the pending step. The listener hears each frame, each wrap
 * back to the first frame, and a stop.
 */
package com.jalnoren.utils.frameanimation;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Shows a sequence of drawables on an image view, one after another, once or repeating.
 */
public class FramesSequenceAnimation {
    private final int[] frames;
    private final int delayMillis;
    /**
     * A weak reference, so a view that is gone ends the run at the next step instead of being kept
     * alive.
     */
    private final WeakReference<ImageView> viewRef;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimationsContainer.OnAnimationListener listener;
    private boolean oneshot;
    private boolean running;
    /**
     * The index of the frame last shown; -1 makes the first step show frame 0.
     */
    private int index = -1;

    public FramesSequenceAnimation(ImageView imageView, int[] frames, int fps) {
        this.frames = frames;
        // fps 0 or below counts as 1; 24 fps gives 1000/24 = 41 ms per frame by integer division.
        this.delayMillis = 1000 / Math.max(fps, 1);
        this.viewRef = new WeakReference<>(imageView);
        if (frames.length > 0) {
            imageView.setImageResource(frames[0]);
        }
    }

    public void setAnimationListener(AnimationsContainer.OnAnimationListener listener) {
        this.listener = listener;
    }

    public void setOneshot(boolean oneshot) {
        this.oneshot = oneshot;
    }

    public synchronized void start() {
        // Starting again while running does nothing, and an empty frame list never runs.
        if (running || frames.length == 0) {
            return;
        }
        running = true;
        index = -1;
        handler.post(step);
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        // Removes the pending step so no further frame shows; the listener hears only a stop of a
        // running animation.
        handler.removeCallbacks(step);
        if (listener != null) {
            listener.AnimationStopped();
        }
    }

    /**
     * Stops without telling the listener; the animation can't be used again.
     */
    public synchronized void destroy() {
        running = false;
        // Cleared so that no late step can call the listener.
        listener = null;
        handler.removeCallbacks(step);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            ImageView view = viewRef.get();
            // A cleared flag or a gone view ends the run here without telling the listener.
            if (!running || view == null) {
                running = false;
                return;
            }
            index++;
            // Past the last frame, a one-shot run stops and leaves the last frame shown; otherwise
            // the index wraps to 0 and a repeat is reported. With 3 frames the index runs 0, 1, 2,
            // then 0 again.
            if (index >= frames.length) {
                if (oneshot) {
                    stop();
                    return;
                }
                index = 0;
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
            }
            view.setImageResource(frames[index]);
            if (listener != null) {
                // The bitmap argument is passed as null; only the resource id is given.
                listener.onUpdate(frames[index], null);
            }
            handler.postDelayed(this, delayMillis);
        }
    };
}
