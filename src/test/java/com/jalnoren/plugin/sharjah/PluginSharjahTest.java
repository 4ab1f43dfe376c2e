package com.jalnoren.plugin.sharjah;

import static org.junit.Assert.assertEquals;

import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.sharjah.SharjahAnalysisImpl;
import com.ralbetec.jalnoren.baseservice.impl.SharjahManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The Sharjah plugin starts the analysis SDK's Sharjah module, and from the home page on an app
 * event sent through SharjahManager is recorded there with its page path and parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginSharjahTest {

    @Test
    public void eventThroughSharjahManagerReachesTheSharjahModule() {
        PluginSharjah plugin = new PluginSharjah(RuntimeEnvironment.getApplication());
        plugin.initSDK();
        plugin.onHomePageCreate();

        SharjahManager.getInstance().recordEvent("Game_Level", "home", new String[]{"S1", "P1", "A1"},
                Collections.singletonMap("level", "2"));

        List<Map<String, String>> events = ((SharjahAnalysisImpl) BBAnalysis.getInstance()
                .getModuleInfo("analysis_sharjah")).getEvents();
        Map<String, String> event = events.get(events.size() - 1);
        assertEquals("Game_Level", event.get("EventName"));
        assertEquals("2", event.get("level"));
        assertEquals("S1/P1/A1", event.get("discipleEntryDataEntry"));
    }
}
