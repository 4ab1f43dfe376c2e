/*
 * Source-retained IntDef of the three verification types, 1 to 3, that callers can pass as
 * verifyType in the analytics calls.
 */
package com.ralbetec.jalnoren.verify.base.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VerifyType.VERIFY_MULTI, VerifyType.VERIFY_MULTI_SPE, VerifyType.VERIFY_IMAGE})
@Retention(RetentionPolicy.SOURCE)
public @interface VerifyType {
	int VERIFY_MULTI = 1;
	int VERIFY_MULTI_SPE = 2;
	int VERIFY_IMAGE = 3;
}
