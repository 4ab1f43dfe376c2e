package com.ralbetec.jalnoren.pc.fragment.aboutus.bean;

import androidx.annotation.Keep;

/**
 * A contact of the about-us page (config matrix_GP_PC_contact): type (email, facebook,
 * instagram ...), its name and image, and how it opens: openType 0 a link, 1 a mail.
 */
@Keep
public class ContactBean {
    private String type;
    private String name;
    private String image;
    private int openType;
    private String url;

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    public int getOpenType() { return openType; }

    public void setOpenType(int openType) { this.openType = openType; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }
}
