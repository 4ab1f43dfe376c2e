/*
 * Loads the SQLCipher native libraries with the provider's context and, only if that succeeds,
 * marks the provider's database ready.
 */
package com.ralbetec.jalnoren.wmrecommend.core.data;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Loads SQLCipher's native library for the provider, then marks its database ready.
 */
public class DatabaseInitTask implements Runnable {

    private final WMRContentProvider provider;

    public DatabaseInitTask(WMRContentProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase.loadLibs(provider.getContext());
            WMRContentProvider.setDbReady(provider, true);
            WMRLog.i("WMR_数据库", "数据库初始化完成");
        } catch (Throwable e) {
            WMRLog.i("WMR_数据库", "数据库初始化失败:" + e);
        }
    }
}
