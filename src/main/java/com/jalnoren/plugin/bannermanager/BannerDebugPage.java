/*
 * Registers a debug-system page with four buttons. They add or remove a banner on the current
 * activity, open the online video list, and show the exit-game dialog.
 */
package com.jalnoren.plugin.bannermanager;

import com.jalnoren.app.App;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.jalnoren.plugins.pao.ShutdownPao;
import com.jalnoren.plugins.pao.VideoOlPao;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup;
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton;

/**
 * desc : banner的debug功能
 */
public class BannerDebugPage {

    public static void registerDebugPage() {
        PageWidgetGroup group = new PageWidgetGroup("Banner模块", "PluginBannerManager 调试功能") {
            @Override
            public void init() {
                // Widgets are added through chained addWidget calls inside init.
                addWidget(new WidgetButton("添加Banner") {
                    @Override
                    public void onClick() {
                        // The current activity is looked up at click time, not when the page is
                        // registered.
                        AdManagerPao.addBanner(App.get().getCurAct());
                    }
                }).addWidget(new WidgetButton("移除Banner") {
                    @Override
                    public void onClick() {
                        AdManagerPao.removeBanner(App.get().getCurAct());
                    }
                }).addWidget(new WidgetButton("在线视频") {
                    @Override
                    public void onClick() {
                        VideoOlPao.toVideoList();
                    }
                }).addWidget(new WidgetButton("展示退屏") {
                    @Override
                    public void onClick() {
                        ShutdownPao.showExitGameDialog();
                    }
                });
            }
        };

        // The page only appears once registerDebugPage has been called.
        DebugSystemManager.getInstance().addPage(group);

    }
}
