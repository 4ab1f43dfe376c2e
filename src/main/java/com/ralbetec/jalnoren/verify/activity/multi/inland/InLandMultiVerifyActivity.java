package com.ralbetec.jalnoren.verify.activity.multi.inland;

import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;

/**
 * The multiplication parent check for the inland (VerifyType.VERIFY_MULTI_SPE) form: the same quiz,
 * rules and layouts as MultiVerifyActivity.
 */
public class InLandMultiVerifyActivity extends MultiVerifyActivity {
}
