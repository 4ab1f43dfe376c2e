package com.ralbetec.jalnoren.base.modules;

import com.ralbetec.jalnoren.base.interfaces.IObjectPersist;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;

/**
 * Values for the type argument of the three-argument getSharePreference.
 */
public interface IPersistManager {
    int TYPE_SP = 0;
    int TYPE_MMKV = 1;

    /**
     *
     * @param fileName filename
     * @param multiProcess 是否多进程
     * @return ISharePreference instance
     */
    ISharePreference getSharePreference(String fileName, boolean multiProcess);

    /**
     *
     * @param fileName filename
     * @param multiProcess 是否多进程
     * @param type 底层实现类型
     * @return ISharePreference instance
     */
    ISharePreference getSharePreference(String fileName, boolean multiProcess, int type);

    /**
     * get file persist instance
     * @param dirName directory name
     * @return a object persist instance
     */
    IObjectPersist getObjectPersist(String dirName);

    /**
     * get file persist instance from the path
     * @param dir the file to save
     * @return a IObjectPersist
     */
    IObjectPersist getObjectPersistFromPath(String dir);

}
