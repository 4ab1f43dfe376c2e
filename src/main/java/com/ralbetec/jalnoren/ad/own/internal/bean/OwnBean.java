/*
 * Mutable holder for one ad's display data: texts, duration, button, audio, icon, images and
 * invocation settings.
 */
package com.ralbetec.jalnoren.ad.own.internal.bean;

import java.util.ArrayList;
import java.util.List;

public class OwnBean {
    public String title;
    public String desc;
    public long materialDuration;
    public String btnText;
    public boolean isDownloadApp;
    public String audioLink;
    /**
     * This is a boxed Boolean, so unlike the primitive flags it can be null.
     */
    public Boolean audioLinkIndependent;
    public String btnPic;
    public String icon;
    /**
     * The list starts empty rather than null.
     */
    public List<String> imgList = new ArrayList<>();
    public int interval;
    public String invokeTypeCode;
    public String adConfig;
    public int materialID;
}
