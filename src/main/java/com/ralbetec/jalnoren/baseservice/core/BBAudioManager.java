/*
 * Owns the app's music audio focus: it requests AUDIOFOCUS_GAIN on STREAM_MUSIC with itself as the
 * system focus listener, then turns focus loss and gain into onMusicPause and onMusicResume calls
 * on each registered listener. The hasFocused flag caches the result so repeated requests skip the
 * system call until focus is lost or abandoned. When no AudioManager could be fetched, enable() is
 * false and every public method does nothing, with requestAudioFocus returning false.
 */
package com.ralbetec.jalnoren.baseservice.core;

import android.content.Context;
import android.media.AudioManager;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description：音频焦点统一管理
 */
public class BBAudioManager implements AudioManager.OnAudioFocusChangeListener {
    private static BBAudioManager INSTANCE = new BBAudioManager();
    AudioManager mAudioManager;
    /**
     * Copy-on-write, so a listener can remove itself inside onMusicPause or onMusicResume without
     * breaking the loop; addListener keeps each listener at most once.
     */
    CopyOnWriteArrayList<OnAudioFocusChangeListener> audioFocusChangeListeners = new CopyOnWriteArrayList<>();
    boolean hasFocused;

    private BBAudioManager() {
        try {
            mAudioManager = (AudioManager) BBHelper.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private boolean enable() {
        return null != mAudioManager;
    }

    public static BBAudioManager getInstance() {
        return INSTANCE;
    }

    private void pause() {
        if (null != audioFocusChangeListeners && audioFocusChangeListeners.size() == 0) {
            return;
        }
        try {
            for (OnAudioFocusChangeListener focusChangeListeners : audioFocusChangeListeners) {
                // Each listener has its own try, so one that throws does not keep the rest from
                // being paused.
                try {
                    if (focusChangeListeners != null) {
                        focusChangeListeners.onMusicPause();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    private void resume() {
        if (null != audioFocusChangeListeners && audioFocusChangeListeners.size() == 0) {
            return;
        }
        try {
            for (OnAudioFocusChangeListener focusChangeListeners : audioFocusChangeListeners) {
                try {
                    if (focusChangeListeners != null) {
                        focusChangeListeners.onMusicResume();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void abandonFocus() {
        if (!enable()) return;
        try {
            mAudioManager.abandonAudioFocus(this);
            // Cleared so the next requestAudioFocus goes to the system again instead of returning
            // the cached true.
            hasFocused = false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void addListener(OnAudioFocusChangeListener listener) {
        if (!enable()) return;
        if (null == listener) return;
        if (!audioFocusChangeListeners.contains(listener)) {
            audioFocusChangeListeners.add(listener);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient loss is handled like permanent loss; other codes, such as
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, match neither branch and leave listeners and
        // hasFocused unchanged.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            pause();
            hasFocused = false;
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN
                || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            // Set before resume so a listener that calls requestAudioFocus during onMusicResume
            // gets true without a new system request.
            hasFocused = true;
            resume();
        }
    }

    public void removeListener(OnAudioFocusChangeListener listener) {
        if (!enable()) return;
        if (null == listener) return;
        audioFocusChangeListeners.remove(listener);
    }

    public boolean requestAudioFocus() {
        if (!enable()) return false;
        if (hasFocused) {
            return true;
        }
        try {
            int result = mAudioManager.requestAudioFocus(this
                    , AudioManager.STREAM_MUSIC
                    , AudioManager.AUDIOFOCUS_GAIN);
            // Any result other than AUDIOFOCUS_REQUEST_GRANTED, such as AUDIOFOCUS_REQUEST_FAILED,
            // counts as not focused, and the next call asks the system again.
            hasFocused = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
            return hasFocused ? true : false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    public interface OnAudioFocusChangeListener {

        void onMusicPause();

        void onMusicResume();
    }
}
