package com.ralbetec.jalnoren.baseservice.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralbetec.jalnoren.base.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The parent's rest-time settings are kept in the common preferences: a set use time replaces the
 * default, and a default wake time in a wrong format is not taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RestTimeHelperTest {

    @Test
    public void parentSettingsReplaceDefaultsAndBadTimesAreRejected() {
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        RestTimeHelper helper = RestTimeHelper.INSTANCE;
        assertTrue(helper.isLoadDefaultRestTime());

        helper.setDefaultRestTime(null, null, "25:00", "21:30");
        assertEquals("21:30", helper.getSleepTime());
        String wake = helper.getWakeUpTime();
        helper.setDefaultRestTime(null, null, "7:5", null);
        assertEquals(wake, helper.getWakeUpTime());

        helper.setDailyUseTime("45");
        assertEquals("45", helper.getDailyUseTime());
        assertFalse(helper.isLoadDefaultRestTime());
        assertTrue(helper.isUpdateRestConfig());
    }
}
