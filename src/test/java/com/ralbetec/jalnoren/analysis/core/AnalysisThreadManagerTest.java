package com.ralbetec.jalnoren.analysis.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.base.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * In synchronous mode (the default) a recording task runs once on the caller's thread, even when
 * it fails partway, so the events it already sent are not sent again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AnalysisThreadManagerTest {

    @Test
    public void failingTaskRunsOnlyOnce() {
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        AnalysisHelper.setRecordEventAsync(false);
        final AtomicInteger runs = new AtomicInteger();

        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                runs.incrementAndGet();
                throw new IllegalStateException("platform failed after the event was sent");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, runs.get());
    }
}
