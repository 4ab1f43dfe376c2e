package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.plugin.sharjah.PluginSharjah;
import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.sharjah.SharjahAnalysisImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * The game records a Sharjah event through the analysis table; one without a name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisRouteTableTest {

    @Test
    public void gameRecordsSharjahEvent() throws Exception {
        PluginSharjah plugin = new PluginSharjah(RuntimeEnvironment.getApplication());
        plugin.initSDK();
        plugin.onHomePageCreate();

        JSONObject refused = new JSONObject(PlatformSystem.openProtocol(
                "jalnoren://analysis/sharjahRecordEvent?{\"pageCode\":\"P1\"}"));
        assertEquals(2, refused.getInt("status"));

        JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://analysis/sharjahRecordEvent?"
                + "{\"eventName\":\"Game_Level\",\"sectionCode\":\"S1\",\"pageCode\":\"P1\",\"areaCode\":\"A1\","
                + "\"customMap\":\"{\\\"level\\\":\\\"2\\\"}\"}"));
        assertEquals(1, reply.getInt("status"));
        List<Map<String, String>> events = ((SharjahAnalysisImpl) BBAnalysis.getInstance()
                .getModuleInfo("analysis_sharjah")).getEvents();
        Map<String, String> event = events.get(events.size() - 1);
        assertEquals("Game_Level", event.get("EventName"));
        assertEquals("2", event.get("level"));
    }
}
