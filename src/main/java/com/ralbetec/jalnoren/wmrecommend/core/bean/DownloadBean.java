package com.ralbetec.jalnoren.wmrecommend.core.bean;

/**
 * A system download the engine started (a row of the provider's download_data table): its
 * download id, the file, the app it is for (uniqueId = package key) and its type (0 = APK).
 */
public class DownloadBean {

    public long downloadId;
    public String path;
    public String uniqueId;
    public int type;
}
