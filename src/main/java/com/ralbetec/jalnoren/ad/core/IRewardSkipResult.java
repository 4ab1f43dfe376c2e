/*
 * Carries the user's answer to IRewardSkip's prompt: confirm or cancel.
 */
package com.ralbetec.jalnoren.ad.core;

public interface IRewardSkipResult {
    void confirm();

    void cancel();
}
