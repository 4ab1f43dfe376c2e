/*
 * Holds two sets of integer login-style codes and converts a login style into a ShanyanLoginStyle
 * code.
 */
package com.ralbetec.jalnoren.account.base;

public class AccountConfig {

    /**
     * 登录样式
     *
     */
    public interface Style {
        /**
         * Values 1 to 4 are the inputs that getShanyanLoginStyle switches on.
         */
        int NORMAL = 1;                    //普通登录样式
        int MEMBER = 2;                    //会员登录样式
        int HQY = 3;                       //HQY登录样式
        int HQY_MEMBER = 4;                //HQY会员样式
    }

    /**
     * 闪验本地样式
     */
    public interface ShanyanLoginStyle {
        /**
         * Each odd value is a login variant, and the even value after it is the matching bind
         * variant.
         */
        int PC_LOGIN = 1;                   // PC端登录
        int PC_BIND = 2;                    // PC端绑定
        int SUBSCRIPTION_LOGIN = 3;         // 手机端订阅号登录
        int SUBSCRIPTION_BIND = 4;          // 手机端订阅号绑定
        int ACTIVITY_LOGIN = 5;             // 活动页登录
        int ACTIVITY_BIND = 6;              // 活动页绑定
        int HOME_LOGIN = 7;                 // 首页登录
        int HOME_BIND = 8;                  // 首页绑定
        int MEMBER_LOGIN = 9;               // 会员登录
        int MEMBER_BIND = 10;               // 会员绑定

    }

    /**
     * Only the HQY styles get their own mapping: HQY (3) gives HOME_BIND (8) and HQY_MEMBER (4)
     * gives MEMBER_BIND (10). NORMAL, MEMBER and any unknown value fall through to PC_BIND (2), so
     * every result is a bind code.
     */
    public static int getShanyanLoginStyle(int style) {
        switch (style) {
            case Style.HQY:
                return ShanyanLoginStyle.HOME_BIND;
            case Style.HQY_MEMBER:
                return ShanyanLoginStyle.MEMBER_BIND;
            default:
                return ShanyanLoginStyle.PC_BIND;
        }
    }
}
