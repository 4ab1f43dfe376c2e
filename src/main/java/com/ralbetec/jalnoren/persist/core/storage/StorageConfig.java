package com.ralbetec.jalnoren.persist.core.storage;

/**
 * Package whose provider (".ipcsphelper") serves the stores shared between processes.
 */
public class StorageConfig {
    public static String packageName;
}
