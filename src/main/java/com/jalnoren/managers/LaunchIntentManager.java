package com.jalnoren.managers;

import android.content.Intent;
import android.net.Uri;

import com.jalnoren.utils.SpUtil;

/**
 * Keeps what the launch intent carries (a deep link) for the game to read.
 */
public class LaunchIntentManager {
    private static final LaunchIntentManager INSTANCE = new LaunchIntentManager();

    public static LaunchIntentManager getInstance() {
        return INSTANCE;
    }

    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            SpUtil.putString("LAUNCH_INTENT_DATA", data.toString());
        }
    }
}
