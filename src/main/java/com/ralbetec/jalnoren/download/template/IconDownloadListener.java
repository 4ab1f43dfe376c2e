/*
 * Leaves onStart empty so subclasses need only implement onCompleted.
 */
package com.ralbetec.jalnoren.download.template;

public abstract class IconDownloadListener implements IIconDownloadListener {

    public IconDownloadListener() {
    }

    @Override
    public void onStart() {
    }
}
