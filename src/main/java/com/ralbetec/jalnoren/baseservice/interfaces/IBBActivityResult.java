package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * Listener of activity results relayed by the activity-result managers.
 */
public interface IBBActivityResult {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
