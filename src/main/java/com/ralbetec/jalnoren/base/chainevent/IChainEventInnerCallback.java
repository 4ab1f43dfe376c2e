package com.ralbetec.jalnoren.base.chainevent;

import android.app.Activity;

/**
 * 事件结果回调
 *
 */
interface IChainEventInnerCallback extends IChainEventCallback {


    /**
     * 获取当前活动页面
     *
     * @return 当前活动页面
     */
    Activity getActivity();

}
