/*
 * Tests the SDK's in-app web page under Robolectric. The first test checks that openWeb starts the
 * activity, and that the built page's first content child is a WebView loading the given url. The
 * other two build the page from a "url" extra and take the WebViewClient off that WebView. They
 * feed it a handler that records proceed and cancel calls, then drive the warning dialog the page
 * shows. Each step that posts to the main thread is followed by idling the main looper, so dialogs
 * and finishing are visible before the assertions.
 */
package com.ralbetec.jalnoren.ad.core.internal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** An ad's landing page opens in the SDK's web page, which loads the ad's url. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BBAdWebViewActivityTest {

    @Test
    public void openWebShowsTheLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        BBAdWebViewActivity.openWeb(app, "https://landing.example/ad", "{}");

        // openWeb is called with the Application context, so the started intent is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BBAdWebViewActivity.class.getName(), started.getComponent().getClassName());
        BBAdWebViewActivity page = Robolectric.buildActivity(BBAdWebViewActivity.class, started).setup().get();
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        // The WebView is expected as the first child of the content frame; sslError uses the same
        // lookup.
        WebView web = (WebView) content.getChildAt(0);
        assertEquals("https://landing.example/ad", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dismissingTheCertificateWarningCancelsTheLoadAndClosesThePage() {
        BBAdWebViewActivity page = openPage();
        List<String> answers = new ArrayList<>();
        sslError(page, answers, "https://landing.example/ad");
        // Cancelling the dialog, rather than pressing a button, must still answer the handler with
        // cancel and finish the page.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one answer is expected, so both answers or none both fail.
        assertEquals("[cancel]", answers.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void continuingOnOneHostStillWarnsForAnother() {
        BBAdWebViewActivity page = openPage();
        List<String> answers = new ArrayList<>();
        sslError(page, answers, "https://landing.example/ad");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A second error for another host must not reuse the earlier consent: no second proceed is
        // recorded and a new dialog appears.
        sslError(page, answers, "https://other.example/");
        assertEquals("[proceed]", answers.toString());
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Builds the page directly from the "url" extra, so these tests do not depend on openWeb.
     */
    private static BBAdWebViewActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBAdWebViewActivity.class)
                .putExtra("url", "https://landing.example/ad");
        return Robolectric.buildActivity(BBAdWebViewActivity.class, intent).setup().get();
    }

    /** The page's client gets a certificate error for url; the answer given is recorded. */
    private static void sslError(BBAdWebViewActivity page, List<String> answers, String url) {
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        WebView web = (WebView) content.getChildAt(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, url));
        // Lets the dialog the client posts appear before the caller reads getLatestAlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
