/*
 * Sends one connectivity broadcast to a registered manager with two listeners. The first listener
 * removes itself while it is being called. The test checks that the second still hears the change
 * and that both are called in the order they were added.
 */
package com.ralbetec.jalnoren.base.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralbetec.jalnoren.base.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A connectivity change reaches every listener, also when one of them stops listening on hearing
 * it (as the one-shot config listeners do).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class NetChangeManagerTest {

    @Test
    public void listenerThatRemovesItselfDoesNotHideTheChangeFromTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleManager.init(app, false);
        final NetChangeManager manager = new NetChangeManager();
        final List<String> heard = new ArrayList<>();
        manager.addListener(new NetChangeManager.NetWorkChangeListener() {
            @Override
            public void onNetChange(Context context, Intent intent, int netType) {
                heard.add("one-shot");
                // Removing itself from inside the callback changes the listener list during the
                // dispatch loop. This is the case the test guards against.
                manager.removeListener(this);
            }
        });
        manager.addListener(new NetChangeManager.NetWorkChangeListener() {
            @Override
            public void onNetChange(Context context, Intent intent, int netType) {
                heard.add("steady");
            }
        });
        // register comes after both listeners are added, so the single broadcast finds both in
        // place.
        manager.register();

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is queued on the main looper and is delivered only when the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        manager.unRegister();

        // The expected list has exactly one entry per listener. A skipped listener or a repeated
        // call would change it.
        assertEquals(Arrays.asList("one-shot", "steady"), heard);
    }
}
