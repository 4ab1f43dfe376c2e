package com.ralbetec.jalnoren.wmrecommend.core.bean;

import android.text.TextUtils;

/**
 * A place's own audio (played with the whole place): its downloaded file and length.
 */
public class RecommendsExtendedData {

    public String localAudioPath;
    public int audioDuration;

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    /** No audio file to play. */
    public boolean isErrorData() {
        return TextUtils.isEmpty(localAudioPath);
    }
}
