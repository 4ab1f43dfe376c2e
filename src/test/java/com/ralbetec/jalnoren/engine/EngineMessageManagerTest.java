package com.ralbetec.jalnoren.engine;

import static org.junit.Assert.assertEquals;

import com.ralbetec.jalnoren.engine.template.CustomMessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Game -> Java: a message of no reserved key goes to the custom handler, which hands it to the
 * handler registered for its type with the type and the data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EngineMessageManagerTest {

    @Test
    public void customMessageReachesHandlerOfItsType() {
        final List<String> got = new ArrayList<>();
        CustomMessageManager.getInstance().addMessageHandler("eyeCare", (method, jsonData) -> {
            got.add(method + ":" + jsonData);
            return "ok";
        });
        EngineMessageManager.setCustomMessageHandler(CustomMessageManager.getInstance());
        try {
            EngineMessageManager.sendMessage("eyeCare", "{\"rest\":10}");
            EngineMessageManager.sendMessage("other", "{}");
            assertEquals(List.of("eyeCare:{\"rest\":10}"), got);
        } finally {
            EngineMessageManager.setCustomMessageHandler(null);
            CustomMessageManager.getInstance().removeMessageHandler("eyeCare");
        }
    }
}
