package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;

import java.util.List;

/**
 * Downloadable game asset packs ("bundles"): whether they are supported, installed and ready,
 * their download, state and root path.
 */
public interface IGameAssetsManager {
    void init();

    boolean enable();

    void stop(String appEngine);

    void stopNClear(String appEngine);

    void checkKeyState(String keyPath, IGACheckListener listener);

    void checkKeyListState(List<String> keyPaths, IGACheckListListener listener);

    IGameAssetsTask download(String pack);

    void setOnStateUpdateListener(OnStateUpdateListener stateChangeListener);

    DynamicDownloadInfo getDownloadInfo(String gameId);

    boolean isInstall(String pack);

    boolean isReady(String pack);

    String getRootPath(String pack);

    String getVersion();

    boolean isSupport();
}
