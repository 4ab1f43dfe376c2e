package com.ralbetec.jalnoren.ad.strategy.common;

import com.ralbetec.jalnoren.ad.core.AdError;

/** Makes an AdError from one of the strategy's codes (see {@link ErrorCode}). */
public class AdErrorFactory {
    public static AdError create(String code) {
        return ErrorCode.getErrorCode(code);
    }

    public static AdError createError(String code) {
        return ErrorCode.getErrorCode(code);
    }

    /** An error with the provider's own code and message. */
    public static AdError create(String code, String message) {
        return new AdError(code, message);
    }
}
