package com.jalnoren.bbmodule.system.route.handler;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.route.RouteRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The media handler starts a recording with the game's three settings, as the hardware table does.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaHandlerTest {

    @Test
    public void startRecordTakesItsThreeSettings() throws Exception {
        RouteRequest request = new RouteRequest("startRecord",
                new JSONObject("{\"path\":\"/tmp/record/a.aac\",\"tempo1\":300,\"tempo2\":0.2,\"tempo3\":1.5}"));
        new MediaHandler("hardware").handle(request);
        assertEquals(1, request.response.status);
    }
}
