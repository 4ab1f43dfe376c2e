package com.ralbetec.jalnoren.pc.fragment.aboutus;

import com.ralbetec.jalnoren.pc.base.EnterInfo;
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit;
import com.ralbetec.jalnoren.pc.core.ParentCenterMgr;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.callback.IAboutUsInitCallback;
import com.ralbetec.jalnoren.pc.fragment.aboutus.widget.AboutUsFragment;

public class AboutUsUnit extends BaseMenuUnit {
    private static IAboutUsInitCallback mCallback;

    /**
     * Stores the callback statically and registers a new unit under key 2; calling this again
     * replaces the callback and registers another unit.
     */
    public static void init(IAboutUsInitCallback callback) {
        mCallback = callback;
        ParentCenterMgr.INSTANCE.addFragment(new AboutUsUnit());
    }

    public static ParentBannerBean getBannerData() {
        // Returns null until init has been called, so callers must handle a missing banner.
        if (mCallback == null) {
            return null;
        }
        return mCallback.getBannerData();
    }

    /**
     * Registers a single tab, index 0, showing AboutUsFragment.
     */
    public AboutUsUnit() {
        super("关于我们");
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
