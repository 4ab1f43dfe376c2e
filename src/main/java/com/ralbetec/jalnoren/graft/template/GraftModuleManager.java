package com.ralbetec.jalnoren.graft.template;

import android.content.Context;
import android.os.Bundle;

/**
 * One "graft" mini-module: opens its entry screen with the given arguments.
 */
public interface GraftModuleManager {
    void open(Context context, Bundle bundle);
}
