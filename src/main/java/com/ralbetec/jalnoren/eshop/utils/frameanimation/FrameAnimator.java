/*
 * Plays a sequence of drawable resources in an ImageView by posting a Runnable on a Handler that
 * reposts itself every 1000/frameRate milliseconds. start posts the runnable. Each tick asks
 * nextFrame for the next resource id, decodes it into a reused bitmap where possible, shows it and
 * notifies the listener. stop only clears the running flag, so the chain ends on its next tick and
 * reports onStop. The view is held through a SoftReference, and a cleared reference also ends
 * playback.
 */
package com.ralbetec.jalnoren.eshop.utils.frameanimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class FrameAnimator {

    private final BitmapFactory.Options sBitmapOptions;
    private final Handler handler;
    private final SoftReference<ImageView> viewRef;
    private final int[] frameIds;
    private final int frameDelayMs;
    private boolean running;
    private boolean looping = true;
    private int frameIndex;
    private Bitmap currentBitmap;
    private FrameAnimation.FrameListener listener;
    private boolean scheduled;

    public FrameAnimator(ImageView view, int[] frameIds, int frameRate) {
        handler = new Handler();
        this.frameIds = frameIds;
        frameIndex = -1;
        viewRef = new SoftReference<>(view);
        running = false;
        scheduled = false;
        // This is integer division: frameRate 58 gives 17 ms per tick, a rate above 1000 gives 0,
        // and a rate of 0 throws ArithmeticException.
        frameDelayMs = (1000 / frameRate);

        // The first frame is shown at once, and a blank bitmap with its size and config becomes
        // the decode target; the cast requires that frame to be a BitmapDrawable.
        view.setImageResource(frameIds[0]);

        BitmapDrawable bitmapDrawable = (BitmapDrawable) view.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        currentBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), bitmap.getConfig());
        sBitmapOptions = new BitmapFactory.Options();
        // With inBitmap set, each successful decode writes into currentBitmap's memory instead of
        // allocating a new bitmap per frame.
        sBitmapOptions.inBitmap = currentBitmap;
        sBitmapOptions.inMutable = true;
        sBitmapOptions.inSampleSize = 1;
    }

   // 返回0表示播放结束
   private int nextFrame() {
       // frameIndex starts at -1, so the first call returns index 0. Past the last index it either
       // wraps to 0 and fires onLoop, or, when not looping, returns 0 and leaves the index past
       // the end.
       ++frameIndex;
       if (frameIndex >= frameIds.length) {
           if (!looping) {
               return 0;
           } else {
               frameIndex = 0;
               if (listener != null) listener.onLoop();
           }
       }
       return frameIds[frameIndex];
   }

    /**
     * Clearing the handler queue drops the pending tick, so that tick never runs its onStop
     * callback.
     */
    public void release() {
        stop();
        currentBitmap = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public synchronized void start() {
        running = true;
        // A start while the chain is still scheduled only sets running again, so repeated calls do
        // not start a second chain of posts.
        if (scheduled) return;
        scheduled = true;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final ImageView view = viewRef.get();
                if (!running || view == null) {
                    scheduled = false;
                    if (listener != null) listener.onStop();
                    return;
                }
                scheduled = true;
                // While the view is hidden no frame advances, but the runnable keeps rescheduling
                // itself.
                if (view.isShown()) {
                    int frameId = nextFrame();
                    if (frameId == 0) {
                        stop();
                        scheduled = false;
                        if (listener != null) listener.onStop();
                        return;
                    }

                    Bitmap bitmap = null;
                    // currentBitmap is null after release or after a failed decode (recycled at
                    // 159, nulled at 161). From then on, frames are set by resource id without
                    // bitmap reuse.
                    if (currentBitmap != null) {
                        try {
                            bitmap = (BitmapFactory.decodeResource(view.getResources(), frameId, sBitmapOptions));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else {
                            view.setImageResource(frameId);
                            currentBitmap.recycle();
                        }
                        currentBitmap = bitmap;
                        if (listener != null) listener.onFrame(frameId, bitmap);
                    } else {
                        view.setImageResource(frameId);
                        if (listener != null) listener.onFrame(frameId, null);
                    }


                }
                // Reposts after every tick, hidden or not; only the running and view check at the
                // top ends the chain.
                handler.postDelayed(this, frameDelayMs);
            }
        };
        handler.post(runnable);
    }

    public void setAnimationListener(FrameAnimation.FrameListener listener) {
        this.listener = listener;
    }

    public void stop() {
        running = false;
    }
}
