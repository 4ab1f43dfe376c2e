/*
 * Hook that VerifyConfig.isLimitTraffic consults to decide whether traffic limiting applies.
 */
package com.ralbetec.jalnoren.verify.base.callback;

public interface VerifyConfigCallback {
    boolean limitTraffic();
}
