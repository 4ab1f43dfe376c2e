/*
 * Registers a recording GameStatusHandler with EngineMessageManager, sends two gameStatus requests
 * through the world table, and checks which handler methods ran and in what order.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.template.GameStatusHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The game tells the engine its status through the world table (1 started, 2 exited), and the
 * engine's status handlers hear it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldRouteTableTest {

    @Test
    public void gameStatusReachesEngineHandlers() throws Exception {
        final List<String> heard = new ArrayList<>();
        // Each callback appends its own name, so the list shows exactly which engine events
        // arrived and their order.
        GameStatusHandler handler = new GameStatusHandler() {
            public void engineStart() { heard.add("engineStart"); }
            public void gameLoaded() { heard.add("gameLoaded"); }
            public void gameStart() { heard.add("gameStart"); }
            public void gameExit() { heard.add("gameExit"); }
            public void gameCompleted() { heard.add("gameCompleted"); }
        };
        EngineMessageManager.addGameStatusHandler(handler);
        try {
            assertEquals(1, new JSONObject(PlatformSystem.openProtocol("jalnoren://world/gameStatus?{\"type\":1}")).getInt("status"));
            PlatformSystem.openProtocol("jalnoren://world/gameStatus?{\"type\":2}");
            // Type 1 reaches only gameStart and type 2 only gameExit; no other callback runs.
            assertEquals("[gameStart, gameExit]", heard.toString());
        } finally {
            // The handler is removed even when an assertion fails, so it does not hear events from
            // later tests.
            EngineMessageManager.removeGameStatusHandler(handler);
        }
    }
}
