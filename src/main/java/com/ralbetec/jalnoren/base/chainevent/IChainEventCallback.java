package com.ralbetec.jalnoren.base.chainevent;

import java.util.Map;

/**
 * 事件结果回调
 */
public interface IChainEventCallback {

    /**
     * 每一次的事件分发都需要返回一个事件结果
     *
     * @param isFirst
     * @param hasShow
     * @param chainEvent
     */
    void onResult(boolean isFirst, boolean hasShow, ChainEvent chainEvent);

    /**
     * 该事件分发结束了，不要在进入分发状态机队列了；
     *
     * @param isFirst
     * @param params
     * @param interruptByInterceptor
     * @param chainEvent
     */
    default void onEventDestroy(boolean isFirst, Map<String, Object> params, boolean interruptByInterceptor, ChainEvent chainEvent) {
    }


}
