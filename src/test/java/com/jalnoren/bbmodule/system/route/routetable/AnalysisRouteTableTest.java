/*
 * Two tests of the analysis table. The first initialises the Sharjah plugin and checks that an
 * event without eventName gets status 2. It then records a full event and reads the newest entry
 * of the Sharjah analysis module's event list, where customMap's keys appear as flat entries
 * beside EventName. The second registers two recording proxies as analytics modules and checks
 * that a login listing platforms 1 and 7 reaches each once, in order, with the account id.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.plugin.sharjah.PluginSharjah;
import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.sharjah.SharjahAnalysisImpl;
import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.IUmengAnalysis;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.TestModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The game records a Sharjah event through the analysis table; one without a name is refused. A
 * login goes to each platform its list names, once.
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

        // customMap is itself a JSON string inside the params, hence the doubled escaping; its
        // level entry ends up as its own key in the stored event.
        JSONObject reply = new JSONObject(PlatformSystem.openProtocol("jalnoren://analysis/sharjahRecordEvent?"
                + "{\"eventName\":\"Game_Level\",\"sectionCode\":\"S1\",\"pageCode\":\"P1\",\"areaCode\":\"A1\","
                + "\"customMap\":\"{\\\"level\\\":\\\"2\\\"}\"}"));
        assertEquals(1, reply.getInt("status"));
        List<Map<String, String>> events = ((SharjahAnalysisImpl) BBAnalysis.getInstance()
                .getModuleInfo("analysis_sharjah")).getEvents();
        // The newest entry is taken because earlier calls may also have added events to the list.
        Map<String, String> event = events.get(events.size() - 1);
        assertEquals("Game_Level", event.get("EventName"));
        assertEquals("2", event.get("level"));
    }

    @Test
    public void loginGoesToEachListedPlatform() throws Exception {
        List<String> got = new ArrayList<>();
        ModuleManager.addModule("umengAnalysis", recording(IUmengAnalysis.class, "umeng", got));
        ModuleManager.addModule("aiolosAnalysis", recording(IAiolosAnalysis.class, "aiolos", got));

        JSONObject reply = new JSONObject(PlatformSystem.openProtocol(
                "jalnoren://analysis/loginAction?{\"accountid\":\"42\",\"vipType\":1,\"platform\":[1,7]}"));
        assertEquals(1, reply.getInt("status"));
        // The list must hold exactly these two entries in this order, so a duplicate, missing or
        // reordered call fails.
        assertEquals(Arrays.asList("umeng ugOnProfileSignIn 42", "aiolos loginAction 42"), got);
    }

    /** A module of the given analytics interface that writes each call (its name and first argument) to got. */
    private static <T> BBModule<T> recording(Class<T> type, String name, List<String> got) {
        // A dynamic proxy implements the interface with no real SDK behind it. Every method
        // appends one line and returns null, so it only suits calls with at least one argument and
        // no primitive return type.
        T impl = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> {
                    got.add(name + " " + method.getName() + " " + args[0]);
                    return null;
                }));
        return TestModule.of(name, () -> impl);
    }
}
