/*
 * Checks that a screen's activity results reach a module only after the user has agreed. The same
 * screen starts two requests, one before the agreement flag is set and one after. Only the second
 * request code may show up in the module's list.
 */
package com.ralbetec.jalnoren.baseservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnoren.activity.CommonUnNetworkActivity;
import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's activity result is handed on to every registered module, once the user has agreed
 * (modules that need the agreement hear nothing before).
 */
@RunWith(RobolectricTestRunner.class)
public class AppModuleLifecycleTest {

    /**
     * Records the request code of each activity result it is handed. Nothing in the test registers
     * it beyond constructing it.
     */
    static class ResultModule extends BaseAppModule<Object> {
        final List<Integer> results = new ArrayList<>();

        ResultModule(Context context) {
            super(context);
        }

        @Override
        protected Object getModuleImpl() {
            // The module is its own implementation, so the test can read its results list
            // directly.
            return this;
        }

        @Override
        public String desc() {
            return "activity results";
        }

        @Override
        public String getModuleName() {
            return "result_module";
        }

        @Override
        public int getVersionCode() {
            return 1;
        }

        @Override
        public String getVersionName() {
            return "1";
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            results.add(requestCode);
        }
    }

    @Test
    public void activityResultReachesModulesAfterAgreement() {
        ResultModule module = new ResultModule(RuntimeEnvironment.getApplication());
        // CommonUnNetworkActivity is used as the screen whose results are passed on to modules.
        Activity screen = Robolectric.buildActivity(CommonUnNetworkActivity.class).setup().get();
        Intent request = new Intent(screen, CommonUnNetworkActivity.class);

        PrivacyManager.setAgreed(false);
        screen.startActivityForResult(request, 7);
        // receiveResult matches the started intent and calls the screen's onActivityResult, as the
        // system would.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        // With the flag false the result must stop at the screen, so request code 7 never reaches
        // the list.
        assertEquals(0, module.results.size());

        PrivacyManager.setAgreed(true);
        screen.startActivityForResult(request, 8);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        // Only 8 is present: the result delivered after agreement, and nothing replayed from
        // before.
        assertEquals(List.of(8), module.results);
    }
}
