package com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean;

import androidx.annotation.Keep;

/** The daily banner of about-us (same as fragment.aboutus.bean.ParentBannerBean). */
@Keep
public class ParentBannerBean extends com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean {
}
