/*
 * Gson-mapped holder for two image strings: JSON key "image" fills bg and "image_pad" fills tbBg,
 * and a key absent from the JSON leaves its field null.
 */
package com.jalnoren.plugin.ninelogo.bean;

import com.google.gson.annotations.SerializedName;

public class WallBgBean {
    @SerializedName("image")
    private String bg;
    @SerializedName("image_pad")
    private String tbBg;

    public String getBg() {
        return bg;
    }

    public String getTbBg() {
        return tbBg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setTbBg(String tbBg) {
        this.tbBg = tbBg;
    }
}
