/*
 * Single-method contract for opening with an Android Context and a BaseAdOpenParam.
 */
package com.ralbetec.jalnoren.ad.core;

import android.content.Context;

public interface BaseAdOpenProvider {
    void open(Context context, BaseAdOpenParam adOpenParam);
}
