/*
 * Opens the member centre through the MemberCenter plugin when one is registered, and does nothing
 * otherwise.
 */
package com.jalnoren.plugins.pao;

import android.app.Activity;

import com.jalnoren.plugins.interfaces.IMemberCenter;

/**
 * 描述：会员中心（MemberCenter 模块）
 */
public class MemberCenterPao {

    private static IMemberCenter getPlugin() {
        Object plugin = BasePao.getPlugin("MemberCenter");
        // A registered object of another type is treated as no plugin.
        return plugin instanceof IMemberCenter ? (IMemberCenter) plugin : null;
    }

    public static void toMemberCenter(Activity activity, String purpose, String source) {
        IMemberCenter plugin = getPlugin();
        if (plugin != null) {
            plugin.toMemberCenter(activity, purpose);
        }
    }
}
