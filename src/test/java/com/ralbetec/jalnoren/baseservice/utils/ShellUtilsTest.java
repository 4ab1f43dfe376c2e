package com.ralbetec.jalnoren.baseservice.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A shell command whose output is larger than the pipe buffer still ends, with all its output.
 */
public class ShellUtilsTest {

    @Test(timeout = 20000)
    public void commandWithLargeOutputEnds() {
        ShellUtils.CommandResult result = ShellUtils.execCmd("head -c 200000 /dev/zero | tr '\\0' a; head -c 100000 /dev/zero | tr '\\0' b >&2");
        assertEquals(0, result.result);
        assertEquals(200000, result.successMsg.length());
        assertEquals(100000, result.errorMsg.length());
    }
}
