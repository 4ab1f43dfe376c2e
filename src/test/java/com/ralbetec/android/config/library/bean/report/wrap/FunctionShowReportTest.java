package com.ralbetec.android.config.library.bean.report.wrap;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A function item and a config item of the same id are counted apart, each under its own event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FunctionShowReportTest {

    @Test
    public void functionAndConfigOfOneIdAreCountedApart() {
        FunctionShowReport function = new FunctionShowReport("12");
        ConfigShowReport config = new ConfigShowReport("12");

        assertNotEquals(config.getEventName(), function.getEventName());
        assertNotEquals(config.assembleCacheKey(), function.assembleCacheKey());
    }
}
