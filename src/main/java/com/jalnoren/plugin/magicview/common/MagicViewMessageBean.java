/*
 * Immutable: what and data are set once in the constructor. PluginMagicView.onMessage acts only on
 * MSG_OPEN_APP and passes data to ApkUtil.launchApp.
 */
package com.jalnoren.plugin.magicview.common;

/**
 * 魔法车点击后发到 RxBus "MAGIC_VIEW" 的消息：
 * 7 开始下载、8 拉起安装（data 为广告 json）、9 下载中请等待、10 打开应用、11 无网络
 */
public class MagicViewMessageBean {
    public static final int MSG_DOWNLOAD = 7;
    public static final int MSG_INSTALL = 8;
    public static final int MSG_DOWNLOADING = 9;
    public static final int MSG_OPEN_APP = 10;
    public static final int MSG_NO_NETWORK = 11;

    private final int what;
    private final String data;

    public MagicViewMessageBean(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
