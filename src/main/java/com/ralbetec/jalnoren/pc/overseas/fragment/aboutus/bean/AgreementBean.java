package com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean;

import androidx.annotation.Keep;

/** An agreement page of about-us (same as fragment.aboutus.bean.AgreementBean). */
@Keep
public class AgreementBean extends com.ralbetec.jalnoren.pc.fragment.aboutus.bean.AgreementBean {
    public AgreementBean(String url) {
        super(url);
    }
}
