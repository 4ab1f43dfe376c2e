/*
 * Sets the parents' sleep and wake-up times through RestTimeHelper, then uses the rest table to
 * switch night rest on and off and read the sleep state back. isSleepTime depends both on the
 * switch and on whether the current time lies in the window.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

/**
 * The game asks whether it is the parents' sleep time (night rest) and turns night rest off.
 */
@RunWith(RobolectricTestRunner.class)
public class RestRouteTableTest {

    private static String data(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url)).getString("data");
    }

    /**
     * Formats a time as two-digit HH:mm in Locale.US, the form the helper's setters are given
     * here.
     */
    private static String time(Calendar c) {
        return String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    @Test
    public void sleepTimeFollowsParentsSettings() throws Exception {
        // The window runs from 30 minutes before now to 30 minutes after, so now lies inside it;
        // at 23:50 it would run from 23:20 to 00:20, across midnight.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, -30);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, 30);
        RestTimeHelper.INSTANCE.setSleepTime(time(start));
        RestTimeHelper.INSTANCE.setWakeUpTime(time(end));

        PlatformSystem.openProtocol("jalnoren://rest/setEnableNightRest?{\"enable\":true}");
        assertEquals("true", data("jalnoren://rest/isSleepTime"));
        assertEquals("\"" + time(start) + "\"", data("jalnoren://rest/getSleepTime"));

        PlatformSystem.openProtocol("jalnoren://rest/setEnableNightRest?{\"enable\":false}");
        // With night rest off, isSleepTime answers "false" even though now is still inside the
        // window.
        assertEquals("false", data("jalnoren://rest/nightRestSwitch"));
        assertEquals("false", data("jalnoren://rest/isSleepTime"));
    }
}
