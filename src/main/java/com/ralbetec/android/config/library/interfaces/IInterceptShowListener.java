/*
 * Lets a caller say whether a show should be intercepted.
 */
package com.ralbetec.android.config.library.interfaces;

public interface IInterceptShowListener {
    boolean isIntercept();
}
