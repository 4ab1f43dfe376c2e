/*
 * Tests the game native ad path twice. The first test loads through the ad test server, shows the
 * ad in a rectangle over the current activity, and checks the view tree, the test unit's text, and
 * the CUSTOM_NATIVE_AD_CLOSE callback after removal. The second test uses DroppingNetwork, a
 * module whose first load takes the shadow connectivity offline and fails. It then checks that the
 * loader reports a loaded ad once the network is back.
 */
package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.jalnoren.base.AppModule;
import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugin.admob.R;
import com.jalnoren.plugin.admob.view.InterstitialNativeAdView;
import com.ralbetec.jalnoren.ad.core.GameNativeAdLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The game's native ad: placement 2's AdMob unit loads through the Admob module, shows over the
 * current screen where the game asks, and when the game removes it the game hears
 * CUSTOM_NATIVE_AD_CLOSE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GameNativeAdTest {

    @Test
    public void gameNativeAdLoadsShowsAndCloses() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(2, "2", "4");
        try {
            // This activity is the screen the ad is placed over, and its view tree is searched for
            // the ad's views.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(AdBaseTestServerAccess.waitFor(AdManagerPao::isGameNativeAdLoad));
            // The four numbers are x, y, width and height, matching the x, y, w and h parameters
            // of showGameNativeAd.
            assertTrue(AdManagerPao.showGameNativeAd(10, 20, 300, 200));
            assertTrue(AdBaseTestServerAccess.waitFor(() -> activity.findViewById(R.id.cl_content) != null));
            assertEquals("Test ad unit-2", ((TextView) activity.findViewById(R.id.tv_des)).getText().toString());
            // The content view sits two levels inside an InterstitialNativeAdView, so checking its
            // grandparent shows the ad was wrapped in that view.
            assertTrue(activity.findViewById(R.id.cl_content).getParent().getParent() instanceof InterstitialNativeAdView);

            AdManagerPao.removeGameNativeAd();
            // Removal is asynchronous, so the wait lasts until the content view has left the
            // activity.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> activity.findViewById(R.id.cl_content) == null));
            assertTrue(CallNative.getCalls().toString().contains("CUSTOM_NATIVE_AD_CLOSE"));
        } finally {
            server.stop(0);
        }
    }

    /** A network module whose first native load fails as the device goes offline; later loads fill. */
    static class DroppingNetwork extends AppModule<IAdvertising> implements IAdvertising {
        /**
         * Kept so that initAd can switch the shadow connectivity offline during the first load.
         */
        final ConnectivityManager cm;
        /**
         * The dropped flag marks that the first load has already failed. The loaded flag is what
         * isLoaded reports, and it turns true only on a later load.
         */
        boolean dropped, loaded;

        DroppingNetwork(Context context, ConnectivityManager cm) {
            super(context);
            this.cm = cm;
        }

        @Override public String getModuleName() { return "DroppingNetwork"; }
        @Override public String desc() { return "DroppingNetwork"; }
        @Override protected IAdvertising getModuleImpl() { return this; }
        @Override public boolean isLoaded(AdConfigItemBean data) { return loaded; }
        @Override public boolean checkAd(AdConfigItemBean data) { return true; }
        @Override public boolean show(AdConfigItemBean data, Callback callback) { return false; }
        @Override public void removeCallback(AdConfigItemBean data, Callback callback) { }
        @Override public boolean showGameNativeAd(AdConfigItemBean data, int x, int y, int w, int h, Callback callback) { return false; }
        @Override public void removeGameNativeAd() { }

        @Override
        public boolean initAd(AdConfigItemBean data, Callback callback) {
            // The first call fails and clears the active network, and every call after that
            // succeeds and reports loadSuccess.
            if (dropped) {
                loaded = true;
                callback.loadSuccess(data);
                return true;
            }
            dropped = true;
            // A null active network makes the device look offline at the moment the failure is
            // reported.
            shadowOf(cm).setActiveNetworkInfo(null);
            callback.loadFailure(data, "timeout");
            return false;
        }
    }

    @Test
    public void loadFailingAsTheNetworkDropsLoadsAgainOnceOnline() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is saved before any change, so it can be put back after the
        // dropped load.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The instance is not held here; the bean below names it by its module name,
        // DroppingNetwork.
        new DroppingNetwork(app, cm);
        AdConfigItemBean bean = new AdConfigItemBean("4", "4");
        bean.setAdvertiserName("DroppingNetwork");
        bean.setAdUnitId("native-unit");
        GameNativeAdLoader loader = GameNativeAdLoader.getInstance();
        loader.setAdList(Collections.singletonList(bean));
        // This first load reaches initAd, which fails and takes the network offline.
        loader.loadNext();

        // The network comes back before the loader is asked again.
        shadowOf(cm).setActiveNetworkInfo(online);
        loader.hasLoadedAd();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the loader reports a loaded ad, so the failed load was followed by a
        // successful one once the device was online.
        assertTrue(loader.hasLoadedAd());
    }
}
