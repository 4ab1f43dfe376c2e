package com.ralbetec.jalnoren.engine.template;

/**
 * Handles custom named messages from the engine, returning a string reply.
 */
public interface ICustomMessageHandler {
    /**
     * 通知回调
     *
     * @param method   通知名
     * @param jsonData String 回调数据
     * @return String 返回数据
     */
    String dispatchMessage(String method, String jsonData);
}
