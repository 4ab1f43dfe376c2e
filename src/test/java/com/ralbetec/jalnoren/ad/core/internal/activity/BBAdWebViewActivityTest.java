package com.ralbetec.jalnoren.ad.core.internal.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An ad's landing page opens in the SDK's web page, which loads the ad's url. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BBAdWebViewActivityTest {

    @Test
    public void openWebShowsTheLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        BBAdWebViewActivity.openWeb(app, "https://landing.example/ad", "{}");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BBAdWebViewActivity.class.getName(), started.getComponent().getClassName());
        BBAdWebViewActivity page = Robolectric.buildActivity(BBAdWebViewActivity.class, started).setup().get();
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        WebView web = (WebView) content.getChildAt(0);
        assertEquals("https://landing.example/ad", shadowOf(web).getLastLoadedUrl());
    }
}
