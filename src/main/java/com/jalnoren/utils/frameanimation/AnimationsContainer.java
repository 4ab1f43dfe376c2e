package com.jalnoren.utils.frameanimation;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Makes frame animations from an array resource of drawables.
 */
public class AnimationsContainer {

    public interface OnAnimationListener {
        void AnimationStopped();

        void onAnimationRepeat();

        void onUpdate(int resourceId, Bitmap bitmap);
    }

    /**
     * An animation that shows the array's drawables on the view, fps frames a second.
     */
    public static FramesSequenceAnimation createAnim(ImageView imageView, int arrayRes, int fps) {
        TypedArray array = imageView.getResources().obtainTypedArray(arrayRes);
        int[] frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return new FramesSequenceAnimation(imageView, frames, fps);
    }
}
