/*
 * Loads and shows the parent-centre insert through the AdBase module's plugin interface. A server
 * with the single placement 16 is started, the module must report that it can load, and the load
 * callback records its events. Once a load event is seen, the insert is shown in a FrameLayout set
 * as the activity's content, which must then gain a child.
 */
package com.jalnoren.plugin.adbase.pcinsert;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugin.adbase.AdBaseTestServerAccess;
import com.jalnoren.plugins.interfaces.AdPluginInterface;
import com.jalnoren.plugins.interfaces.WeMediaCallback;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The AdBase module's parent-centre insert: it loads (callback onLoad) and shows in the given view. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PcInsertHelpTest {

    @Test
    public void parentCentreInsertLoadsAndShows() throws Exception {
        HttpServer server = AdBaseTestServerAccess.start(16, "16", "5");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The module is looked up by name and cast to AdPluginInterface, so a module of
            // another type would throw ClassCastException.
            AdPluginInterface adBase = (AdPluginInterface) AppModuleManager.get().getModule("AdBase");
            assertTrue(adBase.isAdParentCenterInsertCanLoad());
            List<String> events = new ArrayList<>();
            adBase.loadAdParentCenterInsert(new WeMediaCallback() {
                @Override public void onRequest() { events.add("request"); }
                @Override public void onLoad(ADMediaBean bean) { events.add("load"); }
                @Override public void onShow(ADMediaBean bean) { events.add("show"); }
                @Override public void onClick(ADMediaBean bean) { }
                @Override public void onClose(ADMediaBean bean) { }
                @Override public void onFail(String error) { events.add("fail " + error); }
            });
            // Only a load event passes. A request or fail entry alone leaves the wait running
            // until its 400 rounds end.
            assertTrue(AdBaseTestServerAccess.waitFor(() -> events.contains("load")));
            FrameLayout container = new FrameLayout(activity);
            // The container is made the content view so it is attached to the activity before the
            // insert is shown in it.
            activity.setContentView(container);
            adBase.showAdParentCenterInsert(container);
            assertTrue(AdBaseTestServerAccess.waitFor(() -> container.getChildCount() > 0));
        } finally {
            server.stop(0);
        }
    }
}
