/*
 * Gives access to the verification-form module through BaseManagerTemplate. This subclass supplies
 * the module name "SDK_VerifyFormManager" and a default IVerifyForm. get() returns whatever the
 * template's getImpl() yields for the single static instance. The default implements all six
 * showVerify overloads by returning false. The nested Builder is a plain set of chainable setters
 * and getters describing one verification request, including the callback for its result.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.module.IVerifyForm;
import com.ralbetec.jalnoren.engine.BaseManagerTemplate;

public class VerifyFormManager extends BaseManagerTemplate<IVerifyForm> {
    /**
     * Single instance; its only use here is letting the static get() call the template's
     * getImpl().
     */
    private static VerifyFormManager instance = new VerifyFormManager();
    /**
     * Each overload ignores its arguments and returns false, so nothing is shown through this
     * object.
     */
    private static IVerifyForm defaultVerifyForm = new IVerifyForm() {
        @Override
        public boolean showVerify(Activity activity, Builder builder) {
            return false;
        }

        @Override
        public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place) {
            return false;
        }

        @Override
        public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place,
                                  IVerifyForm.OnVerifyResult result) {
            return false;
        }

        @Override
        public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place,
                                  boolean isVertical) {
            return false;
        }

        @Override
        public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place, boolean isVertical, boolean noVoice, IVerifyForm.OnVerifyResult result) {
            return false;
        }

        @Override
        public boolean showVerify(Activity activity, int verifyType, int titleKind, int requestCode, String place, boolean isVerifyForm, boolean noVoice, String title, IVerifyForm.OnVerifyResult result) {
            return false;
        }

    };

    public static IVerifyForm get() {
        // Which module comes back depends on the template's lookup, which is given getModuleName
        // and getDefaultModule below.
        return instance.getImpl();
    }

    @Override
    protected IVerifyForm getDefaultModule() {
        return defaultVerifyForm;
    }

    @Override
    protected String getModuleName() {
        // Module name handed to the template, in the same form as the agreement facade's module
        // key.
        return "SDK_VerifyFormManager";
    }

    public static class Builder {
        /**
         * Fields are package-private, so code in this package can read them without the getters.
         * All default to zero, false or null except requestVoice, which starts true.
         */
        int verifyType;
        int titleKind;
        int requestCode;
        String place;
        boolean forceShow;
        boolean vertical;
        String title;
        boolean requestVoice = true;//标记需不需要语音播放
        String extra;//透传额外参数
        IVerifyForm.OnVerifyResult result;

        /**
         * Each setter returns this, so calls can be chained in any order; a later call to the same
         * setter overwrites the earlier value.
         */
        public Builder setVerifyType(int verifyType) {
            this.verifyType = verifyType;
            return this;
        }

        public Builder setTitleKind(int titleKind) {
            this.titleKind = titleKind;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setPlace(String place) {
            this.place = place;
            return this;
        }

        public Builder setForceShow(boolean forceShow) {
            this.forceShow = forceShow;
            return this;
        }

        public Builder setVertical(boolean vertical) {
            this.vertical = vertical;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setResult(IVerifyForm.OnVerifyResult result) {
            this.result = result;
            return this;
        }

        public Builder setRequestVoice(boolean requestVoice) {
            this.requestVoice = requestVoice;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public int getVerifyType() {
            return verifyType;
        }

        public int getTitleKind() {
            return titleKind;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String getPlace() {
            return place;
        }

        public boolean isForceShow() {
            return forceShow;
        }

        public boolean isVertical() {
            return vertical;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Null unless setResult was called.
         */
        public IVerifyForm.OnVerifyResult getResult() {
            return result;
        }

        public boolean isRequestVoice() {
            return requestVoice;
        }

        public String getExtra() {
            return extra;
        }
    }
}
