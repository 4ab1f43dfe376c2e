/*
 * Module name strings shared by the registry, plus integer flags in Persist. The throwing
 * constructor is protected so Constant can extend this class.
 */
package com.ralbetec.android.base;

public class BaseConstant {

    public static final String SP_CACHE = "cache_data";
    //log模块
    public static final String MODULE_LOG = "log";
    //ipc模块
    public static final String MODULE_IPC = "ipc";
    //data持久化模块
    public static final String MODULE_PERSIST = "persist";
    //avatars持久化模块
    public static final String MODULE_PERSIST_AVATARS = "persist_avatars";
    //base模块
    public static final String MODULE_BASE = "base";
    //数据库
    public static final String MODULE_DATABASE = "bb_database";
    //network网络
    public static final String MODULE_NETWORK = "network";
    //util工具类
    public static final String MODULE_UTIL = "util";
    //signature签名模块
    public static final String MODULE_SIGNATURE = "signature";
    //开发者模块
    public static final String MODULE_DEVELOPER = "developer";

    protected BaseConstant() {
        // Also reached through super() from any subclass constructor, so subclasses cannot be
        // instantiated either.
        throw new UnsupportedOperationException("can't instantiate ...");
    }

    public interface Persist {
        //SharedPreferences 缓存
        int SUPPORT_PERSIST_SP = 0B001;
        int SUPPORT_PERSIST_FILE = 0B010;
        /**
         * 0B011 sets both the 0B001 and 0B010 bits, so a bitwise AND test against
         * SUPPORT_PERSIST_SP or SUPPORT_PERSIST_FILE also matches it.
         */
        int SUPPORT_PERSIST_SP_NO_IPC = 0B011;
        int SUPPORT_PERSIST_SP_NEW = 0B100;
    }
}
