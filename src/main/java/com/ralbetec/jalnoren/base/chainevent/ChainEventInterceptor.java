/*
 * Base class for one step of a chain event. Subclasses decide in onInterceptChainEvent whether to
 * hold the event. They get onInterceptCompleted when released, and onEventDestroy when the event
 * ends before they are asked. desc identifies the interceptor in ChainEvent's tag checks, and
 * priority sets its place in the order.
 */
package com.ralbetec.jalnoren.base.chainevent;

import java.util.Map;

/**
 * 弹窗队列管理拦截器，需要在队列执行过程中对队列中的弹窗修正的调用该接口
 */
public abstract class ChainEventInterceptor {
    private String mDesc;
    private int mPriority = 0;

    /**
     * 为了兼容旧的写法而写的一个无道理的默认兼容写法
     */
    @Deprecated
    public ChainEventInterceptor() {
        // Every interceptor built this way shares the desc "Unknown", so ChainEvent's desc checks
        // cannot tell them apart.
        this("Unknown");
    }

    public ChainEventInterceptor(String desc) {
        this(desc, 0);
    }

    /**
     * 最内层的拦截器初始化函数
     *
     * @param desc:用于打印日志的标识（自定义的唯一标识）；
     * @param priority:拦截器优先等级，等级越高，越会先被回调；最低级是默认值：0；
     */
    public ChainEventInterceptor(String desc, int priority) {
        this.mDesc = desc;
        this.mPriority = priority;
    }

    /**
     * 调用当前拦截器的拦截逻辑
     */
    protected final boolean interceptEvent(ChainEvent chainEvent) {
        if (chainEvent == null) {
            return false;
        }
        // Passes the event's isFirst flag in; a true result makes this interceptor the holder
        // until it calls next or interrupt with its desc.
        boolean hasIntercept = onInterceptChainEvent(chainEvent.isFirst(), chainEvent);
        if (!hasIntercept) {
            return false;
        }
        return true;
    }

    /**
     * 利用Priority做拦截器调度排序
     */
    protected int getPriority() {
        return mPriority;
    }

    /**
     * 拦截器标记
     */
    protected String getDesc() {
        return mDesc;
    }

    /**
     * 拦截逻辑，返回false不拦截，返回true会拦截；
     * <p>
     * 注意：
     * 1. 要针对拦截逻辑是否拦截事件加打印，几乎所有事件都不应该被拦截，需要随时跟踪是否异步加载逻辑异常出现了
     * 2.在异步拦截期间逻辑完成触发{@link ChainEvent#dispatch()}，弹出本次事件对话框，需要异步拦截期间逻辑对应的代码是否
     * 会被多次执行。
     *
     * @param isFirst
     * @param chainEvent
     */
    protected abstract boolean onInterceptChainEvent(boolean isFirst, ChainEvent chainEvent);

    /**
     * 允许当前拦截完成了，从写该方法可以清理资源；
     */
    protected void onInterceptCompleted() {
    }

    /**
     * 当前事件分发结束了，销毁自己持有的对象。
     */
    protected void onEventDestroy(boolean isFirst, Map<String, Object> params, boolean interruptByInterceptor, ChainEvent chainEvent) {
    }
}
