package com.jalnoren.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalnoren.plugin.base.PluginBase;
import com.ralbetec.jalnoren.eshop.page.shop.EshopActivity;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's account actions over the engine's protocol, as the Base module registers them: an
 * unpaid user is no member, and a goods detail needs its module or goods.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRoutesTest {

    @Test
    public void gameAsksTheAccountActions() throws Exception {
        ((PluginBase) AppModuleManager.get().getModule("Base")).initSDK();

        JSONObject members = new JSONObject(EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL,
                "jalnoren://account/isMembers?{}"));
        // No purchase has been made in this test, so isMembers reports "false" in its data field.
        assertEquals("false", members.getString("data"));

        JSONObject detail = new JSONObject(EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL,
                "jalnoren://account/openGoodsDetail?{}"));
        // The status of a call that succeeds serves as the reference, rather than comparing
        // against a constant.
        JSONObject success = new JSONObject(EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL,
                "jalnoren://account/showSetupPasswordDialog?{\"style\":1}"));
        assertTrue(detail.getInt("status") != success.getInt("status"));
    }

    @Test
    public void goodsPageOpensTheShop() {
        ((PluginBase) AppModuleManager.get().getModule("Base")).initSDK();
        // An activity is built so that there is a current screen to start from; the started intent
        // is then read from that activity's shadow.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        EngineMessageManager.sendMessage(EngineMessageManager.EVENT_OPEN_PROTOCOL,
                "jalnoren://account/openGoodsPage?{\"source\":\"4\"}");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(EshopActivity.class.getName(), started.getComponent().getClassName());
    }
}
