/*
 * Checks the ordering rules of StartProcessManager with a recording step type. Step writes "start"
 * and "stop" lines into a shared log and returns its async flag from startProcess. Two steps are
 * added lowest priority first, yet the run must begin with the higher-priority one. Because that
 * step returns true, the manager must stop there until markDone and markStart move it on.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The splash steps run by priority; a step that finishes later holds the next one until it is
 * marked done, and the earlier step is stopped when the next one starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartProcessManagerTest {

    /**
     * Test step whose tag, priority and async answer are fixed at construction; every start and
     * stop call is appended to the shared log.
     */
    static class Step implements IStartProcess {
        final String tag;
        final int priority;
        final boolean async;
        final List<String> log;

        Step(String tag, int priority, boolean async, List<String> log) {
            this.tag = tag;
            this.priority = priority;
            this.async = async;
            this.log = log;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public boolean startProcess(Activity activity, Bundle savedInstanceState) {
            log.add("start " + tag);
            // The async flag is the answer: true marks a step that finishes later, false one that
            // is done at once.
            return async;
        }

        @Override
        public void stopProcess() {
            log.add("stop " + tag);
        }
    }

    @Test
    public void stepsRunByPriorityAndWaitForMarkDone() {
        List<String> log = new ArrayList<>();
        StartProcessManager manager = new StartProcessManager();
        Step consent = new Step("Ump", 100, true, log);
        Step main = new Step("Main", 0, false, log);
        // Added in reverse priority order, so the run order must come from getPriority (100 before
        // 0), not from the order of adding.
        manager.addProcess(main);
        manager.addProcess(consent);

        manager.startProcess(null, null);
        // Only Ump has started: it returned true, so Main waits.
        assertEquals(List.of("start Ump"), log);
        // Not done while Ump is still pending.
        assertFalse(manager.hasDone());

        manager.markDone(consent, null, null);
        manager.markStart(main);
        // Main starts, and Ump is stopped after Main's start line, as the log order shows.
        assertEquals(List.of("start Ump", "start Main", "stop Ump"), log);
        // hasDone is true now that both steps have run.
        assertTrue(manager.hasDone());
    }
}
