/*
 * Groups three constant event keys, for click, show and cancel, used by verification analytics.
 */
package com.jalnoren.plugin.googleverify.analysis;

/**
 * @desc 获取验证码各种友盟打点的key
 */

public interface VerifyUmKey {

    String CLICK = "85ea702c-86e9-4418-95d6-857006125438";

    String SHOW = "7c6b6e47-a27e-4f35-908e-5b3e5f9d546e";

    String CANCEL = "e837e2fa-177b-41a4-82cf-228b7de9b5de";
}
