/*
 * Supplies BaseABTest with the third-party ad test's key, its variable name key_third_ad, a
 * display name and the default variant "A".
 */
package com.ralbetec.jalnoren.ad.core;

import com.jalnoren.abtest.BaseABTest;

public final class ThirdAdABTest extends BaseABTest {

    @Override
    protected String getKey() {
        return "397c9bc2752c9b8f5867c18f78a74208";
    }

    @Override
    protected String getVar() {
        return "key_third_ad";
    }

    @Override
    protected String getDefaultValue() {
        return "A";
    }

    @Override
    protected String getABTestName() {
        return "第三方广告配置";
    }


}
