/*
 * Facade for the service-agreement feature. Each IAgreement call looks up the module registered as
 * "SDK_AgreementManager" through ModuleManager and forwards to it. When no module is found it
 * returns a fixed fallback: false, an empty string, true or a default Builder. A single static
 * instance is reached through get(). The nested Builder gathers how one agreement is shown (type,
 * view style, title, orientation, links, button labels), and its show method hands itself to the
 * module. Whether user info is enabled is cached in a static flag that is refreshed from the
 * module under process-dependent rules.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.app.Activity;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.module.IAgreement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AgreementManager implements IAgreement {

    /**
     * 定义服务协议的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AgreementType {
        /**
         * 其他类型的
         */
        int CUSTOM = 0;
        /**
         * 隐私协议
         */
        int PRIVACY = 1;
        /**
         * 服务协议
         */
        int SERVICE = 2;
        /**
         * 付费协议
         */
        int PAY = 3;
    }

    /**
     * Source retention drops these annotations after compilation, so they act only as named groups
     * of int constants, here 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupType {
        int OTHER = 0;
        int NORMAL = 1;
    }

    /**
     * View styles stored in Builder.mViewType; TITLE is the Builder default.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        /**
         * 默认为浏览器模式
         */
        int TITLE = 0;
        /**
         * 卡片模式，有确定、取消按钮的
         */
        int CONFIRMATION = 1;
        /**
         * vip 模式
         */
        int TITLE_VIP = 2;
    }

    /**
     * Eagerly created instance returned by get(); the public constructor still allows other
     * instances, and these share the static enableUserInfo cache.
     */
    private static AgreementManager agreementManager = new AgreementManager();

    /**
     * 获取入口
     */
    public static AgreementManager get() {
        return agreementManager;
    }

    /**
     * 获取实现类
     */
    private static IAgreement getImpl() {
        // Fetched afresh on every call; each caller treats a null result as no module and returns
        // its own fallback.
        return ModuleManager.getModule("SDK_AgreementManager", IAgreement.class);
    }

    public AgreementManager() {
    }

    /**
     * Process-wide cache of the user-info switch, static and so shared by all instances.
     */
    private static boolean enableUserInfo = false;

    /**
     * The IPC annotation names the static get() accessor as its instance. The local cache is
     * written whether or not a module was found.
     */
    @Override
    @IPCAnnotation(instance = "get")
    public void enableUserInfo(boolean enable) {
        IAgreement impl = getImpl();
        if (impl != null) {
            impl.enableUserInfo(enable);
        }
        enableUserInfo = enable;
    }

    @Override
    public boolean enableUserInfo() {
        // In the main process the cache is always refreshed from the module. Elsewhere it is
        // refreshed only while it is false, so once true it stays true: cached false with a module
        // answering true gives true, and a later false from the module is never seen.
        if (BBHelper.isMainProcess()) {
            enableUserInfo = enableUserInfoImpl();
        }
        if (!enableUserInfo) {
            enableUserInfo = enableUserInfoImpl();
        }
        return enableUserInfo;
    }

    @IPCAnnotation(instance = "get")
    public boolean enableUserInfoImpl() {
        IAgreement impl = getImpl();
        if (impl != null) {
            return impl.enableUserInfo();
        }
        // With no module, user info counts as enabled.
        return true;
    }


    @Override
    public void updateAgreement() {
        IAgreement impl = getImpl();
        if (impl != null) {
            impl.updateAgreement();
        }
    }

    @Override
    public boolean isAgreementUpdate(int agreementType) {
        IAgreement impl = getImpl();
        if (impl != null) {
            return impl.isAgreementUpdate(agreementType);
        }
        return false;
    }

    @Override
    public String getAgreementPath(int agreementType) {
        IAgreement impl = getImpl();
        if (impl != null) {
            return impl.getAgreementPath(agreementType);
        }
        // Empty string rather than null when no module is available.
        return "";
    }

    @Override
    public boolean showAgreement(Activity context, Builder builder) {
        IAgreement impl = getImpl();
        if (impl != null) {
            return impl.showAgreement(context, builder);
        }
        return false;
    }

    @Override
    public Builder showAgreement(int agreementType) {
        IAgreement impl = getImpl();
        if (impl != null) {
            return impl.showAgreement(agreementType);
        }
        // The fallback Builder has type CUSTOM whatever type was requested, and its show() returns
        // false while no module exists.
        return new Builder();
    }

    @Override
    public Builder showAgreementByUrl(String url) {
        IAgreement impl = getImpl();
        if (impl != null) {
            return impl.showAgreementByUrl(url);
        }
        // The fallback Builder carries no url, and its show() returns false while the module is
        // missing.
        return new Builder();
    }

    @Override
    public Builder showAgreementByPath(String path) {
        IAgreement impl = getImpl();
        if (impl != null) {
            return impl.showAgreementByPath(path);
        }
        return new Builder();
    }

    @Override
    public Builder showAgreementByPostH5(String url) {
        IAgreement impl = getImpl();
        if (impl != null) {
            return impl.showAgreementByPostH5(url);
        }
        return new Builder();
    }

    public static class Builder {
        /**
         * Fixed at construction; CUSTOM for the no-argument constructor.
         */
        private final int mAgreementType;

        /**
         * asTitleView and asConfirmationView switch this, and setViewType sets it directly.
         */
        private int mViewType = ViewType.TITLE;
        /**
         * 标题
         */
        private String mTitle = null;
        /**
         * Both colors default to 0 and are set only through the three-argument asTitleView.
         */
        private int mTitleColor;
        private int mTitleBarColor;
        /**
         * 0 is auto, 1 portrait and 2 landscape, set by the setScreen methods.
         */
        private int mOrientation = 0;//横竖屏设定,默认不设定
        /**
         * 0 unless asConfirmationView sets it.
         */
        private int mRequestCode = 0; // 请求的code
        private String mUrl = null; // 本地链接
        private String mH5Url = null; // 线上的链接
        private String mPath = null;// 文件路径
        private boolean mIsCache; // 是否是缓存
        private String mPlatformId = null; // 平台ID
        private boolean mUseWideViewPort = true;// 是否默认设置的宽度,默认true开启
        // 是否使用系统浏览器打开
        private boolean mJumpLinkBySystemBrowser = false;
        /**
         * 协议的嵌套最外层协议
         */
        private Builder mServiceAgreementBuilder = null;
        private String mConfirmStr = null;// 确认按钮
        private String mCancelStr = null;//取消按钮

        public Builder() {
            mAgreementType = AgreementType.CUSTOM;
        }

        public Builder(int agreementType) {
            mAgreementType = agreementType;
        }

        public int getAgreementType() {
            return mAgreementType;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public String getUrl() {
            return mUrl;
        }

        public Builder setPath(String path) {
            this.mPath = path;
            return this;
        }

        public String getPath() {
            return mPath;
        }

        public Builder setH5Url(String url) {
            this.mH5Url = url;
            return this;
        }

        public String getH5Url() {
            return mH5Url;
        }

        /**
         * 设置title
         *
         * @param title
         */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public String getTitle() {
            return mTitle;
        }

        /**
         * 横屏
         *
         * @return Builder
         */
        public Builder setScreenLandscape() {
            this.mOrientation = 2;
            return this;
        }

        /**
         * 竖屏
         *
         * @return Builder
         */
        public Builder setScreenPortrait() {
            this.mOrientation = 1;
            return this;
        }

        /**
         * 自动
         *
         * @return Builder
         */
        public Builder setScreenAuto() {
            this.mOrientation = 0;
            return this;
        }

        /**
         * 获取屏幕类型
         *
         * @return int
         */
        public int getOrientation() {
            return mOrientation;
        }

        /**
         * 设置当前页面的显示类型
         *
         * @param viewType
         */
        public Builder setViewType(@ViewType int viewType) {
            mViewType = viewType;
            return this;
        }

        /**
         * 页面展示类似浏览器
         */
        public Builder asTitleView() {
            // Chains to the three-argument form, so it also resets the title to null and both
            // colors to 0.
            return asTitleView(null);
        }

        /**
         * 页面展示类似浏览器
         */
        public Builder asTitleView(String title) {
            return asTitleView(title, 0, 0);
        }

        /**
         * Switches to the TITLE view. Fields set by asConfirmationView, such as the outer builder
         * and the button labels, keep their values.
         */
        public Builder asTitleView(String title, int titleColor, int titleBarColor) {
            mViewType = ViewType.TITLE;
            mTitle = title;
            mTitleColor = titleColor;
            mTitleBarColor = titleBarColor;
            return this;
        }

        /**
         * 用卡片样式进行展示协议<br/>
         *
         * @param agreementBuilder 顶层协议
         * @param requestCode      请求code
         */
        public Builder asConfirmationView(Builder agreementBuilder, int requestCode) {

            return asConfirmationView(agreementBuilder, requestCode, null, null);
        }

        /**
         * 用卡片样式进行展示协议<br/>
         *
         * @param agreementBuilder 顶层协议
         * @param requestCode      请求code
         * @param confirmStr       确认的按钮内容
         * @param cancelStr        取消的按钮内容
         */
        public Builder asConfirmationView(Builder agreementBuilder, int requestCode, String confirmStr, String cancelStr) {
            // Overwrites the view type, outer builder, request code and both labels together; the
            // two-argument form passes null labels.
            mViewType = ViewType.CONFIRMATION;
            mServiceAgreementBuilder = agreementBuilder;
            mRequestCode = requestCode;
            mConfirmStr = confirmStr;
            mCancelStr = cancelStr;
            return this;
        }


        public Builder getServiceAgreementBuilder() {
            return mServiceAgreementBuilder;
        }

        public int getViewType() {
            return mViewType;
        }

        /*
         *获取当前的协议的请求
         * */
        public int getRequestCode() {
            return mRequestCode;
        }

        /**
         * 设置平台ID
         *
         * @param platformId （非必填）
         */
        public Builder setPlatformId(String platformId) {
            mPlatformId = platformId;
            return this;
        }

        public String getPlatformId() {
            return mPlatformId;
        }

        public boolean show(Activity context) {
            // False without a context or without a module; otherwise whatever the module's
            // showAgreement returns.
            if (context == null) {
                return false;
            }
            IAgreement impl = getImpl();

            if (impl == null) {
                return false;
            }

            return impl.showAgreement(context, this);
        }

        /**
         * 设置是否使用正常的viewPort展示页面
         *
         * @param userWideViewPort
         */
        public Builder setUseWideViewPort(boolean userWideViewPort) {
            mUseWideViewPort = userWideViewPort;
            return this;
        }

        public boolean getUseWideViewPort() {
            return mUseWideViewPort;
        }

        //获取确认按钮文案
        public String getConfirmStr() {
            return mConfirmStr;
        }

        //获取取消按钮文案
        public String getCancelStr() {
            return mCancelStr;
        }

        /**
         * 是否使用系统浏览器打开
         */
        public boolean isJumpLinkBySystemBrowser() {
            return mJumpLinkBySystemBrowser;
        }

        public Builder setJumpLinkBySystemBrowser(boolean jumpLinkBySystemBrowser) {
            mJumpLinkBySystemBrowser = jumpLinkBySystemBrowser;
            return this;
        }

        @Override
        public String toString() {
            // Prints type, view type, request code, links, path, platform id, title and
            // orientation; colors, cache, labels and the outer builder are not included.
            return "{ AgreementType:" + mAgreementType + ", ViewType:" + mViewType + ", RequestCode:" + mRequestCode + ", Url:" + mUrl + ", H5Url:" + mH5Url + ", FilePath:" + mPath + ", PlatformId:" + mPlatformId +
                    " title:" + mTitle + ", orientation:" + mOrientation + " }";
        }

        public int getTitleColor() {
            return mTitleColor;
        }

        public int getTitleBarColor() {
            return mTitleBarColor;
        }

        public boolean getIsCache() {
            return mIsCache;
        }

        public Builder setCache(boolean cache) {
            mIsCache = cache;
            return this;
        }
    }
}
