/*
 * Singleton BaseSpUtil store named dm_download_info, used by DownloadInfoManager to hold each
 * record's JSON under its download key.
 */
package com.ralbetec.jalnoren.download.data.table;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

public class DownloadInfoSp extends BaseSpUtil {
    private static final String SP_NAME = "dm_download_info";
    private static DownloadInfoSp INSTANCE = new DownloadInfoSp();


    public static DownloadInfoSp getInstance() {
        return INSTANCE;
    }
    @Override
    protected String getSpName() {
        return SP_NAME;
    }


}
