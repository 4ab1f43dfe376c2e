package com.ralbetec.jalnoren.base.route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only retention: it checks constant usage in tools and is not available at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BBRoutePlatform {
    //原生APP
    int TYPE_APP = 0;

    //Cocos2dx 游戏
    int TYPE_GAME_COCOS2DX = 1;

    //Unity3d 游戏
    int TYPE_GAME_UNITY3D = 2;

    //网页
    int TYPE_WEB = 3;

    //推送消息
    int TYPE_PUSH = 4;

    //scheme
    int TYPE_SCHEME = 5;
}
