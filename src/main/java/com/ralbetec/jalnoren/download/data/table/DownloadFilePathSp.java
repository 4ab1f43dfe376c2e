/*
 * Singleton BaseSpUtil store named dm_download_info_filePath, used by DownloadInfoManager to map a
 * file path to its download key.
 */
package com.ralbetec.jalnoren.download.data.table;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

public class DownloadFilePathSp extends BaseSpUtil {
    private static final String SP_NAME = "dm_download_info_filePath";
    private static DownloadFilePathSp INSTANCE = new DownloadFilePathSp();


    public static DownloadFilePathSp getInstance() {
        return INSTANCE;
    }
    @Override
    protected String getSpName() {
        return SP_NAME;
    }
}
