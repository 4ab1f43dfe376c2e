/*
 * Registers an ad module under the Inmobi module name, registers itself automatically only in the
 * main process, and returns itself as the module implementation.
 */
package com.jalnoren.plugin.inmobi;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.ralbetec.jalnoren.base.BBHelper;

public class PluginInmobi extends AppModule<Object> {

    public PluginInmobi(Context context) {
        super(context);
    }

    @Override
    protected boolean autoRegister() {
        return BBHelper.isMainProcess();
    }

    @Override
    public String getModuleName() {
        return AppModuleName.AD_Inmobi;
    }

    @Override
    public String desc() {
        return "Inmobi广告组件";
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }
}
