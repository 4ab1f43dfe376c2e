/*
 * Checks the rate guide that a game opens through PaoRateRouter, driving it by clicks on the star
 * views. Two stars open the feedback group, keep the page open and leave the rate flag unset. Five
 * stars finish the page and set the rate flag. The second test points domain_base_url at a local
 * HTTPS server and checks the POST that the feedback submit sends.
 */
package com.jalnoren.plugin.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalnoren.bbmodule.LocalHttpsServer;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugin.rate.ui.RateGuideActivity;
import com.jalnoren.plugins.pao.AccountPaoTest;
import com.jalnoren.plugins.pao.PaoRateRouter;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rate guide a game opens (manifest plugin_rate): fewer than four stars open the feedback box;
 * four or more hand on to Google Play's review, and the guide is then not offered again. The
 * feedback typed after a low rating is posted to the feedback address.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginRateTest {

    /**
     * The router starts the guide from the application, so its intent is read from the
     * application's shadow and then built into an activity.
     */
    private RateGuideActivity openGuide(Application app) {
        PaoRateRouter.openRate("首页", "home", "g1", false);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(RateGuideActivity.class.getName(), guide.getComponent().getClassName());
        return Robolectric.buildActivity(RateGuideActivity.class, guide).setup().get();
    }

    @Test
    public void lowStarsAskForFeedbackAndHighStarsEndTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // Before any rating the rate flag is unset, so the later true comes from the five-star
        // click.
        assertFalse(PaoRateRouter.isRateOperated());

        RateGuideActivity page = openGuide(app);
        page.findViewById(R.id.rate_guide_star_2).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rate_guide_feedback_group).getVisibility());
        assertFalse(page.isFinishing());
        // A low rating is not recorded as operated, so the guide can be offered again.
        assertFalse(PaoRateRouter.isRateOperated());

        // A fresh guide is opened because the first one stays open on its feedback box.
        page = openGuide(app);
        page.findViewById(R.id.rate_guide_star_5).performClick();
        assertTrue(page.isFinishing());
        assertTrue(PaoRateRouter.isRateOperated());
    }

    @Test
    public void lowStarFeedbackIsPosted() throws Exception {
        try (LocalHttpsServer server = new LocalHttpsServer(false)) {
            // Points the base URL at the local server. The property is cleared in finally, so
            // later tests see no override.
            System.setProperty("domain_base_url", server.url("/"));
            PrivacyManager.setAgreed(true);
            AppModuleManager.get().initSDK();
            RateGuideActivity page = openGuide(RuntimeEnvironment.getApplication());
            page.findViewById(R.id.rate_guide_star_2).performClick();
            ((EditText) page.findViewById(R.id.rate_guide_feedback_text)).setText("Too many ads here");
            page.findViewById(R.id.rate_guide_submit).performClick();
            assertTrue(page.isFinishing());
            // Posting is asynchronous; the test waits until the server has logged at least one
            // request.
            AccountPaoTest.waitFor(() -> !server.requests.isEmpty());
            String post = server.requests.get(0);
            // The first request's line must be a POST to /V2/Feedback/add, and its body must carry
            // the typed text in the suggest_discrib field.
            assertTrue(post, post.startsWith("POST /V2/Feedback/add ") && post.contains("\"suggest_discrib\":\"Too many ads here\""));
        } finally {
            System.clearProperty("domain_base_url");
        }
    }
}
