package com.ralbetec.jalnoren.ad.core;

import android.util.Pair;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;

/** Which native ads a placement accepts: by the element types they carry, then by a custom check. */
public interface INativeElementLimit {
    boolean isAvailable(java.util.List<Integer> elementTypes);

    /** null when there is no custom check; else (accepted, reason). */
    Pair<Boolean, String> isAvailableCustom(AdNativeContentBean bean);
}
