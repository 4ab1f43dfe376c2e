package com.jalnoren.plugins.pao;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：家长中心的设置：流量保护状态（0 关闭，1 打开）读本地设置，未设置时为关闭；意见反馈没有页面时只记日志
 */
public class ParentCenterPao {
    private static final String SP_NAME = "parent_center";
    private static final String KEY_TRAFFIC_PROTECTION = "traffic_protection_state";

    public static int getTrafficProtectionState() {
        return App.get().getSharedPreferences(SP_NAME, 0).getInt(KEY_TRAFFIC_PROTECTION, 0);
    }

    public static void openFeedback(String data) {
        LogUtil.e("ParentCenterPao", "openFeedback", data);
    }
}
