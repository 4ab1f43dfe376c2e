/*
 * Opens the login, set-password and modify-password screens through AccountManager on App's
 * current activity, each posted via UIUtil.postTaskSafely. Every listener event is relayed to the
 * game through GameCallbackManager.gameCallback as a channel name plus an event string. A caller
 * style of 1 or 2 is mapped to the account module's own style numbers, and unknown values fall
 * back to the member-center mapping. showLogin also stores a return URL and tags login analytics
 * with a page path built from platform and button.
 */
package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.utils.GameCallbackManager;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener;
import com.ralbetec.jalnoren.account.base.interfaces.IModifyPasswordListener;
import com.ralbetec.jalnoren.account.base.interfaces.ISetupPasswordListener;
import com.ralbetec.jalnoren.account.base.manager.LoginAnalyticsManager;

/**
 * 通用的登录相关逻辑封装
 */
public class CommonLoginManager {
    /**
     * 游戏的登录界面回调
     */
    public final static String loginCallbackKey = "LoginCallback";
    /**
     * 回调的开始字符
     */
    public final static String startCallback = "onStart";
    /**
     * 取消登录
     */
    public final static String cancelCallback = "cancel";
    /**
     * 回调的结束字符
     */
    public final static String endCallback = "onEnd";
    /**
     * 登录成功后的回调
     */
    public final static String successCallback = "success";

    /**
     * @desc :
     * @params : style ： 会员中心ui，直接在会员中心点击登录， style = 1 ； <p></p>
     * 家长中心ui， style = 2， 即超过8岁而小于10岁的年龄段 登录进入
     */
    public static void showLogin(String platform, int style, String returnUrl, String clickButton) {
        // An empty return URL leaves any previously stored value in place.
        if (!TextUtils.isEmpty(returnUrl)) {
            SpUtil.putString("LOGIN_GOTOURL", returnUrl);
        }
        // The screen is built inside the posted task; note that launchLogin takes style before
        // platform.
        UIUtil.postTaskSafely(() -> {
            launchLogin(style, platform, clickButton);
        });
    }

    /**
     * @desc :  显示设置密码页面
     * @params : style = 1; 未超过8岁进入， 直接显示到全屏页面<p></p>
     * style = 2; 超过8岁，但在9岁以下，需要用家长中心UI显示
     */
    public static void showSetupPasswordDialog(int style) {
        UIUtil.postTaskSafely(() -> {
            launchSetupPasswordDialog(style);
        });
    }

    /**
     * @desc :  显示修改密码页面
     * @params : style = 1; 未超过8岁进入， 直接显示到全屏页面<p></p>
     * style = 2; 超过8岁，但在9岁以下，需要用家长中心UI显示
     */
    public static void showModifyPasswordDialog(int style) {
        UIUtil.postTaskSafely(() -> {
            launchModifyPasswordDialog(style);
        });
    }

    /**
     * @desc : 调起登录界面的方式
     */
    private static void launchLogin(int style, String platform, String clickButton) {
        // MemberCenterStyle (1) maps to 4, ParentCenterStyle (2) maps to 1, and any other value
        // maps to 4, so style 3 gives 4.
        if (style == Style.MemberCenterStyle) {
            style = 4;
        } else if (style == Style.ParentCenterStyle) {
            style = 1;
        } else {
            style = 4;
        }
        String pagePath;
        // Platform "1", "2" or "3" names the caller, and anything else, including null, counts as
        // route-triggered.
        if ("1".equals(platform)) {
            pagePath = "2D游戏";
        } else if ("2".equals(platform)) {
            pagePath = "3D游戏";
        } else if ("3".equals(platform)) {
            pagePath = "web端";
        } else {
            pagePath = "路由触发";
        }
        // pagePath is never empty here, so the button is always appended: platform "2" with button
        // "play" gives "3D游戏_play", and a null button adds "_null".
        if (!TextUtils.isEmpty(pagePath)) {
            pagePath = pagePath + "_" + clickButton;
        }
        AccountManager.login()
                .setStyle(style)
                .setListener(new ILoginListener() {
                    // Each override calls super first and then forwards a fixed event string on
                    // the LoginCallback channel.
                    @Override
                    public void cancel() {
                        super.cancel();
                        GameCallbackManager.gameCallback(loginCallbackKey, cancelCallback);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        GameCallbackManager.gameCallback(loginCallbackKey, endCallback);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        GameCallbackManager.gameCallback(loginCallbackKey, startCallback);
                    }

                    @Override
                    public void success() {
                        super.success();
                        GameCallbackManager.gameCallback(loginCallbackKey, successCallback);
                    }
                })
                .setAnalytics(LoginAnalyticsManager.createLoginAnalytics(pagePath))
                .start(App.get().getCurAct());
    }


    /**
     * @desc : 显示设置密码的UI方式
     */
    private static void launchSetupPasswordDialog(int style) {
        // The password dialogs use their own numbers: member center maps to 2, parent center to 1,
        // and any other value to 2. These differ from the login mapping, which sends 4 for member
        // center.
        if (style == Style.MemberCenterStyle) {
            style = 2;
        } else if (style == Style.ParentCenterStyle) {
            style = 1;
        } else {
            // 默认用这种
            style = 2;
        }
        AccountManager.getAccountUI().showSetupPasswordDialog(App.get().getCurAct(),
                style,
                new ISetupPasswordListener() {
                    @Override
                    public void dismiss() {
                        super.dismiss();
                        GameCallbackManager.gameCallback("SetupPasswordCallback", "dismiss");
                    }

                    @Override
                    public void fail(String msg) {
                        super.fail(msg);
                        // The failure message itself is sent as the event string, so the game
                        // receives raw text rather than a fixed token.
                        GameCallbackManager.gameCallback("SetupPasswordCallback", msg);
                    }

                    @Override
                    public void show() {
                        super.show();
                        GameCallbackManager.gameCallback("SetupPasswordCallback", "show");
                    }

                    @Override
                    public void success() {
                        super.success();
                        GameCallbackManager.gameCallback("SetupPasswordCallback", "success");
                    }
                });
    }

    /**
     * @desc : 修改密码的UI方式
     */
    private static void launchModifyPasswordDialog(int style) {
        // Uses the same mapping as the set-password dialog.
        if (style == Style.MemberCenterStyle) {
            style = 2;
        } else if (style == Style.ParentCenterStyle) {
            style = 1;
        } else {
            // 默认用这种
            style = 2;
        }
        AccountManager.getAccountUI().showModifyPasswordDialog(App.get().getCurAct(),
                style,
                new IModifyPasswordListener() {
                    @Override
                    public void dismiss() {
                        super.dismiss();
                        GameCallbackManager.gameCallback("ModifyPasswordCallback", "dismiss");
                    }

                    @Override
                    public void fail(String msg) {
                        super.fail(msg);
                        // As in the set-password dialog, the failure text is forwarded as the
                        // event.
                        GameCallbackManager.gameCallback("ModifyPasswordCallback", msg);
                    }

                    @Override
                    public void show() {
                        super.show();
                        GameCallbackManager.gameCallback("ModifyPasswordCallback", "show");
                    }

                    @Override
                    public void success() {
                        super.success();
                        GameCallbackManager.gameCallback("ModifyPasswordCallback", "success");
                    }
                });
    }


    /**
     * 有两种界面样式，显示密码界面和修改密码界面均遵循此规则
     */
    public @interface Style {

        /**
         * 1. 在会员中心页面，点击一些比如收藏、我要听儿歌等需要登录操作的按钮。
         * 2. 小于8岁，时间牧功能中调用观看动画，点击想听故事，想看动画片，点击添加唱片收藏的时候需要登陆。
         */
        int MemberCenterStyle = 1;

        /**
         * 1. 超过8岁而小于10岁的年龄段，时间魔方功能中调用观看动画，
         * 点击想听故事，想看动画片，点击添加唱片收藏的时候需要登陆。
         * 2. 会员中心点击邦尼故事会等需要登录的按钮。
         */
        int ParentCenterStyle = 2;
    }
}
