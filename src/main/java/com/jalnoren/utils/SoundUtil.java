package com.jalnoren.utils;

/**
 * The pages' short sound effects, played by the app's one effect player (AdLifecycleHelper): it
 * pauses with the page and goes on when the page resumes.
 */
public class SoundUtil {
    private static final SoundUtil INSTANCE = new SoundUtil();

    public static SoundUtil get() {
        return INSTANCE;
    }

    public void playEffect(int rawId) {
        AdLifecycleHelper.getInstance().playSound(rawId);
    }

    public void pause() {
        AdLifecycleHelper.getInstance().onBackground();
    }

    public void onResume() {
        AdLifecycleHelper.getInstance().onForeground();
    }

    public void releaseEffect() {
        AdLifecycleHelper.getInstance().release();
    }
}
