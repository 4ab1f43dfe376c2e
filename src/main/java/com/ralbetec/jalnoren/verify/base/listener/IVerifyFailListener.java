package com.ralbetec.jalnoren.verify.base.listener;

/**
 * The verification failed or was closed.
 */
public interface IVerifyFailListener {
    /**
     * @param isCancel true when the parent closed the form, false when the answers were wrong
     */
    void onVerifyFail(boolean isCancel);
}
