package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

/**
 * Answer of an engine request or report: the server's reply as JSON, or why it failed.
 */
public interface IRequestCallback {

    void success(String json);

    void fail(String reason);
}
