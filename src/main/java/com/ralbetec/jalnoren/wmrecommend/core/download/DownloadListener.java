package com.ralbetec.jalnoren.wmrecommend.core.download;

/**
 * Result of a download: done, or failed (initiative: who stopped it; reason).
 */
public interface DownloadListener {

    void onSuccess();

    void onFail(String initiative, String reason);
}
