package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import java.util.Map;

/**
 * What the engine asks of the app: the user's age group for requests, and page UI data to show.
 */
public interface IWMRCallback {

    String getAdAge();

    void updateUiData(Map<String, String> data);
}
