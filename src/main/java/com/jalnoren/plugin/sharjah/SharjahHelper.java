package com.jalnoren.plugin.sharjah;

import com.jalnoren.channel.ChannelUtil;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.bean.SharjahInitBean;
import com.ralbetec.jalnoren.baseservice.business.practice.PracticalSharjahImpl;
import com.ralbetec.jalnoren.baseservice.impl.SharjahManager;

/**
 * Hands the app's Sharjah events on: once the home page is up, the event module behind
 * SharjahManager (PracticalSharjahImpl) is started with the plugin's settings and registered
 * under SharjahManager's module name, so recordEvent calls (the game's sharjahRecordEvent among
 * them) reach the analysis SDK's Sharjah module.
 */
public class SharjahHelper {
    public static void onHomePageCreate() {
        if (ModuleManager.contain(SharjahManager.MODULE_NAME)) {
            return;
        }
        PracticalSharjahImpl.getInstance().init(new SharjahInitBean(
                AppContext.getString("and_aiolos_google_appkey", ""),
                AppContext.getInt("and_aiolos_google_productid", 0),
                AppContext.getInt("and_aiolos_projectid", 0),
                ChannelUtil.getModificationChannel()));
        ModuleManager.replaceModule(SharjahManager.MODULE_NAME, PracticalSharjahImpl.getInstance());
    }
}
