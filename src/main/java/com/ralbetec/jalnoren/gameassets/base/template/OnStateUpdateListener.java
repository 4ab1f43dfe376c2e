package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;

/**
 * Progress of a game asset download: its state changed, it finished, or it failed with a code and
 * a message.
 */
public interface OnStateUpdateListener {
    void onStateUpdate(String pack, DynamicDownloadInfo info);

    void onCompleted(String pack, String rootPath);

    void onFailed(String pack, int errorCode, String errorMsg);
}
