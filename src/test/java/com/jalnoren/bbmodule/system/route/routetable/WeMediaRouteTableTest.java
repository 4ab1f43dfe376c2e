/*
 * Posts exposure and click reports to the wemedia table and checks the reply status of each.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game reports a we-media exposure and click; a report without the ad item is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WeMediaRouteTableTest {

    @Test
    public void gameReportsExposureAndClick() throws Exception {
        // With no JSON query there is no ad item, so the report gets status 2.
        assertEquals(2, new JSONObject(PlatformSystem.openProtocol("jalnoren://wemedia/exposureApp")).getInt("status"));
        // The ad item is the other app's appKey and appName; the same item serves both reports.
        String item = "?{\"appKey\":\"com.other.app\",\"appName\":\"Other\"}";
        assertEquals(1, new JSONObject(PlatformSystem.openProtocol("jalnoren://wemedia/exposureApp" + item)).getInt("status"));
        assertEquals(1, new JSONObject(PlatformSystem.openProtocol("jalnoren://wemedia/clickApp" + item)).getInt("status"));
    }
}
