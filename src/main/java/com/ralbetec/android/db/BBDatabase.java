/*
 * Module wrapper that exposes a DatabaseImpl as its IDatabase and forwards setup and config calls
 * to it. init sets the listener first and then calls getSQLDatabase. The module name and version
 * come from Constant.
 */
package com.ralbetec.android.db;

import android.content.Context;

import com.ralbetec.android.base.BaseModule;
import com.ralbetec.android.db.bean.DBConfig;
import com.ralbetec.android.db.table.port.IDatabaseListener;

class BBDatabase extends BaseModule<IDatabase> {
    private DatabaseImpl mImpl = new DatabaseImpl();

    protected BBDatabase(Context context) {
        super(context);
    }

    @Override
    public IDatabase getIModuleImpl() {
        return mImpl;
    }

    @Override
    public String desc() {
        // Returns an empty description when isDebug is true and null otherwise.
        return isDebug ? "" : null;
    }

    protected void init(IDatabaseListener listener) {
        if (mImpl != null) {
            mImpl.setDatabaseListener(listener);
            mImpl.getSQLDatabase();
        }
    }

    public DBConfig getConfig() {
        // Returns null only if the implementation is absent; otherwise it returns whatever
        // DatabaseImpl holds.
        return mImpl != null ? mImpl.getConfig() : null;
    }

    public void setConfig(DBConfig config) {
        if (mImpl != null) {
            mImpl.setConfig(config);
        }
    }

    @Override
    public String getModuleName() {
        return Constant.DEFAULT_DATABASE_TAG;
    }

    @Override
    public int getModuleVersion() {
        return Constant.MODULE_VERSION;
    }

    @Override
    public String[] listDependencies() {
        // Returns null rather than an empty array when there are no dependencies.
        return null;
    }

    @Override
    public void release() {

    }
}
