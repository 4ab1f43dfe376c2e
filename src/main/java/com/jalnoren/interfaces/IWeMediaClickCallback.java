package com.jalnoren.interfaces;

import java.util.Map;

/**
 * Description：自媒体跳转回调
 */
public interface IWeMediaClickCallback {

    /**
     * 处理跳转动作
     *
     * @param action    action
     * @param params    参数
     * @param control   执行操作
     * @param onDismiss 未执行操作
     */
    void actionState(int action, Map<String, String> params, Runnable control, Runnable onDismiss);

    /**
     * @return 开关
     */
    boolean filterCallback();
}
