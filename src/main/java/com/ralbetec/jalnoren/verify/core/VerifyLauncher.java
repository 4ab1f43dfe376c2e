/*
 * Carries one verification request from the caller to a verification screen. The options are
 * collected through the nested Builder. start() then checks VerifyConfig gates, which can end the
 * request early and report a code through the callback. Otherwise it stores the callback in
 * ResultManager, registers the analytics listener, and writes the options into an Intent. The
 * launch of the screen chosen by verifyType is posted to the main thread.
 */
package com.ralbetec.jalnoren.verify.core;

import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_CLOSE_ROTATE;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_FORCE_SHOW;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_IS_GOOGLE;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_IS_VERTICAL;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_PLACE;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_REQUEST_CODE;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_REQUEST_EXTRA;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_REQUEST_VOICE;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_TITLE;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_TITLE_KIND;
import static com.ralbetec.jalnoren.verify.config.VerifyConstants.KEY_VERIFY_TYPE;

import android.app.Activity;
import android.content.Intent;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.module.IVerifyForm;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.activity.image.ImageVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.multi.inland.InLandMultiVerifyActivity;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.result.ResultManager;
import com.ralbetec.jalnoren.verify.base.utils.ThreadUtils;
import com.ralbetec.jalnoren.verify.base.utils.ToastUtils;
import com.ralbetec.jalnoren.verify.imp.VerifyAnalytics;

/**
 * @desc: 核心类
 */
public class VerifyLauncher {
    /**
     * Public copies of the Builder's values. They are read by start(), by the static accessors,
     * and by the posted launch task.
     */
    public String title;
    public int requestCode;
    public boolean isGoogle;
    public boolean isVertical;
    public int titleKind;
    public int verifyType;
    public Activity activity;
    public boolean forceShow;
    public String place;
    public boolean closeRotate;
    public String extra;
    public boolean requestVoice;
    public IVerifyForm.OnVerifyResult result;

    /**
     * Stores every argument unchanged and validates nothing. The activity may be null, in which
     * case start() launches from the application context.
     */
    public VerifyLauncher(Activity context, String title, String place, int titleKind, int verifyType, int requestCode,
                           boolean isGoogle, boolean isVertical, boolean closeRotate, boolean forceShow,boolean requestVoice,String extra, IVerifyForm.OnVerifyResult result) {
        this.title = title;
        this.place = place;
        this.requestCode = requestCode;
        this.isGoogle = isGoogle;
        this.isVertical = isVertical;
        this.closeRotate = closeRotate;
        this.titleKind = titleKind;
        this.verifyType = verifyType;
        this.forceShow = forceShow;
        this.requestVoice = requestVoice;
        this.extra = extra;
        this.activity = context;
        this.result = result;
    }

    /**
     * The defaults apply to any option the caller does not set. verifyType 3 falls through
     * getActivityClass to ImageVerifyActivity. closeRotate and requestVoice start as true and
     * titleKind as 0.
     */
    public static class Builder {
        public String title;
        public int requestCode;
        public boolean isGoogle;
        public boolean isVertical = false;
        public boolean closeRotate = true;
        public Activity activity;
        public int verifyType = 3;
        public boolean forceShow = false;
        public String place;
        public String extra;
        public IVerifyForm.OnVerifyResult result;
        public boolean requestVoice = true;
        public int titleKind = 0;

        /**
         * 设置是否为Google校验
         */
        public Builder setGoogle(boolean b) {
            isGoogle = b;
            return this;
        }

        /**
         * 设置语音校验
         */
        public Builder setRequestVoice(boolean b) {
            requestVoice = b;
            return this;
        }

        /**
         * 设置标题类型
         */
        public Builder setTitleKind(int titleKind) {
            this.titleKind = titleKind;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setResult(IVerifyForm.OnVerifyResult result) {
            this.result = result;
            return this;
        }

        /**
         * 设置是否关闭旋转
         */
        public Builder setCloseRotate(boolean b) {
            closeRotate = b;
            return this;
        }

        /**
         * 设置请求码
         */
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * 设置入口
         */
        public Builder setPlace(String place) {
            this.place = place;
            return this;
        }

        /**
         * 设置是否竖屏显示
         */
        public Builder setVertical(boolean isVertical) {
            this.isVertical = isVertical;
            return this;
        }

        // 设置校验类型
        public Builder setVerifyType(int verifyType) {
            this.verifyType = verifyType;
            return this;
        }

        // 设置标题
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        // 设置是否每次都验证
        public Builder setForceShow(boolean forceShow) {
            this.forceShow = forceShow;
            return this;
        }

        public VerifyLauncher build() {
            // Passes the values in the constructor's parameter order, which differs from the field
            // order here. Reordering either side can silently swap same-typed values, such as the
            // booleans.
            return new VerifyLauncher(activity, title, place, titleKind, verifyType, requestCode,
                    isGoogle, isVertical, closeRotate, forceShow, requestVoice, extra, result);
        }
    }

    /**
     * Returns true when a screen launch has been posted, or when avoidVerify skipped the check and
     * reported success. Returns false when a gate stops the request or an exception occurs. The
     * callback receives code 0 for a failure or a block, and 1 for a skip.
     */
    public boolean start() {
        try {

            // When isOnce() is false, the callback gets 0 and nothing is shown. forceShow does not
            // bypass this gate.
            if(!VerifyConfig.get().isOnce()){
                if (result != null) result.onVerifyResult(requestCode ,0,null);
                return false;
            }

            //锁
            if (VerifyConfig.get().isLock()) {
                if (result != null) result.onVerifyResult(requestCode ,0,null);
                ToastUtils.showLong(activity.getApplicationContext() , R.string.verify_google_check_error_2_much);

                return false;
            }

            //根据规则是否避免验证
            if (VerifyConfig.get().avoidVerify() && !forceShow) {
                if (result != null) result.onVerifyResult(requestCode ,1,null);
                return true;
            }

            //替换回调
            ResultManager.get().setOnVerifyResult(result);
            //注册监听
            VerifyAnalytics analytics = VerifyAnalytics.getInstance();
            Analytics.get().register(analytics);

            //准备跳转
            final Intent intent = new Intent(activity, getActivityClass(verifyType));


            // Every option is passed as an extra under its VerifyConstants key. The extra value
            // may be null when the caller never set it.
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(KEY_PLACE, place);
            intent.putExtra(KEY_IS_VERTICAL, isVertical);
            intent.putExtra(KEY_CLOSE_ROTATE, closeRotate);
            intent.putExtra(KEY_REQUEST_CODE, requestCode);
            intent.putExtra(KEY_IS_GOOGLE, isGoogle);
            intent.putExtra(KEY_FORCE_SHOW, forceShow);
            intent.putExtra(KEY_TITLE_KIND, titleKind);
            intent.putExtra(KEY_VERIFY_TYPE, verifyType);
            intent.putExtra(KEY_REQUEST_VOICE, requestVoice);
            intent.putExtra(KEY_REQUEST_EXTRA,extra);

            // Stores the place on the shared analytics singleton, so a later start() call
            // overwrites it.
            analytics.setPlace(place);
            // 保证跳转的代码执行在主线程中，以防报错
            ThreadUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // With no activity, the intent starts from the application context through
                    // startActivity, so no result for requestCode comes back through
                    // onActivityResult.
                    if (getActivity(VerifyLauncher.this) == null) {
                        BBHelper.getAppContext().startActivity(intent);
                    } else {
                        getActivity(VerifyLauncher.this)
                                .startActivityForResult(intent, getRequestCode(VerifyLauncher.this));
                    }
                }
            });
            return true;
        } catch (Exception e) {
            // An exception reports 0 through ResultManager instead of calling result directly, and
            // start then returns false.
            ResultManager.get().onResult(requestCode,0,null);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Static accessors that the anonymous Runnable uses to read the launcher's activity and
     * request code.
     */
    public static Activity getActivity(VerifyLauncher verifyDialogBuilder) {
        return verifyDialogBuilder.activity;
    }

    public static int getRequestCode(VerifyLauncher verifyDialogBuilder) {
        return verifyDialogBuilder.requestCode;
    }

    /**
     * 根据类型返回类
     */
    private Class getActivityClass(int verifyType) {
        // Any value other than 1 or 2 opens the image screen, including the Builder default 3 and
        // the constant default -1.
        switch (verifyType) {
            case 1:
                return MultiVerifyActivity.class;
            case 2:
                return InLandMultiVerifyActivity.class;
            default:
                return ImageVerifyActivity.class;
        }

    }
}
