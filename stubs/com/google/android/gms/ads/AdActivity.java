/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central): the SDK's own full-screen ad screen, showing the plain placeholder. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** A full-screen ad shows in this screen of its own, over the one that showed it; Close ends both. Stand-in only. */
public class AdActivity extends Activity {
    private static String pendingLabel;
    private static Runnable pendingClose;

    /** Starts the ad screen from the activity; false when there is nothing to start it from. */
    static boolean start(Activity activity, String label, Runnable onClose) {
        if (activity == null || activity.isFinishing()) return false;
        pendingLabel = label;
        pendingClose = onClose;
        activity.startActivity(new Intent(activity, AdActivity.class));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runnable onClose = pendingClose;
        pendingClose = null;
        PlaceholderScreen.show(this, pendingLabel, () -> {
            finish();
            if (onClose != null) onClose.run();
        });
    }
}
