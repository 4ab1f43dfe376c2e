/*
 * Receives placement configs keyed by integer on success, or an AdError; onSpUpdated is optional.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.Map;

public interface BAdConfigsListener {
    void success(Map<Integer, BPlacementConfig> bPlacementConfigMap, Map<Integer, AdPlacement> adPlacementMap);

    void onFail(AdError error);

    default void onSpUpdated() {
    }
}
