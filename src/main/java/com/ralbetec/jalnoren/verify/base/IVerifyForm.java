/*
 * Defines a verification form and its Builder, which carries both the request and the result.
 * Callers chain setters and listener adds, then call Builder.show, which hands the builder itself
 * to the form's show. The form reads the getters to decide what to display and later calls
 * notifyResult, which passes the outcome to the listener lists. Fields left unset keep their
 * defaults: 0, false and an empty place.
 */
package com.ralbetec.jalnoren.verify.base;

import android.content.Context;

import com.ralbetec.jalnoren.verify.base.listener.IVerifyCompleteListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifyFailListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifySuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A parent verification form; a Builder collects what to ask and who hears the result, and shows
 * the form through it.
 */
public interface IVerifyForm {

    /**
     * @return false when the form could not be shown (the listeners then hear nothing)
     */
    boolean show(Context context, Builder builder);

    class Builder {
        /**
         * Fixed at construction; show always goes to this form.
         */
        private final IVerifyForm form;
        private int verifyType;
        private int titleKind;
        private int requestCode;
        private String place = "";
        private int minAge;
        private boolean showAgeClose;
        /**
         * Listeners run in the order they were added; adding the same one twice makes it hear the
         * result twice.
         */
        private final List<IVerifySuccessListener> successListeners = new ArrayList<>();
        private final List<IVerifyFailListener> failListeners = new ArrayList<>();
        private final List<IVerifyCompleteListener> completeListeners = new ArrayList<>();

        public Builder(IVerifyForm form) {
            this.form = form;
        }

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

        /**
         * A null passed here replaces the "" default, and getPlace then returns null.
         */
        public Builder setPlace(String place) {
            this.place = place;
            return this;
        }

        /**
         * The youngest age that passes an age check.
         */
        public Builder setMinAge(int minAge) {
            this.minAge = minAge;
            return this;
        }

        /**
         * Whether the age check shows its close button.
         */
        public Builder setShowAgeClose(boolean showAgeClose) {
            this.showAgeClose = showAgeClose;
            return this;
        }

        public Builder addSuccessListener(IVerifySuccessListener listener) {
            successListeners.add(listener);
            return this;
        }

        public Builder addFailListener(IVerifyFailListener listener) {
            failListeners.add(listener);
            return this;
        }

        public Builder addCompleteListener(IVerifyCompleteListener listener) {
            completeListeners.add(listener);
            return this;
        }

        /**
         * Returns whatever the form's show reports; the listeners hear nothing until the form
         * calls notifyResult.
         */
        public boolean show(Context context) {
            return form.show(context, this);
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

        public int getMinAge() {
            return minAge;
        }

        public boolean isShowAgeClose() {
            return showAgeClose;
        }

        /**
         * Tells every listener of the result, the complete listeners last.
         */
        public void notifyResult(boolean success, boolean isFree, boolean isCancel) {
            // success picks exactly one of the two lists: isFree reaches only success listeners
            // and isCancel only fail listeners. For example, notifyResult(false, false, true)
            // calls onVerifyFail(true) on each fail listener, then onVerifyComplete on each
            // complete listener.
            if (success) {
                for (IVerifySuccessListener listener : successListeners) {
                    listener.onVerifySuccess(isFree);
                }
            } else {
                for (IVerifyFailListener listener : failListeners) {
                    listener.onVerifyFail(isCancel);
                }
            }
            // Complete listeners run on both paths, always after the success or fail listeners.
            for (IVerifyCompleteListener listener : completeListeners) {
                listener.onVerifyComplete();
            }
        }
    }
}
