package com.ralbetec.jalnoren.verify.base.listener;

/**
 * The parent passed the verification.
 */
public interface IVerifySuccessListener {
    /**
     * @param isFree true when the form was skipped (verified a short while ago)
     */
    void onVerifySuccess(boolean isFree);
}
