package com.ralbetec.jalnoren.engine.template;

import android.content.Context;

/**
 * 引擎定义的接口(暴露对外的接口)
 */
public interface IEngine extends IEngineCallback {

    /**
     * 初始化View
     */
    BaseEngineView createEngineView(Context activity);
}
