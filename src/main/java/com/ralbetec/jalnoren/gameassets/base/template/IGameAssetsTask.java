package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;

/**
 * One download of a game asset pack; execute() starts it and the listener hears how it goes.
 */
public interface IGameAssetsTask {
    String getPackName();

    DynamicDownloadInfo getDownloadInfo();

    Exception getException();

    String getMessage();

    IGameAssetsTask addDownloadListener(OnStateUpdateListener downloadListener);

    void execute();
}
