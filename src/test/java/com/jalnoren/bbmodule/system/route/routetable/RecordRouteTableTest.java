/*
 * Calls the record table's start, stop and list routes, advancing the main looper's clock so timed
 * sampling can run. The first start comes before RECORD_AUDIO is granted, and the list is read
 * again after stopping to show that sampling has ended.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The game records the microphone's loudness every interval and reads the list back; without the
 * record permission recording does not start.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordRouteTableTest {

    private static String data(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url)).getString("data");
    }

    @Test
    public void gameRecordsDecibelsWhilePermitted() throws Exception {
        assertEquals("false", data("jalnoren://record/startRecordDecibels?{\"interval\":100,\"maxLength\":1}"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals("true", data("jalnoren://record/startRecordDecibels?{\"interval\":100,\"maxLength\":1}"));
        // With a 100 ms interval, 350 ms of looper time gives samples at 100, 200 and 300 ms,
        // hence three values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // The data is a JSON string whose text is an array, so JSONTokener unwraps the string
        // before JSONArray parses it.
        JSONArray values = new JSONArray((String) new JSONTokener(data("jalnoren://record/stopRecordDecibels")).nextValue());
        assertEquals(3, values.length());

        // Two more seconds pass after stopping, yet the list still holds three values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        JSONArray after = new JSONArray((String) new JSONTokener(data("jalnoren://record/getRecordDecibelsList")).nextValue());
        assertEquals(3, after.length());
    }
}
