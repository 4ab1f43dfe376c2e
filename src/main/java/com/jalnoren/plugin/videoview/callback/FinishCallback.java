/*
 * A callback with one method, called when something has finished.
 */
package com.jalnoren.plugin.videoview.callback;

public interface FinishCallback {
    public void onFinished();
}
