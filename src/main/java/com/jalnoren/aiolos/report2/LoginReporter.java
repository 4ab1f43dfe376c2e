package com.jalnoren.aiolos.report2;

/**
 * The login report (LoginAction).
 */
public interface LoginReporter {
    void report(long accountId, String loginSign, int vipType, long vipStartTime, long vipEndTime);
}
