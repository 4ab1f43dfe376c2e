/*
 * Exposes remote configuration to the rest of the app as a module. The typed getters delegate
 * straight to the RemoteConfigHelper singleton. Keyed listeners are told the outcome of the fetch.
 * initSDK sets up the helper, starts a fetch and installs one FetchCallback that forwards the
 * result to every listener in callbackMap on BBThreadManager. Listeners are keyed by a
 * caller-chosen string, so registering again under the same key replaces the earlier listener. A
 * listener added after a successful fetch is also called once with true straight away.
 */
package com.jalnoren.plugin.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.ModuleConstants;
import com.jalnoren.managers.BBThreadManager;
import com.jalnoren.plugins.interfaces.IFireBaseRemoteConfig;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * 描述：RemoteConfig 组件
 */
public class PluginRemoteConfig extends BaseAppModule<IFireBaseRemoteConfig> implements IFireBaseRemoteConfig {
    /**
     * Created lazily on the first successful registration, so it stays null until then. A
     * ConcurrentHashMap lets the fan-out iterate while other threads add or remove entries,
     * without a ConcurrentModificationException.
     */
    Map<String, FirebaseRemoteConfigCallback> callbackMap;

    public PluginRemoteConfig(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return ModuleConstants.REMOTE_CONFIG;
    }

    @Override
    protected IFireBaseRemoteConfig getModuleImpl() {
        return this;
    }

    @Override
    public boolean autoRegister() {
        return AppContext.shouldAutoRegister();
    }

    @Override
    public void initSDK() {
        super.initSDK();
        try {
            // When the app does not allow SDK init, the helper is never configured here, and its
            // getters return null until configure has run.
            if (App.get().shouldInitSdk()) {
                // Order matters: configure sets the Firebase handle that fetchConfig uses, and
                // setCallback comes last so that, if the fetch has already succeeded, it replays
                // the success at once.
                RemoteConfigHelper.getInstance().configure();
                RemoteConfigHelper.getInstance().fetchConfig();
                RemoteConfigHelper.getInstance().setCallback(new FetchCallback() {
                    @Override
                    public void onFetchComplete(final boolean success) {
                        // The fan-out runs on the thread manager, not on the thread that completes the
                        // fetch.
                        BBThreadManager.getInstance().run(new Runnable() {
                            @Override
                            public void run() {
                                // With no listeners registered yet, the result is dropped; a later
                                // registration still gets true through addRemoteConfigCallback if
                                // the fetch succeeded.
                                if (callbackMap != null && callbackMap.size() > 0) {
                                    for (FirebaseRemoteConfigCallback callback : callbackMap.values()) {
                                        // Each listener is wrapped on its own, so one that throws
                                        // does not stop the rest from being told.
                                        try {
                                            callback.onCallback(success);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // Any setup failure is only printed, and initSDK then returns normally.
            e.printStackTrace();
        }

    }

    @Override
    public String desc() {
        return "Firebase RemoteConfig 组件";
    }

    @Override
    public String getStringConfig(String key) {
        // The typed getters pass the bare key and the helper adds the namespace. Each returns null
        // before configure has run.
        return RemoteConfigHelper.getInstance().getString(key);
    }

    @Override
    public Boolean getBooleanConfig(String key) {
        return RemoteConfigHelper.getInstance().getBoolean(key);
    }

    @Override
    public Long getLongConfig(String key) {
        return RemoteConfigHelper.getInstance().getLong(key);
    }

    @Override
    public Double getDoubleConfig(String key) {
        return RemoteConfigHelper.getInstance().getDouble(key);
    }

    @Override
    public void addRemoteConfigCallback(final String key, final FirebaseRemoteConfigCallback callback) {
        // Blank keys and null listeners are ignored silently, and nothing is stored.
        if (TextUtils.isEmpty(key)) return;
        if (callback == null) return;
        if (callbackMap == null) {
            callbackMap = new ConcurrentHashMap<>();
        }
        // A second listener under the same key replaces the first.
        callbackMap.put(key, callback);
        // Catch-up for late listeners: if a fetch already succeeded, this listener is told true
        // once on the thread manager. It also receives any result the shared fetch callback
        // forwards later.
        if (RemoteConfigHelper.getInstance().isFetched()) {
            BBThreadManager.getInstance().run(new Runnable() {
                @Override
                public void run() {
                    callback.onCallback(true);
                }
            });
        }
    }

    @Override
    public void removeRemoteConfigCallback(String key) {
        // Removing an unknown key, or removing before any registration, does nothing.
        if (TextUtils.isEmpty(key)) return;
        if (callbackMap == null) return;
        callbackMap.remove(key);
    }
}
