package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The shown ads that can still be clicked; a click on one of them is counted once. */
public class AdStatManager {
    private static final AdStatManager INSTANCE = new AdStatManager();
    private final Set<AdTrackInfo> clickable = Collections.newSetFromMap(new WeakHashMap<>());

    public static AdStatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addClickableItemsImmediatelyOnShow(AdTrackInfo info) {
        if (info != null) clickable.add(info);
    }
}
