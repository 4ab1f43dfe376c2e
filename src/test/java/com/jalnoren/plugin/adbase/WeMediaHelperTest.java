/*
 * Loads placement 24 twice through the WeMediaHelper singleton, each time with a fresh callback
 * that records request, load and fail events into its own list. The second callback must hear more
 * than one event, just as the first did.
 */
package com.jalnoren.plugin.adbase;

import static org.junit.Assert.assertTrue;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The we-media helper: each load of a placement reports to the callback it was given. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WeMediaHelperTest {

    @Test
    public void secondLoadOfPlacementReportsToItsOwnCallback() throws Exception {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        WeMediaHelper.getInstance().load(24, callback(first));
        // More than one entry is needed, so a lone request event does not pass the wait.
        assertTrue(AdBaseTestServerAccess.waitFor(() -> first.size() > 1));
        // A new list here shows whether the second load's events reach the new callback rather
        // than only the first one.
        WeMediaHelper.getInstance().load(24, callback(second));
        assertTrue(AdBaseTestServerAccess.waitFor(() -> second.size() > 1));
    }

    private static IWeMediaCallback callback(List<String> events) {
        return new IWeMediaCallback() {
            @Override public void onRequest() { events.add("request"); }
            @Override public void onLoad(ADMediaBean bean) { events.add("load"); }
            // Show, click and close are not recorded; only request and result events count.
            @Override public void onShow(ADMediaBean bean) { }
            @Override public void onClick(ADMediaBean bean) { }
            @Override public void onClose(ADMediaBean bean) { }
            @Override public void onFail(String error) { events.add("fail " + error); }
        };
    }
}
