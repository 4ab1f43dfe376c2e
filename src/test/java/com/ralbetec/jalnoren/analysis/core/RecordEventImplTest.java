/*
 * Checks that a msg saved for an event goes out with that event. A dynamic proxy stands in for the
 * firebase analysis interface and records the arguments of every call. It is registered under the
 * module name the recorder looks up, and it is released afterwards.
 */
package com.ralbetec.jalnoren.analysis.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralbetec.jalnoren.analysis.constants.AnalysisType;
import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.TestModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A msg saved for an event goes out with that event when it is recorded without arguments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RecordEventImplTest {

    @Test
    public void savedMsgIsSentWithEventRecordedWithoutArguments() throws Exception {
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        final List<Object> sent = new ArrayList<>();
        // Every call on the proxy appends all of its arguments in order, so sent lists exactly
        // what the recorder passed on.
        final IFirebaseAnalysis firebase = (IFirebaseAnalysis) Proxy.newProxyInstance(
                IFirebaseAnalysis.class.getClassLoader(), new Class[]{IFirebaseAnalysis.class},
                (proxy, method, args) -> {
                    sent.addAll(Arrays.asList(args));
                    return null;
                });
        // The module is added under "firebaseAnalysis" so that recording with TYPE_FIREBASE
        // reaches the proxy.
        ModuleManager.addModule("firebaseAnalysis", TestModule.of("firebaseAnalysis", () -> firebase));
        try {
            RecordEventImpl.getInstance().saveEventMsg("open_album", "from_home");
            RecordEventImpl.getInstance().recordEvent(AnalysisType.TYPE_FIREBASE, "open_album");

            // The expected arguments are the event name, then an empty string, then the saved msg.
            assertEquals(Arrays.asList("open_album", "", "from_home"), sent);
        } finally {
            // Releasing the module in finally keeps the proxy out of later tests, even when the
            // assertion fails.
            ModuleManager.releaseModule("firebaseAnalysis");
        }
    }
}
