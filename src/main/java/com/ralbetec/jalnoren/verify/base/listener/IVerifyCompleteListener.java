package com.ralbetec.jalnoren.verify.base.listener;

/**
 * The verification ended, whatever its result.
 */
public interface IVerifyCompleteListener {
    void onVerifyComplete();
}
