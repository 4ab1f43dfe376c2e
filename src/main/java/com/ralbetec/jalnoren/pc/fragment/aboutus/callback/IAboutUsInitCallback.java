/*
 * Supplies the banner that AboutUsUnit hands to the about-us screen.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.callback;

import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;

public interface IAboutUsInitCallback {

    ParentBannerBean getBannerData();
}
