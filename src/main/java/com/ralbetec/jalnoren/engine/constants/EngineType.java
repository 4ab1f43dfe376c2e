package com.ralbetec.jalnoren.engine.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 引擎的类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EngineType {
    //自动，默认使用自定义的，如果不存在，就使用OpenSdk
    int TYPE_AUTO = 0;

    //Cocos2dx引擎
    int TYPE_COCOS_2DX = 1;

    //unity引擎
    int TYPE_UNITY = 2;

}
