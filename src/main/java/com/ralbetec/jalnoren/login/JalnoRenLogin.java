/*
 * Process-wide entry point for third-party login. A static pass over every LoginType initializes
 * or terminates each platform factory at application level. A single shared instance is then
 * configured by chained calls that pick a login type, set parameters and debug logging. It
 * forwards login, autoLogin, phone lookup, logout and activity results to the factory chosen by
 * loginType. Until loginType has been called, those forwarding calls do nothing, and destroy
 * clears the shared instance so the next getInstance builds a fresh one.
 */
package com.ralbetec.jalnoren.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralbetec.jalnoren.login.internal.AbstractPlatformFactory;
import com.ralbetec.jalnoren.login.internal.ThreadHelper;

/**
 * 登录管理类
 *
 */
public final class JalnoRenLogin {
    /**
     * Replaced on every getInstance call, so forwarded calls use the Activity from the most recent
     * getInstance.
     */
    private Activity mActivity;
    private LoginType mLoginType;
    private LoginParam mLoginParam;
    /**
     * Set only by loginType; stays null if the factory lookup returns null for that type.
     */
    private AbstractPlatformFactory mPlatformFactory;
    /**
     * Double-checked locking needs volatile so other threads never see a partly constructed
     * instance.
     */
    private static volatile JalnoRenLogin mInstance;

    /**
     * 构造方法私有化
     *
     * @param activity
     */
    private JalnoRenLogin(Activity activity) {
        this.mActivity = activity;
    }


    /**
     * 实例化
     *
     * @param activity
     * @return
     */
    public static JalnoRenLogin getInstance(Activity activity) {
        if (mInstance == null) {
            synchronized (JalnoRenLogin.class) {
                if (mInstance == null) {
                    mInstance = new JalnoRenLogin(activity);
                    // ThreadHelper.init runs only when a new instance is created, which includes
                    // the first call after destroy has cleared the old one.
                    ThreadHelper.init();
                }
            }
        }

        // Runs on every call, not just on creation, so an existing instance is rebound to the
        // caller's Activity.
        mInstance.mActivity = activity;

        return mInstance;
    }



    /**
     * 1、初始化, 在Application的onCreate方法中如此调用
     * eg：JalnoRenLogin.initializeInApplication(this, loginConfig);
     *
     * @param application
     * @param loginConfig
     */
    public static void initializeInApplication(Application application, LoginConfig loginConfig) {

        LoginType[] loginTypeArr = LoginType.values();

        Log.i("JalnoRenLogin", "version:4.0.0");

        // Each LoginType gets its own factory; a type whose factory lookup returns null is
        // skipped, and every other type receives the same config.
        for (LoginType loginType : loginTypeArr) {
            AbstractPlatformFactory platformFactory = AbstractPlatformFactory.factory(application, loginType);
            if (platformFactory == null) {
                continue;
            }
            platformFactory.init(application, loginConfig);
        }
    }

    public static void terminate(Application application) {
        LoginType[] loginTypeArr = LoginType.values();

        // Mirrors initializeInApplication: the same lookup per type, skipping nulls, calling
        // terminate instead of init.
        for (LoginType loginType : loginTypeArr) {
            AbstractPlatformFactory platformFactory = AbstractPlatformFactory.factory(application, loginType);
            if (platformFactory == null) {
                continue;
            }
            platformFactory.terminate(application);
        }
    }

    /**
     * 用户注册时，选择使用哪个登录类型
     *
     * @param loginType
     * @return
     */
    public JalnoRenLogin loginType(LoginType loginType) {
        this.mLoginType = loginType;
        // The factory is looked up with the currently bound Activity; choosing a new type replaces
        // the previous factory.
        this.mPlatformFactory = AbstractPlatformFactory.factory(mActivity, mLoginType);
        return this;
    }

    /**
     * 是否开启Debug模式
     *
     * @param isDebug
     * @return
     */
    public JalnoRenLogin debug(boolean isDebug) {
        // Sets a static flag in LogUtil, so it switches logging for the whole process, not just
        // this instance.
        LogUtil.setIsDebug(isDebug);
        return this;
    }

    /**
     * 设置登录其他参数
     *
     * @param loginParam
     * @return
     */
    public JalnoRenLogin loginParam(LoginParam loginParam) {
        this.mLoginParam = loginParam;
        return this;
    }

    /**
     * 登录
     *
     * @param callback
     */
    public void login(LoginCallback callback) {
        // Both checks fail until loginType has been called; in that case the callback is never
        // invoked.
        if (mPlatformFactory != null && mLoginType != null) {
            // mLoginParam is passed as is and is null if loginParam was never called.
            mPlatformFactory.login(mActivity, mLoginParam, callback);
        }
    }

    /**
     * 一键登录（闪验）,不需要重新mLoginType
     *
     * @param callback
     */
    public void autoLogin(LoginCallback callback) {
        // The same guard applies here, so mLoginType must still be set for the call to reach the
        // factory.
        if (mPlatformFactory != null && mLoginType != null) {
            mPlatformFactory.autoLogin(mActivity, mLoginParam, callback);
        }
    }

    /**
     * 闪验获取当前网络的电话号码.
     *
     * @param callback
     */
    public void getPhoneInfo(ShanyanCallback.EventCallback callback) {
        if (mPlatformFactory != null && mLoginType != null) {
            mPlatformFactory.getPhoneInfo(callback);
        }
    }

    /**
     * 登出
     *
     * @param callback
     */
    public void logout(LogoutCallback callback) {
        if (mPlatformFactory != null && mLoginType != null) {
            mPlatformFactory.logout(mActivity, callback);
        }
    }

    /**
     * onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPlatformFactory != null && mLoginType != null) {
            // Uses the Activity stored by the last getInstance, not one passed in here.
            mPlatformFactory.onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    /**
     * 当Activity不需要继续使用时，请务必调用该方法，否则会存在内存泄露
     *
     * @param context
     */
    public void destroy(Context context) {
        if (mPlatformFactory != null) {
            mPlatformFactory.destroy(context);
        }
        // Clearing the static reference also drops the chosen type, param and factory; the next
        // getInstance starts from an empty instance.
        mInstance = null;
    }
}
