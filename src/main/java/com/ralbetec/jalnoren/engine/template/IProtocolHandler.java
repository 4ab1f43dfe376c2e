package com.ralbetec.jalnoren.engine.template;

/**
 * Handles a named protocol call and returns a string result.
 */
public interface IProtocolHandler {
    /**
     * 通知回调
     *
     * @param method   通知名
     * @return String 返回数据
     */
    String dispatchProtocol(String method);
}
