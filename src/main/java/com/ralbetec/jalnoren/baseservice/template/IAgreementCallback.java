package com.ralbetec.jalnoren.baseservice.template;

/**
 * Tells AppModuleManager whether the user has agreed to the app's agreement.
 */
public interface IAgreementCallback {
    boolean isAgreement();
}
