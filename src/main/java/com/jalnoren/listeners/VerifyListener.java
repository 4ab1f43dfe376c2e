package com.jalnoren.listeners;

/**
 * Outcome of a parent verification started through VerifyPao.
 */
public interface VerifyListener {
    void verifySuccessful();

    /**
     * @param isCancel true when the parent closed the form, false when the answers were wrong
     */
    void verifyFailure(boolean isCancel);
}
