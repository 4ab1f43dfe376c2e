package com.jalnoren.plugin.markettip;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugin.markettip.manager.MarketTipsManager;
import com.jalnoren.plugins.interfaces.IMarketTip;

/**
 * The market-tip plugin (manifest plugin_markettip): registered as "MarketTip", so MarketTipsPao
 * shows the tip before a we-media click goes to the app market.
 */
public class PluginMarketTip extends AppModule<IMarketTip> implements IMarketTip {

    public PluginMarketTip(Context context) {
        super(context);
    }

    @Override
    protected IMarketTip getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "应用市场提示组件";
    }

    @Override
    public String getModuleName() {
        return AppModuleName.MarketTip;
    }

    @Override
    public void show(String appKey, String appName, String places, String from) {
        MarketTipsManager.getInstance().show(appKey, appName, places, from);
    }
}
