/*
 * Base class for one step in the home-page show chain. The manager's event asks each enabled
 * interceptor in turn whether to hold the show. An interceptor that holds it keeps the event until
 * it calls dispatch() to resume the chain or interrupt() to show the page at once. Every listed
 * interceptor is enabled when an event is created, and each is disabled once it has had its turn.
 */
package com.ralbetec.jalnoren.baseservice.homepage;

import android.os.Bundle;

public abstract class HomePageShowInterceptor {

    /**
     * Event held while this interceptor is blocking the show; stored by interceptHomePageShow and
     * cleared before control goes back to it.
     */
    private HomePageShowManager.HomePageShowEvent event;

    private boolean mEnable;

    /**
     * 继续首页展示分发,只能用拦截中的拦截器进行操作
     */
    public final void dispatch() {
        // Both guards must pass, so a second call after the event was handed back does nothing.
        // Disabling before current.dispatch() matters: the event's loop resumes at this
        // interceptor's index and skips it only because it is now disabled.
        if (!enable()) {
            return;
        }
        if (!intercept) {
            return;
        }
        setEnable(false);
        setIntercept(false);
        HomePageShowManager.HomePageShowEvent current = event;
        event = null;
        current.dispatch();
    }

    public final boolean enable() {
        return mEnable;
    }


    /**
     * 拦截器优先级
     *
     * @return 数值越大优先级越高
     */
    protected abstract int getPriority();

    /**
     * 拦截器描述
     */
    protected abstract String getDesc();

    protected boolean interceptHomePageShow(HomePageShowManager.HomePageShowEvent event) {
        if (enable() && event != null) {
            this.event = event;
            // A false answer disables this interceptor for the rest of the current event, so
            // resuming the chain never asks it again; the next event re-enables it.
            boolean isIntercept = onHomePageShow(this.event.isFirst(), this.event.getParams());
            //如果是不拦截的，则直接将自己开关关闭，等待下一次改变重新打开开关
            if (!isIntercept) {
                setEnable(false);
                return false;
            } else {
                return true;
            }
        } else {
            // Disabled, or given no event: counts as not intercepting.
            setEnable(false);
            return false;
        }
    }

    private boolean intercept;

    /**
     * 当前拦截器在拦截中
     */
    public final boolean isIntercept() {
        return intercept;
    }

    /**
     * 中断首页展示,直接执行首页展示方法，只能操作拦截中的拦截器
     */
    public final void interrupt() {
        if (!enable()) {
            return;
        }
        if (!isIntercept()) {
            return;
        }
        setEnable(false);
        setIntercept(false);
        HomePageShowManager.HomePageShowEvent current = event;
        event = null;
        // The event skips any interceptors not yet asked and shows the home page directly.
        current.interrupt();
    }

    /**
     * 设置为是拦截中
     */
    public final void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    protected void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    /**
     * @param isFirstShow 是否时首次展示
     * @param bundle      首页展示的参数
     * @return 是否拦截，如果是false再次展示首页会被再次拦截.
     */
    protected abstract boolean onHomePageShow(boolean isFirstShow, Bundle bundle);
}
