/*
 * Holds a patch's download address, hash and type; setDownloadInfo moves a hash carried in the
 * address's query string into its own field.
 */
package com.jalnoren.plugin.gamefix.api;

import android.net.Uri;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

public class HotFixBean {
    private String downloadUrl;
    private String patchHash;

    private int patchType;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPatchHash() {
        return patchHash;
    }

    public int getPatchType() {
        return patchType;
    }

    /**
     * 将下载地址中的 md5 取出直接赋值
     */
    public void setDownloadInfo() {
        Uri uri = Uri.parse(downloadUrl);
        downloadUrl = uri.getScheme() + "://" + uri.getEncodedAuthority() + uri.getPath();
        LogUtil.e("热修复补丁", "downloadUrl:" + downloadUrl);

        setPatchHash(uri.getQueryParameter("Md5Value"));
        LogUtil.e("热修复补丁", "patchHash:" + patchHash);
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPatchHash(String patchHash) {
        this.patchHash = patchHash;
    }

    public void setPatchType(int patchType) {
        this.patchType = patchType;
    }

}
