/*
 * Declares one event-recording method and five shared string constants that implementations can
 * use.
 */
package com.ralbetec.jalnoren;

import java.util.Map;

/**
 * sharjah event
 */
public interface ISharjahEvent {
    String SELECT_ACTION = "selectAction";
    String PRODUCT_ID = "productId";
    String PRODUCT_NAME = "productName";
    String STYLE = "style";
    String FAIL_MSG = "failMsg";

    /**
     * Takes a placement identity, an array of match results and a map of default string
     * parameters.
     */
    void recordEvent(String sharjahPlacementIdentity, String[] matchResult, Map<String, String> defalutParams);
}
