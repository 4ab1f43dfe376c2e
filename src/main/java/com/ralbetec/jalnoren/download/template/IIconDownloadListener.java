/*
 * Callback pair for a single image download; onCompleted reports whether it succeeded.
 */
package com.ralbetec.jalnoren.download.template;

public interface IIconDownloadListener {

    void onStart();

    void onCompleted(boolean success);
}
