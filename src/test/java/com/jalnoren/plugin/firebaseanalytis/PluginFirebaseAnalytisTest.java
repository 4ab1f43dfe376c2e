package com.jalnoren.plugin.firebaseanalytis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * An event the app reports through AnalysisManager reaches Firebase once the user has agreed and
 * the plugin (manifest plugin_firebaseanalytis) has started the analysis SDK; a name starting with
 * a digit gets Firebase's "g" prefix and "-" becomes "_".
 */
@RunWith(RobolectricTestRunner.class)
public class PluginFirebaseAnalytisTest {

    @Test
    public void reportedEventReachesFirebase() {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();

        AnalysisManager.recordEvent("1-home-open", "parent");

        List<Object[]> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents();
        assertTrue(events.size() > 0);
        Object[] last = events.get(events.size() - 1);
        assertEquals("g1_home_open", last[0]);
        assertEquals("parent", ((Bundle) last[1]).getString("label_2"));
    }
}
