/*
 * Abstract base for IModule implementations that stores the application context, the debug flag
 * and the host channel. Subclasses still supply the name, version, description, dependencies and
 * release. It does not override getIModuleImpl, so BaseBB getters get null from its subclasses
 * unless they override it.
 */
package com.ralbetec.android.base;

import android.content.Context;

import java.util.Arrays;

public abstract class BaseModule<T> implements IModule<T> {

    protected boolean isDebug;
    protected String mHostChannel;//渠道信息
    protected Context mContext;
    protected T t; //实现类

    public BaseModule(Context context) {
        // The shorter constructors default debug to false and the channel to an empty string.
        this(context, false, "");
    }

    public BaseModule(Context context, boolean isDebug) {
        this(context, isDebug, "");
    }

    public BaseModule(Context context, String hostChannel) {
        this(context, false, hostChannel);
    }

    public BaseModule(Context context, boolean isDebug, String hostChannel) {
        // Calls getApplicationContext on the argument, so a null context throws
        // NullPointerException; a passed Activity is not itself held.
        mContext = context.getApplicationContext();
        this.isDebug = isDebug;
        mHostChannel = hostChannel;
    }

    @Override
    public String toString() {
        // Calls the abstract getters, so it needs a fully constructed subclass; the output has a
        // line break before the dependency list.
        return "Module{" +
                ", name=" + getModuleName() +
                ", version=" + getModuleVersion() +
                ", mHostChannel='" + getHostChannel() +
                ", isDebug=" + isDebug() +
                ", desc=" + desc() + "\n" +
                ", dep=" + Arrays.toString(listDependencies()) +
                '}';
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public String getHostChannel() {
        return mHostChannel;
    }

    @Override
    public void setHostChannel(String mHostChannel) {
        this.mHostChannel = mHostChannel;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    @Override
    public boolean isNecessary() {
        // Defaults to false; subclasses override it to report true.
        return false;
    }
}
