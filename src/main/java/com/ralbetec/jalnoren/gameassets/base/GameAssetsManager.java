/*
 * Supplies a fallback IGameAssetsManager that reports no download support. Every check and
 * download fails its listener with the same message, queries return false or null, and the stop
 * calls do nothing. get() lazily creates this fallback unless setImpl has installed another
 * implementation. The static hasInit flag lets setImpl initialise a replacement that arrives after
 * init has already run.
 */
package com.ralbetec.jalnoren.gameassets.base;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsManager;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsTask;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;

import java.util.List;

/**
 * IGameAssetsManager 默认默认实现，不支持Bundle下载
 */
@SuppressWarnings("unused")
public class GameAssetsManager implements IGameAssetsManager {

    public static synchronized IGameAssetsManager get() {
        // synchronized guards only this lazy creation; setImpl writes instance without locking.
        return instance == null ? (instance = new GameAssetsManager()) : instance;
    }

    /**
     * Public and mutable, so code can bypass get() and read null before first use.
     */
    public static IGameAssetsManager instance;

    public static void setImpl(IGameAssetsManager implement) {
        // Passing null makes the next get() build a fresh default instance.
        instance = implement;
        // Example: get().init() runs first and sets hasInit. A later setImpl(x) then calls
        // x.init() at once, so x is not left uninitialised.
        if (hasInit && instance != null) {
            instance.init();
        }
    }

    @Override
    public void init() {
        hasInit = true;
    }

    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public void stop(String appEngine) {

    }

    @Override
    public void stopNClear(String appEngine) {

    }

    @Override
    public void checkKeyState(String keyPath, IGACheckListener listener) {
        if (listener != null) {
            listener.onFailed(keyPath, new Throwable("不支持Bundle下载/未初始化"));
        }
    }

    @Override
    public void checkKeyListState(List<String> keyPaths, IGACheckListListener listener) {
        if (listener != null) {
            listener.onFailed(new Throwable("不支持Bundle下载/未初始化"));
        }
    }

    @Override
    public IGameAssetsTask download(String pack) {
        // Each call returns a new task that holds at most one listener. execute reports failure
        // with code 0 and the requested pack name, and every getter returns null.
        return new IGameAssetsTask() {
            public OnStateUpdateListener listener;
            @Override
            public String getPackName() {
                return null;
            }

            @Override
            public DynamicDownloadInfo getDownloadInfo() {
                return null;
            }

            @Override
            public Exception getException() {
                return null;
            }

            @Override
            public String getMessage() {
                return null;
            }

            @Override
            public IGameAssetsTask addDownloadListener(OnStateUpdateListener downloadListener) {
                // Replaces any earlier listener instead of adding to a list.
                this.listener = downloadListener;
                return this;
            }

            @Override
            public void execute() {
                if (listener != null) {
                    listener.onFailed(pack, 0, "不支持Bundle下载/未初始化");
                }
            }
        };
    }

    @Override
    public void setOnStateUpdateListener(OnStateUpdateListener stateChangeListener) {

    }


    @Override
    public DynamicDownloadInfo getDownloadInfo(String gameId) {
        return null;
    }

    @Override
    public boolean isInstall(String pack) {
        return false;
    }

    @Override
    public boolean isReady(String pack) {
        return false;
    }

    @Override
    public String getRootPath(String pack) {
        return null;
    }

    @Override
    public String getVersion() {
        // Fixed version string reported by this fallback.
        return "1.4.0";
    }

    @Override
    public boolean isSupport() {
        return false;
    }

    /**
     * Set true by this class's init; setImpl reads it to decide whether a newly installed
     * implementation must be initialised immediately.
     */
    public static boolean hasInit;
}
