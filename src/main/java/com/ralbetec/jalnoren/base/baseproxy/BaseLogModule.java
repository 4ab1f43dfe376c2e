/*
 * Registers BaseLogProxy as an ILog implementation through the BBModule contract. getModuleImpl
 * hands back the shared proxy, the module declares no dependencies and is not marked necessary,
 * and its name, version, description and host channel come back as null or 0. setHostChannel and
 * release have empty bodies.
 */
package com.ralbetec.jalnoren.base.baseproxy;

import com.ralbetec.android.base.module.ILog;
import com.ralbetec.jalnoren.base.BBModule;

public class BaseLogModule extends BBModule<ILog> {
    @Override
    public ILog getModuleImpl() {
        // Returns the same singleton on every call, so every user of this module shares one proxy.
        return BaseLogProxy.getInstance();
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public boolean isNecessary() {
        return false;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public String getModuleName() {
        return null;
    }

    @Override
    public int getVersionCode() {
        return 0;
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getHostChannel() {
        return null;
    }

    @Override
    public void setHostChannel(String channel) {

    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void release() {

    }


}
