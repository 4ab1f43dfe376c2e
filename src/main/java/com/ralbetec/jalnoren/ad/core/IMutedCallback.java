/*
 * Callback the SDK can ask, through isMuted, for the current muted state.
 */
package com.ralbetec.jalnoren.ad.core;

public interface IMutedCallback {
    boolean isMuted();
}
