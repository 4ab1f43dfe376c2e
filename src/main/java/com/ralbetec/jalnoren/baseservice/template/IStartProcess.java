package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.os.Bundle;

/**
 * One step of the splash start sequence run by StartProcessManager: steps run by descending
 * priority; startProcess returns true when the step finishes later through markDone, false when it
 * is done at once. stopProcess is called once the next step has started.
 */
public interface IStartProcess {
    String getTag();

    int getPriority();

    boolean startProcess(Activity activity, Bundle savedInstanceState);

    void stopProcess();
}
