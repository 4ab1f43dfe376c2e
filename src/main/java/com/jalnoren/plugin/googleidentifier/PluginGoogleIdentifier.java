/*
 * Fetches the App Set ID when the module's SDK starts and hands it to the analytics manager.
 * initSDK runs the parent setup first and then starts an asynchronous Play services task, so the
 * ID arrives later through the success listener and nothing here waits for it. Only scope 2 passes
 * the real ID on; any other scope sends an empty string instead.
 */
package com.jalnoren.plugin.googleidentifier;

import android.content.Context;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 国际化唯一标识，获取 App Set ID 并设置到统计模块。
 */
public class PluginGoogleIdentifier extends AppModule {

    private String    mUuid;

    public PluginGoogleIdentifier(Context context) {
        super(context);
    }

    /**
     * 初始化 App Set ID，仅 scope 为 2 时使用其 ID，否则设置为空字符串
     */
    private void initSetId() {
        AppSetIdClient client = AppSet.getClient(App.get());
        Task<AppSetIdInfo> task = client.getAppSetIdInfo();
        task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
            @Override
            public void onSuccess(AppSetIdInfo info) {
                int scope = info.getScope();
                LogUtil.e("GoogleIdentifier", "scope:" + scope);
                String uuid = "";
                if (scope == 2) {
                    uuid = info.getId();
                }
                LogUtil.e("GoogleIdentifier", "SetId:" + uuid);
                // Only a success listener is registered, so if the task fails the analytics
                // manager gets no App Set ID at all, not even the empty string.
                AiolosAnalysisManager.getInstance().setAppSetId(uuid);
            }
        });
    }

    @Override
    public void initSDK() {
        super.initSDK();
        initSetId();
    }

    @Override
    public String desc() {
        return "国际化唯一标识";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "GoogleIdentifier";
    }
}
