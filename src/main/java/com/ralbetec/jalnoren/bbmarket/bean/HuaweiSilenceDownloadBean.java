/*
 * Holds one download link from the Huawei silent-download response list.
 */
package com.ralbetec.jalnoren.bbmarket.bean;

public class HuaweiSilenceDownloadBean {
    public String link;
}
