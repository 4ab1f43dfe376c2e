package com.ralbetec.jalnoren.baseservice.homepage;

import android.os.Bundle;

/**
 * Callback supplied by the host through setHomePage; without it onHomePageShow does nothing.
 */
public interface OnHomePageShowListener {
    /**
     * 无法被拦截自动触发的首页展示逻辑
     *
     * @param isFirst 是否首次展示为true,否则为false
     * @param bundle  带过来的参数
     * @return 如果为true标识流程结束，如果为false标识首页还可以再次展示
     */
    boolean showHomePage(boolean isFirst, Bundle bundle);

    /**
     * 获取首页展示的参数
     *
     * @param isFirst 是否首次展示为true,否则为false
     * @return 携带的参数
     */
    Bundle getHomePageShowParams(boolean isFirst);
}
