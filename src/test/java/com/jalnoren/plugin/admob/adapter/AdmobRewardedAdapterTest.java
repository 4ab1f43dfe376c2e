/*
 * Checks that the AdMob rewarded adapter loads, shows and then reports exactly a load success and
 * a rewarded-video show to its callback. A dynamic proxy implements IAdvertising.Callback and
 * records each method name in the order it is called. Because the final assertion compares the
 * whole list, any other callback, such as a click, would make the test fail.
 */
package com.jalnoren.plugin.admob.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.interfaces.IAdvertising;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The AdMob rewarded ad reports its show, and a click only when the user taps the ad. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdmobRewardedAdapterTest {

    @Test
    public void shownAdWithoutTapReportsNoClick() {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        List<String> calls = new ArrayList<>();
        // The handler returns null for every method. This only works if the callback methods used
        // here return void or an object type, because a primitive return type would fail when Java
        // unboxes the null.
        IAdvertising.Callback callback = (IAdvertising.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAdvertising.Callback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        AdConfigItemBean data = new AdConfigItemBean();
        data.setAdUnitId("unit-rv");
        AdmobRewardedAdapter adapter = new AdmobRewardedAdapter();
        adapter.init(data, callback);
        // Idling the main looper runs the load work posted there, so isLoaded is checked only
        // after that work has finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.isLoaded());

        assertTrue(adapter.show(callback));
        // The list is compared exactly, so a click or a second show call would break it.
        assertEquals(Arrays.asList("loadSuccess", "sendShowRv"), calls);
    }
}
