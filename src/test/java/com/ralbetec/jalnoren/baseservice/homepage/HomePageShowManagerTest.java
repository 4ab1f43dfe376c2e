/*
 * Checks that a home-page interceptor added through AppModuleManager holds the show back until it
 * is dispatched. The listener given to setHomePage counts each show. The interceptor returns true
 * from onHomePageShow, so the listener must not run when onHomePageShow is called. Only the
 * interceptor's dispatch() must let the show reach the listener. The interceptor is removed in a
 * finally block, so a failed assertion does not leave it registered with HomePageShowManager.
 */
package com.ralbetec.jalnoren.baseservice.homepage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An interceptor added through AppModuleManager holds the home page back until it lets the show
 * go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class HomePageShowManagerTest {

    @Test
    public void interceptorHoldsHomePageUntilDispatched() {
        // AppModuleManager.get() is used only after ModuleManager has been given the Robolectric
        // application.
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        // A one-element array lets the anonymous listener raise a count that the test reads
        // afterwards, which a plain local int would not allow.
        final int[] shown = {0};
        AppModuleManager.get().setHomePage("home", new OnHomePageShowListener() {
            @Override
            public boolean showHomePage(boolean isFirst, Bundle bundle) {
                shown[0]++;
                return true;
            }

            @Override
            public Bundle getHomePageShowParams(boolean isFirst) {
                return null;
            }
        });
        HomePageShowInterceptor dialogFirst = new HomePageShowInterceptor() {
            @Override
            protected int getPriority() {
                return 1;
            }

            @Override
            protected String getDesc() {
                return "dialog first";
            }

            @Override
            protected boolean onHomePageShow(boolean isFirstShow, Bundle bundle) {
                // Returning true is the case under test: the interceptor keeps the show pending.
                return true;
            }
        };
        AppModuleManager.get().addHomePageShowInterceptor(dialogFirst);
        try {
            AppModuleManager.get().onHomePageShow();
            // Zero shows: the interceptor has taken the show, so the listener has not run yet.
            assertEquals(0, shown[0]);
            // dispatch() hands the pending show on to the listener, so the count goes from 0 to 1.
            dialogFirst.dispatch();
            assertEquals(1, shown[0]);
        } finally {
            // Removed even when an assertion above fails.
            HomePageShowManager.removeInterceptor(dialogFirst);
        }
    }
}
