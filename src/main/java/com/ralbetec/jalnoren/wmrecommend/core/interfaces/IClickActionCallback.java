package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import java.util.Map;

/**
 * The caller's say in a click: actionState hands it the click's state (1 market, 2 install, 3/4
 * open) to confirm; filterCallback true lets the engine act at once.
 */
public interface IClickActionCallback {

    void actionState(int state, Map<String, String> data);

    boolean filterCallback();
}
