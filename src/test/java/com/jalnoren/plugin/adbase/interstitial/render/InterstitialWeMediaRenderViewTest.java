package com.jalnoren.plugin.adbase.interstitial.render;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.jalnoren.plugin.adbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tap on the we-media interstitial's app name or install text lands in the bottom bar, one of
 * the views the render view registers for clicks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InterstitialWeMediaRenderViewTest {

    @Test
    public void appNameAndInstallTextSitInTheClickableBottomBar() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(new InterstitialWeMediaRenderView().getLayoutRes(), null);
        View bar = root.findViewById(R.id.rl_bottom);
        assertTrue(within(root.findViewById(R.id.tv_app_name), bar));
        assertTrue(within(root.findViewById(R.id.tv_install_text), bar));
    }

    private static boolean within(View view, View parent) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) return true;
        }
        return false;
    }
}
