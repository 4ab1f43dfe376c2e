package com.jalnoren.managers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.jalnoren.app.App;
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertActivity;
import com.ralbetec.jalnoren.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Unfolding the device (its screen becomes a large one) reaches the open screens that adapt to a
 * fold: the welcome insert page closes and tells the start-window chain.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenFoldManagerTest {

    @Test
    public void unfoldClosesTheWelcomeInsertPage() {
        List<String> chain = new ArrayList<>();
        RxBus.get().register("StartWindowsLinksManger", String.class).subscribe(chain::add);
        WelcomeInsertActivity page = Robolectric.buildActivity(WelcomeInsertActivity.class).setup().get();
        assertFalse(page.isFinishing());

        Configuration config = new Configuration(App.get().getResources().getConfiguration());
        config.screenLayout = (config.screenLayout & ~Configuration.SCREENLAYOUT_SIZE_MASK) | Configuration.SCREENLAYOUT_SIZE_XLARGE;
        App.get().onConfigurationChanged(config);

        assertTrue(page.isFinishing());
        assertTrue(chain.contains("finish_welcome_insert_window"));
    }
}
