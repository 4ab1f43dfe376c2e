package com.jalnoren.aiolos.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

/** A released pool's threads end, so each getInstance-release cycle leaves no threads behind. */
public class ThreadPoolHolderTest {

    @Test
    public void releaseEndsTheOldPoolsThreads() throws Exception {
        ThreadPool pool = ThreadPoolHolder.getInstance();
        pool.execute(() -> { });
        ThreadPoolHolder.release();
        assertTrue(pool.executor.awaitTermination(2, TimeUnit.SECONDS));
    }
}
