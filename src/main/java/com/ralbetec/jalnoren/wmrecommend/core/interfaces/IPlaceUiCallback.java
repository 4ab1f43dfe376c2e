package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import java.util.Map;

/**
 * The engine pushes a place's page UI data through this.
 */
public interface IPlaceUiCallback {

    void updateUiData(Map<String, String> data);
}
