/*
 * A VerifyConfigCallback whose limitTraffic always answers false, so traffic limiting stays off.
 */
package com.ralbetec.jalnoren.verify.base.callback;

public class DefaultConfigCallback implements VerifyConfigCallback {
    @Override
    public boolean limitTraffic() {
        return false;
    }
}
