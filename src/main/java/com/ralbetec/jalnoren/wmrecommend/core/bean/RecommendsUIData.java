/*
 * Holds a download button label and an isSingle flag with plain accessors. getDownloadButton
 * returns "" when no label is set, so callers can show it directly.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

public class RecommendsUIData {

    /**
     * DownloadButton : 下载New
     */

    public String downloadButton;
    public boolean isSingle;

    public String getDownloadButton() {
        return null == downloadButton ? "" : downloadButton;
    }

    public void setDownloadButton(String downloadButton) {
        this.downloadButton = downloadButton;
    }

    public boolean getIsSingle() {
        return isSingle;
    }

    public void setIsSingle(boolean single) {
        isSingle = single;
    }
}
