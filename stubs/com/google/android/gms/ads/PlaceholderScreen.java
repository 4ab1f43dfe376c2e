/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central): a plain placeholder, no real ads. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows a full-screen placeholder over the activity; its Close button ends the "ad". Stand-in only. */
public final class PlaceholderScreen {
    private PlaceholderScreen() {
    }

    /** Posts the load result the way the SDK does: later, on the main thread. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An empty unit id is an invalid request (code 1); anything else fills with a placeholder. */
    public static LoadAdError checkUnit(String adUnitId) {
        return TextUtils.isEmpty(adUnitId) ? new LoadAdError(1, "Invalid request", "stand-in") : null;
    }

    /** Shows the placeholder in the SDK's own full-screen ad screen (AdActivity) over the activity. */
    public static boolean showFullScreen(Activity activity, String label, Runnable onClose) {
        return AdActivity.start(activity, label, onClose);
    }

    /** Adds the placeholder to the activity; returns false when there is nothing to show it in. */
    public static boolean show(Activity activity, String label, Runnable onClose) {
        if (activity == null || activity.isFinishing()) return false;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return false;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.parseColor("#DD222244"));
        box.setClickable(true);
        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        box.addView(text);
        Button close = new Button(activity);
        close.setText("Close");
        box.addView(close);
        close.setOnClickListener(v -> {
            root.removeView(box);
            if (onClose != null) onClose.run();
        });
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }
}
