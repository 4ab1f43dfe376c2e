/*
 * Lets callers learn whether a remote config fetch succeeded.
 */
package com.jalnoren.plugin.remoteconfig;

/**
 * 远程配置拉取结果回调
 */

public interface FetchCallback {
    void onFetchComplete(boolean success);
}
