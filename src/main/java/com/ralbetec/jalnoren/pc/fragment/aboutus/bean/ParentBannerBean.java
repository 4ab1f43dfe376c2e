package com.ralbetec.jalnoren.pc.fragment.aboutus.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.File;

/**
 * The daily banner of the about-us page (config matrix_GP_PC_activity): its image, the page it
 * opens, and where the image was saved once downloaded.
 */
@Keep
public class ParentBannerBean {
    private String image;
    private String url;
    private transient String localImagePath;

    public String getImage() { return image; }

    public String getUrl() { return url; }

    public String getLocalImagePath() { return localImagePath; }

    public void setLocalImagePath(String localImagePath) { this.localImagePath = localImagePath; }

    /** A banner needs both an image and a page to open. */
    public boolean isValid() {
        return !TextUtils.isEmpty(image) && !TextUtils.isEmpty(url);
    }

    /** True once the image is saved on the device. */
    public boolean isFileExist() {
        return !TextUtils.isEmpty(localImagePath) && new File(localImagePath).isFile();
    }
}
