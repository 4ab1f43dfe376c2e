/*
 * Singleton BaseSpUtil store named dm_download_info_url, used by DownloadInfoManager to map a
 * download URL to its key.
 */
package com.ralbetec.jalnoren.download.data.table;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

public class DownloadUrlSp extends BaseSpUtil {
    private static final String SP_NAME = "dm_download_info_url";
    private static DownloadUrlSp INSTANCE = new DownloadUrlSp();

    public static DownloadUrlSp getInstance() {
        return INSTANCE;
    }
    @Override
    protected String getSpName() {
        return SP_NAME;
    }
}
