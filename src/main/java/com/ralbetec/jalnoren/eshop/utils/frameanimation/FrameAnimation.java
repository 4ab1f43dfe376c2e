/*
 * Builds FrameAnimator instances from a typed-array resource of frame drawables, and keeps one
 * shared object holding a start frame and frame rate. create resolves the array into resource ids
 * through loadFrameIds and passes them, with the rate, to a new FrameAnimator. getInstance creates
 * the shared object on first use and overwrites its settings on every call.
 */
package com.ralbetec.jalnoren.eshop.utils.frameanimation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class FrameAnimation {
	
	public int frameRate = 58;

	private int startFrame = 0;
	private static FrameAnimation instance;
	
	public static FrameAnimator create(ImageView imageView, int framesRes, int frameRate) {
        int[] frames = loadFrameIds(framesRes, imageView.getContext());
        return new FrameAnimator(imageView, frames, frameRate);
    }
	
	public static FrameAnimation getInstance(int startFrame, int frameRate) {
		if (instance == null)
			instance = new FrameAnimation();
		instance.configure(startFrame, frameRate);
		return instance;
	}

	private static int[] loadFrameIds(int framesRes, Context context) {
        TypedArray attr = context.getResources().obtainTypedArray(framesRes);
        int[] frames = new int[attr.length()];
        int len = frames.length;
        for (int i = 0; i < len; i++) {
            // An entry that is not a resource becomes 0, and FrameAnimator treats a 0 id as the
            // end of playback when it reaches it.
            frames[i] = attr.getResourceId(i, 0);
        }
        attr.recycle();
        return frames;
    }
	
	public void configure(int startFrame, int frameRate) {
		this.startFrame = startFrame;
		this.frameRate = frameRate;
    }

	public interface FrameListener {
        void onFrame(int resId, Bitmap bitmap);
        void onLoop();
        void onStop();
    }


}
