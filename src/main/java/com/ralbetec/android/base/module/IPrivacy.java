/*
 * Single query that decides whether to prompt for privacy consent.
 */
package com.ralbetec.android.base.module;

public interface IPrivacy {
    /**
     * 是否需要显示隐私协议，true是需要用户主动进行同意隐私政策，false是已经同意或不需要
     *
     * @return true是需要用户主动进行同意隐私政策，false是已经同意或不需要
     */
    boolean isNeedShowPrivacy();
}
