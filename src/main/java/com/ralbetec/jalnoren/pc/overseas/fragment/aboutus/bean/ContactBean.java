package com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean;

import androidx.annotation.Keep;

/** A contact of about-us (same as fragment.aboutus.bean.ContactBean). */
@Keep
public class ContactBean extends com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ContactBean {
}
