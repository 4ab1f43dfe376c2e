/*
 * Receives the SDK's completion signal, cancels the pending timeout, marks the app id as
 * initialised and posts the success callback to the UI thread.
 */
package com.ralbetec.jalnoren.ad.admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;

class InitCompleteListener implements OnInitializationCompleteListener {
    final SdkInitTask task;

    InitCompleteListener(SdkInitTask task) {
        this.task = task;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        if (task.timeoutRunnable != null)
            ThreadHelper.removeWorkHandleThread(task.timeoutRunnable);
        // Marked inited before the UI post, so the provider already reports inited when onSuccess
        // runs.
        task.provider.setInited(task.appId);
        // 回主线程
        ThreadHelper.postUiThread(new InitSuccessRunnable(this));
    }
}
