/*
 * Source-retained IntDef of the request codes, consecutive from 272 to 277, that tell callers
 * which flow asked for verification, for example as requestCode in the analytics calls and
 * ResultManager.onResult.
 */
package com.ralbetec.jalnoren.verify.base.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VerifyRequestCode.REST_ENTER_PARENT_CENTER, VerifyRequestCode.MAIN_ENTER_PARENT_CENTER, VerifyRequestCode.REST_BACK,
        VerifyRequestCode.SHOW_PAY_VERIFY_FROM_PRO, VerifyRequestCode.APK_DOWNLOAD, VerifyRequestCode.GAME_VERIFY})
@Retention(RetentionPolicy.SOURCE)
public @interface VerifyRequestCode {
	/**百宝箱进入父母入口*/
	int REST_ENTER_PARENT_CENTER = 272;

	int MAIN_ENTER_PARENT_CENTER = 273;
	/**百宝箱返回键*/
	int REST_BACK = 274;

	int SHOW_PAY_VERIFY_FROM_PRO = 275;

	int APK_DOWNLOAD = 276;

	int GAME_VERIFY = 277;
}
