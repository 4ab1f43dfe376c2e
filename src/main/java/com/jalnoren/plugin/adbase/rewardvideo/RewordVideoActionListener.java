/*
 * Callback that the helper passes to the provider; isSucceed tells whether the reward was earned.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

public interface RewordVideoActionListener {
    void onADDismiss(boolean isSucceed);
}
