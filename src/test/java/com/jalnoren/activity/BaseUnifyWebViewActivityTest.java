/*
 * Checks the titled web page flow under Robolectric. The first test starts the page through
 * toActivity, reads the intent Robolectric recorded, and builds the landscape screen from it. It
 * then checks the title, the loaded url and the close button. The second test builds the screen
 * from a url extra alone and closes it through the object registered as the page's script
 * interface.
 */
package com.jalnoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalnoren.base.BaseWebViewActivity;
import com.jalnoren.baseservice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A route opens the titled web page: portrait or landscape, the title in the bar, the page loaded,
 * and the close button ends the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUnifyWebViewActivityTest {

    @Test
    public void titledPageOpensLoadsAndCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing false selects the landscape screen, which is what the class check below expects.
        BaseUnifyWebViewActivity.toActivity(from, false, "http://127.0.0.1/help.html", "Help");
        // Robolectric records the start instead of running it, so the screen is built by hand from
        // this intent.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(UnifyWebViewLandscapeActivity.class.getName(), started.getComponent().getClassName());

        UnifyWebViewLandscapeActivity page = Robolectric.buildActivity(UnifyWebViewLandscapeActivity.class, started).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals("Help", title.getText().toString());
        // The web view's shadow reports the url the screen asked to load.
        assertEquals("http://127.0.0.1/help.html", shadowOf(page.getWebViewHolder().getWebView()).getLastLoadedUrl());

        page.findViewById(R.id.fl_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageScriptClosesScreen() {
        // Only the url extra is given; the screen still has to build without a title.
        Intent intent = new Intent().putExtra(BaseUnifyWebViewActivity.URL_KEY, "http://127.0.0.1/help.html");
        UnifyWebViewLandscapeActivity page = Robolectric.buildActivity(UnifyWebViewLandscapeActivity.class, intent).setup().get();
        // The bridge is looked up under the name "activity". Calling its close() stands for the
        // page's script calling it.
        Object bridge = shadowOf(page.getWebViewHolder().getWebView()).getJavascriptInterface("activity");
        ((BaseWebViewActivity.JsBridge) bridge).close();
        assertTrue(page.isFinishing());
    }
}
