/*
 * Integer codes for a verification outcome: SUCCESS 1, FAIL 0 and CANCEL -1. Only SUCCESS and FAIL
 * are listed in the IntDef.
 */
package com.ralbetec.jalnoren.verify.base.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VerifyResultCode.SUCCESS, VerifyResultCode.FAIL})
@Retention(RetentionPolicy.SOURCE)
public @interface VerifyResultCode {
	int CANCEL = -1;
	int FAIL = 0;
	int SUCCESS = 1;
}
