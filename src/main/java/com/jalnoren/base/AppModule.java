/*
 * Base module that listens for fold changes through ScreenFoldManager. It subscribes when an
 * activity is created and unsubscribes when one is destroyed, but only if isAdaptFold returns
 * true. By default isAdaptFold returns false and onFoldChange does nothing, so a subclass
 * overrides both to react to fold state.
 */
package com.jalnoren.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.interfaces.OnScreenFoldListen;
import com.jalnoren.managers.ScreenFoldManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

public abstract class AppModule<T> extends BaseAppModule<T> implements OnScreenFoldListen {

    public AppModule(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean autoRegister() {
        // Automatic registration happens only in the main process, as reported by BBHelper.
        return BBHelper.isMainProcess();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // 注入折叠屏回调
        if (isAdaptFold()) {
            ScreenFoldManager.INSTANCE.addOnScreenFoldListen(this);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        // Removal depends on isAdaptFold returning the same value here as it did in
        // onActivityCreated.
        if (isAdaptFold()) {
            ScreenFoldManager.INSTANCE.removeOnScreenFoldListen(this);
        }
    }

    @Override
    public boolean isAdaptFold() {
        return false;
    }

    @Override
    public void onFoldChange(boolean isFoldState) {
    }
}
