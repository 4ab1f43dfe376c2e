/*
 * Registers the about-us menu unit with the parent center and exposes the data its screens read.
 * init stores the callback in a static field and then adds a new unit to the manager.
 * getBannerData reads through that callback, so it returns null before init runs or when init was
 * given null. The constructor names the unit and adds the tab that hosts AboutUsFragment, and the
 * overrides supply its menu id, icon and title.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus;

import com.ralbetec.jalnoren.pc.base.EnterInfo;
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit;
import com.ralbetec.jalnoren.pc.core.ParentCenterMgr;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.callback.IAboutUsInitCallback;
import com.ralbetec.jalnoren.pc.fragment.aboutus.widget.AboutUsFragment;

import java.util.List;

public class AboutUsUnit extends BaseMenuUnit {
    /**
     * Static so that the static getters can reach it; only init sets it, and a later init call
     * replaces it.
     */
    private static IAboutUsInitCallback mCallback;

    public static void init(IAboutUsInitCallback callback) {
        mCallback = callback;
        ParentCenterMgr.INSTANCE.addFragment(new AboutUsUnit());
    }

    public static ParentBannerBean getBannerData() {
        if (mCallback == null) {
            return null;
        }
        return mCallback.getBannerData();
    }

    /**
     * The app's contacts, from the callback the overseas about-us unit keeps (its beans are
     * ContactBeans); null until that unit is started or while no config was received.
     */
    @SuppressWarnings("unchecked")
    public static List<ContactBean> getContactInfo() {
        return (List<ContactBean>) (List<? extends ContactBean>)
                com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.AboutUsUnit.getContactInfo();
    }

    public AboutUsUnit() {
        super("关于我们");
        // Tab index 0 with key aboutUs; this constructor adds only this one tab.
        addTabInfo(new TabFragmentInfo<>(0, "aboutUs", AboutUsFragment.class));
    }

    @Override
    public int getMenuID() {
        return EnterInfo.MenuId.ABOUT_US;
    }

    @Override
    public int getIconResID() {
        return R.drawable.pc_ic_about_us;
    }

    @Override
    public int getTitleResID() {
        return R.string.about_us_txt_tab;
    }
}
